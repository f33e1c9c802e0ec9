/*
 * Registers CassandraClientProducer as an application-scoped bean with the Arc container.
 * get(CreationalContext) hands out a single, lazily built client proxy. create makes a plain
 * instance that the context stores and the proxy forwards to. Config, metrics and event-loop
 * values set through the proxy therefore end up on that one stored instance.
 */
package com.datastax.oss.quarkus.runtime.internal.quarkus;

import io.quarkus.arc.InjectableBean;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;

public class CassandraClientProducer_Bean
        implements
        InjectableBean,
        Supplier {

    private final Set types;
    /**
     * Volatile, so a proxy stored by one thread is visible to others. No lock is held, so
     * concurrent first calls may each build a proxy and the last assignment is kept.
     */
    private volatile CassandraClientProducer_ClientProxy proxy;

    private CassandraClientProducer_ClientProxy proxy() {
        CassandraClientProducer_ClientProxy proxyInstance = this.proxy;
        if (proxyInstance == null) {
            proxyInstance = new CassandraClientProducer_ClientProxy(this);
            this.proxy = proxyInstance;
        }
        return proxyInstance;
    }

    public CassandraClientProducer_Bean() {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            Set typesValue = new HashSet();
            typesValue.add(
                    Class.forName("com.datastax.oss.quarkus.runtime.internal.quarkus.CassandraClientProducer", true, classLoader));
            // The bean types are only the class itself and Object, and no qualifiers are declared.
            typesValue.add(Class.forName("java.lang.Object", true, classLoader));
            this.types = Collections.unmodifiableSet(typesValue);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public String getIdentifier() {
        return "72d7d2852c750b58c96ea5dde5a70c12ed6c6969";
    }

    public Object get() {
        return this;
    }

    public CassandraClientProducer get(CreationalContext creationalContext) {
        return proxy();
    }

    public CassandraClientProducer create(CreationalContext creationalContext) {
        // The instance is returned as constructed; nothing else runs on it here.
        CassandraClientProducer instance = new CassandraClientProducer();
        return instance;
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
        return CassandraClientProducer.class;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
