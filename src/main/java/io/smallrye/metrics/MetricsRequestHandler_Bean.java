/*
 * Describes the application-scoped MetricsRequestHandler bean to the container: the types it can
 * be injected as, how to build a plain instance, and what to hand out on lookup. create builds a
 * new MetricsRequestHandler directly, while get returns one lazily built
 * MetricsRequestHandler_ClientProxy that finds the real instance through the scope's context on
 * each call.
 */
package io.smallrye.metrics;

import io.quarkus.arc.InjectableBean;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;

public class MetricsRequestHandler_Bean
        implements
            InjectableBean<MetricsRequestHandler>,
            Supplier<InjectableBean<MetricsRequestHandler>> {

    private final Set<java.lang.reflect.Type> types;
    /**
     * volatile, so a proxy written by one thread is visible to reads from others; two threads
     * racing on a null field may each build one, and the last write is kept.
     */
    private volatile MetricsRequestHandler_ClientProxy proxy;

    private MetricsRequestHandler_ClientProxy proxy() {
        MetricsRequestHandler_ClientProxy proxy = this.proxy;
        if (proxy == null) {
            proxy = new MetricsRequestHandler_ClientProxy(this);
            this.proxy = proxy;
        }
        return proxy;
    }

    public MetricsRequestHandler_Bean() {
        try {
            final ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            final HashSet<java.lang.reflect.Type> set = new HashSet<java.lang.reflect.Type>();
            // Each type is loaded and initialized through the thread's context class loader; a
            // missing class leaves the constructor as the original exception.
            set.add(Class.forName("java.lang.Object", true, classLoader));
            set.add(Class.forName("io.smallrye.metrics.MetricsRequestHandler", true, classLoader));
            this.types = Collections.unmodifiableSet(set);
        } catch (final Throwable e) {
            // Throwing the call's result tells the compiler this path never completes, which keeps
            // the final types field definitely assigned.
            throw rethrow(e);
        }
    }

    @Override
    public String getIdentifier() {
        return "c4545b33a630ce40454cc84d695377d06116d6b1";
    }

    @Override
    public InjectableBean<MetricsRequestHandler> get() {
        return this;
    }

    @Override
    public MetricsRequestHandler create(CreationalContext<MetricsRequestHandler> creationalContext) {
        MetricsRequestHandler instance = new MetricsRequestHandler();
        return instance;
    }

    @Override
    public MetricsRequestHandler get(CreationalContext<MetricsRequestHandler> creationalContext) {
        // Hands out the shared proxy instead of an instance, so the creational context argument is
        // not used.
        return this.proxy();
    }

    @Override
    public Set<java.lang.reflect.Type> getTypes() {
        return this.types;
    }

    @Override
    public Class<? extends java.lang.annotation.Annotation> getScope() {
        return ApplicationScoped.class;
    }

    @Override
    public Class<MetricsRequestHandler> getBeanClass() {
        return MetricsRequestHandler.class;
    }

    // Rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception leave a method that declares none; the
        // method never returns normally.
        throw (T) thrown;
    }

}
