/*
 * Turns CurrentVertxRequest.getCurrent into a request-scoped RoutingContext bean. Injection points
 * get one shared client proxy from get. When a proxy call finds no RoutingContext in the current
 * request context, the context calls create, which unwraps the CurrentVertxRequest proxy to the
 * request's instance, reads its current RoutingContext and rejects a null result.
 */
package io.quarkus.vertx.http.runtime;

import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.vertx.ext.web.RoutingContext;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.RequestScoped;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.IllegalProductException;

/**
 * Request-scoped bean for the RoutingContext produced by CurrentVertxRequest.getCurrent, exposed
 * through a client proxy.
 */
public class CurrentVertxRequest_ProducerMethod_getCurrent_6dc23d16d53ba5c34e1e7b6f54290fd7b9aebd76_Bean implements InjectableBean, Supplier {

    private final Set types;
    private final Supplier declaringProviderSupplier;
    /**
     * Built once by proxy() and reused for every injection point, whichever request they run in.
     */
    private volatile CurrentVertxRequest_ProducerMethod_getCurrent_6dc23d16d53ba5c34e1e7b6f54290fd7b9aebd76_ClientProxy proxy;

    private CurrentVertxRequest_ProducerMethod_getCurrent_6dc23d16d53ba5c34e1e7b6f54290fd7b9aebd76_ClientProxy proxy() {
        CurrentVertxRequest_ProducerMethod_getCurrent_6dc23d16d53ba5c34e1e7b6f54290fd7b9aebd76_ClientProxy proxy = this.proxy;
        if (proxy == null) {
            proxy = new CurrentVertxRequest_ProducerMethod_getCurrent_6dc23d16d53ba5c34e1e7b6f54290fd7b9aebd76_ClientProxy(this);
            this.proxy = proxy;
        }
        return proxy;
    }

    public CurrentVertxRequest_ProducerMethod_getCurrent_6dc23d16d53ba5c34e1e7b6f54290fd7b9aebd76_Bean(Supplier declaringProviderSupplier) {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            this.declaringProviderSupplier = declaringProviderSupplier;
            HashSet types = new HashSet();
            // Only RoutingContext and Object are listed, so the bean is not offered under any
            // other type the produced object may have.
            types.add(Class.forName("io.vertx.ext.web.RoutingContext", true, classLoader));
            types.add(Class.forName("java.lang.Object", true, classLoader));
            this.types = Collections.unmodifiableSet(types);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public String getIdentifier() {
        return "829d4c411ba464dc4404d780931853771c3a2740";
    }

    public Object get() {
        return this;
    }

    public RoutingContext create(CreationalContext creationalContext) {
        // arc_contextualInstance resolves the CurrentVertxRequest of the active request, so create
        // works only while a request context is active on this thread.
        CurrentVertxRequest declaringProvider = (CurrentVertxRequest) ((ClientProxy) ((InjectableReferenceProvider) declaringProviderSupplier
                .get()).get(new CreationalContextImpl(this))).arc_contextualInstance();
        RoutingContext instance = declaringProvider.getCurrent();
        // A normal-scoped bean may not have a null instance, since callers hold a proxy rather
        // than the value; if getCurrent returns null, create throws IllegalProductException
        // instead of storing null.
        if (instance == null) {
            throw new IllegalProductException(
                    "Normal scoped producer method may not return null: io.quarkus.vertx.http.runtime.CurrentVertxRequest.getCurrent()");
        }
        return instance;
    }

    public RoutingContext get(CreationalContext creationalContext) {
        // Callers never receive the RoutingContext itself; they get the proxy, which fetches it
        // per call.
        return proxy();
    }

    public Set getTypes() {
        return types;
    }

    public Class getScope() {
        return RequestScoped.class;
    }

    /**
     * The same supplier serves create, so the declaring bean reported here is the one whose
     * instance produces the RoutingContext.
     */
    public InjectableBean getDeclaringBean() {
        return (InjectableBean) declaringProviderSupplier.get();
    }

    public Class getBeanClass() {
        return CurrentVertxRequest.class;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
