/*
 * Delivers the StartupEvent to CassandraClientStarter.startup. notify gets the starter from the
 * declaring bean, and gets the session and the client config from their reference providers under
 * child contexts of one root context. It then calls startup, releases the root context and
 * destroys the starter. The suppliers are read only inside notify, so the providers are looked up
 * on each event rather than at construction.
 */
package com.datastax.oss.quarkus.runtime.internal.quarkus;

import io.quarkus.arc.InjectableObserverMethod;

/**
 * Observer for StartupEvent.
 */
public class CassandraClientStarter_Observer_startup_ec660f568d7956325bdb80db26244131e6c54888 implements InjectableObserverMethod {

    /**
     * Loaded by name once, in the constructor, through the thread's context class loader.
     */
    private final java.lang.reflect.Type observedType;

    private final java.util.function.Supplier declaringProviderSupplier;

    private final java.util.function.Supplier configProviderSupplier;

    private final java.util.function.Supplier sessionProviderSupplier;

    /**
     * The parameters come in a different order from the fields, with the session supplier before
     * the config supplier; callers must pass them in this order.
     */
    public CassandraClientStarter_Observer_startup_ec660f568d7956325bdb80db26244131e6c54888(java.util.function.Supplier declaringProviderSupplier, java.util.function.Supplier sessionProviderSupplier, java.util.function.Supplier configProviderSupplier) {
        try {
            this.declaringProviderSupplier = declaringProviderSupplier;
            this.sessionProviderSupplier = sessionProviderSupplier;
            this.configProviderSupplier = configProviderSupplier;
            this.observedType = Class.forName("io.quarkus.runtime.StartupEvent", true, Thread.currentThread().getContextClassLoader());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /*
     * Invokes CassandraClientStarter#startup with the event, the session and the client config.
     */
    public void notify(javax.enterprise.inject.spi.EventContext eventContext) {
        // A root context with no bean, used only to gather the session and config contexts so that
        // one release frees both.
        io.quarkus.arc.impl.CreationalContextImpl rootContext = new io.quarkus.arc.impl.CreationalContextImpl(null);
        // Declaring bean
        io.quarkus.arc.InjectableBean declaringBean = (io.quarkus.arc.InjectableBean) declaringProviderSupplier.get();
        io.quarkus.arc.impl.CreationalContextImpl declaringContext = new io.quarkus.arc.impl.CreationalContextImpl(declaringBean);
        // The starter gets its own context, not a child of the root, because it is torn down
        // separately through destroy.
        Object starter = declaringBean.get(declaringContext);
        // Event payload
        io.quarkus.runtime.StartupEvent event = (io.quarkus.runtime.StartupEvent) eventContext.getEvent();
        // Method params
        io.quarkus.arc.impl.CreationalContextImpl sessionContext = io.quarkus.arc.impl.CreationalContextImpl.child(rootContext);
        io.quarkus.arc.InjectableReferenceProvider sessionProvider = (io.quarkus.arc.InjectableReferenceProvider) sessionProviderSupplier.get();
        com.datastax.oss.quarkus.runtime.api.session.QuarkusCqlSession session = (com.datastax.oss.quarkus.runtime.api.session.QuarkusCqlSession) sessionProvider.get(sessionContext);
        io.quarkus.arc.impl.CreationalContextImpl configContext = io.quarkus.arc.impl.CreationalContextImpl.child(rootContext);
        io.quarkus.arc.InjectableReferenceProvider configProvider = (io.quarkus.arc.InjectableReferenceProvider) configProviderSupplier.get();
        com.datastax.oss.quarkus.runtime.api.config.CassandraClientConfig config = (com.datastax.oss.quarkus.runtime.api.config.CassandraClientConfig) configProvider.get(configContext);
        ((CassandraClientStarter) starter).startup(event, session, config);
        // Runs after startup returns, so the session and config stay valid for the whole startup
        // call.
        rootContext.release();
        // The starter is destroyed right after this one event, so any state a starter keeps does
        // not carry over to another notify.
        declaringBean.destroy(starter, declaringContext);
    }

    public java.lang.reflect.Type getObservedType() {
        return observedType;
    }

    public Class getBeanClass() {
        return CassandraClientStarter.class;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // Rethrows the Throwable unchecked through generic erasure; the constructor uses it for
        // class-loading failures.
        throw (T) t;
    }
}
