/*
 * Forwards CurrentVertxRequest calls to the instance belonging to the request active on the
 * calling thread. Every forwarded method resolves that instance anew through arc$delegate, so one
 * proxy can serve many requests, and a call made outside any request fails with
 * ContextNotActiveException.
 */
package io.quarkus.vertx.http.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.vertx.ext.web.RoutingContext;

import javax.enterprise.context.ContextNotActiveException;

/**
 * Client proxy for CurrentVertxRequest; methods forward to the instance of the request context
 * active on the calling thread.
 */
public class CurrentVertxRequest_ClientProxy extends CurrentVertxRequest implements ClientProxy {

    private final CurrentVertxRequest_Bean bean;

    public CurrentVertxRequest_ClientProxy(CurrentVertxRequest_Bean bean) {
        this.bean = bean;
    }

    /**
     * The context is looked up on each call, since a request context is active only on some
     * threads.
     */
    private CurrentVertxRequest arc$delegate() {
        InjectableContext context = Arc.container().getActiveContext(bean.getScope());
        // A null context means no request is active on this thread, which is reported as an
        // exception instead of a null delegate.
        if (context == null) {
            throw new ContextNotActiveException();
        }
        Object instance = context.get(bean);
        if (instance == null) {
            instance = context.get(bean, new CreationalContextImpl(bean));
        }
        return (CurrentVertxRequest) instance;
    }

    public Object arc_contextualInstance() {
        return arc$delegate();
    }

    public InjectableBean arc_bean() {
        return bean;
    }

    @Override
    public RoutingContext getCurrent() {
        // bean is null only while the superclass constructor runs, before this field is set; then
        // the superclass method handles the call.
        if (bean != null) {
            return arc$delegate().getCurrent();
        }
        return super.getCurrent();
    }

    @Override
    public CurrentVertxRequest setCurrent(RoutingContext current) {
        if (bean != null) {
            // The value lands on the current request's instance, so getCurrent called during
            // another request does not see it.
            return arc$delegate().setCurrent(current);
        }
        return super.setCurrent(current);
    }

    @Override
    public String toString() {
        if (bean != null) {
            return arc$delegate().toString();
        }
        return super.toString();
    }
}
