/*
 * Forwards each MetricsRequestHandler method to the instance the application context currently
 * holds, fetching it from that context on every call and creating it when the context has none.
 * The context is resolved once, from the bean's scope, when the proxy is built. While bean is
 * still null, as during the superclass constructor, the methods run the inherited
 * MetricsRequestHandler code on this object instead.
 */
package io.smallrye.metrics;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.io.IOException;
import java.util.Optional;
import java.util.stream.Stream;

import javax.enterprise.context.spi.Contextual;

public class MetricsRequestHandler_ClientProxy
        extends MetricsRequestHandler
        implements
            ClientProxy {

    private final MetricsRequestHandler_Bean bean;
    private final InjectableContext context;

    public MetricsRequestHandler_ClientProxy(MetricsRequestHandler_Bean bean) {
        this.bean = bean;
        // MetricsRequestHandler_Bean always reports ApplicationScoped, so this resolves the
        // application context once for the proxy's lifetime.
        this.context = Arc.container().getActiveContext(bean.getScope());
    }

    // Looks up the contextual instance, creating it when the context has none yet
    private MetricsRequestHandler delegate() {
        MetricsRequestHandler_Bean bean = this.bean;
        InjectableContext context = this.context;
        // The raw Contextual cast lets the bean be passed to the context's generic get method.
        Object instance = context.get((Contextual) bean);
        if (instance == null) {
            CreationalContextImpl creationalContext = new CreationalContextImpl(bean);
            instance = context.get((Contextual) bean, creationalContext);
        }
        return (MetricsRequestHandler) instance;
    }

    @Override
    public Object arc_contextualInstance() {
        return delegate();
    }

    @Override
    public InjectableBean arc_bean() {
        return bean;
    }

    @Override
    public String toString() {
        if (bean != null) {
            return this.delegate().toString();
        }
        return super.toString();
    }

    @Override
    public void handleRequest(String uri, String method, Stream<String> acceptedTypes,
            MetricsRequestHandler.Responder responder) throws IOException {
        if (bean != null) {
            // Unlike MetricRegistry, the handler has its own implementations, so the proxy
            // forwards the call when bean is set.
            delegate().handleRequest(uri, method, acceptedTypes, responder);
        } else {
            // Falls back to the inherited handler code running on this proxy, because the class
            // extends MetricsRequestHandler instead of only wrapping it.
            super.handleRequest(uri, method, acceptedTypes, responder);
        }
    }

    @Override
    public void handleRequest(String uri, String scope, String metricName, Stream<String> acceptedTypes,
            MetricsRequestHandler.Responder responder) throws IOException {
        if (bean != null) {
            // The scoped overload follows the same rule; every argument, including the responder,
            // is passed through unchanged.
            delegate().handleRequest(uri, scope, metricName, acceptedTypes, responder);
        } else {
            super.handleRequest(uri, scope, metricName, acceptedTypes, responder);
        }
    }

    @Override
    public Optional<String> getBestMatchingMediaType(Stream<String> acceptedTypes) {
        if (bean != null) {
            // The accepted-types stream is handed over unread; a Java stream can be consumed only
            // once, so the instance that receives it does the reading.
            return delegate().getBestMatchingMediaType(acceptedTypes);
        } else {
            return super.getBestMatchingMediaType(acceptedTypes);
        }
    }
}
