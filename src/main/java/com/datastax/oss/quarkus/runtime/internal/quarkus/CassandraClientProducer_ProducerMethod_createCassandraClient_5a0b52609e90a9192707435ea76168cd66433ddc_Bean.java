/*
 * Exposes the session returned by CassandraClientProducer.createCassandraClient as an
 * application-scoped bean under sixteen driver, reactive and Mutiny session types.
 * get(CreationalContext) gives injection points a single, lazily built client proxy, while create
 * produces the real session. create gets the declaring producer through the supplier passed to the
 * constructor and unwraps the producer's client proxy to its contextual instance. It then invokes
 * createCassandraClient on that instance and rejects a null result, because a normal-scoped
 * product must not be null.
 */
package com.datastax.oss.quarkus.runtime.internal.quarkus;

import com.datastax.oss.quarkus.runtime.api.session.QuarkusCqlSession;

import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.IllegalProductException;

public class CassandraClientProducer_ProducerMethod_createCassandraClient_5a0b52609e90a9192707435ea76168cd66433ddc_Bean
        implements
        InjectableBean,
        Supplier {

    private final Set types;
    /**
     * Volatile lazy field. The proxy is built on the first get(CreationalContext) without a lock,
     * so concurrent first calls may each build one and the last assignment is kept.
     */
    private volatile CassandraClientProducer_ProducerMethod_createCassandraClient_5a0b52609e90a9192707435ea76168cd66433ddc_ClientProxy proxy;
    /**
     * The declaring bean is supplied lazily. The constructor only stores the supplier; it is read
     * on each create and getDeclaringBean call, so the producer's bean need not be resolved when
     * this one is constructed.
     */
    private final Supplier declaringProviderSupplier;

    private CassandraClientProducer_ProducerMethod_createCassandraClient_5a0b52609e90a9192707435ea76168cd66433ddc_ClientProxy proxy() {
        CassandraClientProducer_ProducerMethod_createCassandraClient_5a0b52609e90a9192707435ea76168cd66433ddc_ClientProxy proxyInstance = this.proxy;
        if (proxyInstance == null) {
            proxyInstance = new CassandraClientProducer_ProducerMethod_createCassandraClient_5a0b52609e90a9192707435ea76168cd66433ddc_ClientProxy(
                    this);
            this.proxy = proxyInstance;
        }
        return proxyInstance;
    }

    public CassandraClientProducer_ProducerMethod_createCassandraClient_5a0b52609e90a9192707435ea76168cd66433ddc_Bean(
            Supplier declaringProviderSupplier) {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            this.declaringProviderSupplier = declaringProviderSupplier;
            // Each class below becomes a type the session is offered under, so injection points of
            // any of them can resolve to this bean. All sixteen must load through the context
            // class loader, or construction fails with the error rethrown by sneakyThrow.
            Set typesValue = new HashSet();
            typesValue.add(Class.forName("com.datastax.dse.driver.api.core.graph.GraphSession", true, classLoader));
            typesValue.add(Class.forName("com.datastax.oss.driver.api.core.cql.AsyncCqlSession", true, classLoader));
            typesValue.add(
                    Class.forName("com.datastax.oss.quarkus.runtime.api.reactive.MutinyContinuousReactiveSession", true, classLoader));
            typesValue
                    .add(Class.forName("com.datastax.oss.quarkus.runtime.api.reactive.MutinyGraphReactiveSession", true, classLoader));
            typesValue.add(Class.forName("com.datastax.dse.driver.api.core.graph.reactive.ReactiveGraphSession", true, classLoader));
            typesValue.add(Class.forName("com.datastax.oss.driver.api.core.CqlSession", true, classLoader));
            typesValue.add(Class.forName("com.datastax.oss.driver.api.core.AsyncAutoCloseable", true, classLoader));
            typesValue.add(Class.forName("java.lang.Object", true, classLoader));
            typesValue.add(Class.forName("com.datastax.oss.driver.api.core.session.Session", true, classLoader));
            typesValue.add(Class.forName("java.lang.AutoCloseable", true, classLoader));
            typesValue.add(Class.forName("com.datastax.oss.quarkus.runtime.api.reactive.MutinyReactiveSession", true, classLoader));
            typesValue.add(Class.forName("com.datastax.oss.quarkus.runtime.api.session.QuarkusCqlSession", true, classLoader));
            typesValue.add(Class.forName("com.datastax.oss.driver.api.core.cql.SyncCqlSession", true, classLoader));
            typesValue.add(
                    Class.forName("com.datastax.dse.driver.api.core.cql.continuous.ContinuousSession", true, classLoader));
            typesValue.add(Class.forName("com.datastax.dse.driver.api.core.cql.reactive.ReactiveSession", true, classLoader));
            typesValue.add(Class.forName(
                    "com.datastax.dse.driver.api.core.cql.continuous.reactive.ContinuousReactiveSession", true, classLoader));
            this.types = Collections.unmodifiableSet(typesValue);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public String getIdentifier() {
        return "843ff1c425830c8b7b5d6db02f54ecef6f62741e";
    }

    public Object get() {
        return this;
    }

    public QuarkusCqlSession get(CreationalContext creationalContext) {
        return proxy();
    }

    public QuarkusCqlSession create(CreationalContext creationalContext) {
        // The supplier's result is cast to InjectableReferenceProvider here and to InjectableBean
        // in getDeclaringBean, so the object it returns must implement both.
        InjectableReferenceProvider declaringProvider = (InjectableReferenceProvider) this.declaringProviderSupplier.get();
        // This creational context is owned by this bean, so the producer reference obtained with
        // it belongs to the creation of this session.
        CreationalContextImpl ctx = new CreationalContextImpl(this);
        // declaringProvider.get returns a client proxy. arc_contextualInstance unwraps it, so
        // createCassandraClient runs directly on the stored producer, with the config, metrics and
        // event loop its setters received, rather than through one more forwarding hop.
        QuarkusCqlSession instance = ((CassandraClientProducer) ((ClientProxy) declaringProvider.get(ctx)).arc_contextualInstance()).createCassandraClient();
        if (instance != null) {
            return instance;
        }
        // Unlike the constructor, create has no catch and sneakyThrow is not involved;
        // IllegalProductException is already unchecked and propagates directly to the caller.
        throw new IllegalProductException(
                "Normal scoped producer method may not return null: com.datastax.oss.quarkus.runtime.internal.quarkus.CassandraClientProducer.createCassandraClient()");
    }

    @Override
    public Set getTypes() {
        return types;
    }

    @Override
    public Class getScope() {
        return ApplicationScoped.class;
    }

    @Override
    public Class getBeanClass() {
        // The bean class is the declaring producer class, not any of the session types listed in
        // getTypes.
        return CassandraClientProducer.class;
    }

    @Override
    public InjectableBean getDeclaringBean() {
        // Each call re-reads the supplier rather than caching the declaring bean in a field.
        return (InjectableBean) this.declaringProviderSupplier.get();
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
