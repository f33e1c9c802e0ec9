/*
 * Describes CassandraHealthCheck to the Arc container as an application-scoped bean with Readiness
 * and Any qualifiers. get(CreationalContext) never returns a fresh instance: it returns one client
 * proxy, built lazily on first request. That proxy asks the application context for the real
 * object, and the context obtains it through create. create constructs the check and runs init
 * before handing it over.
 */
package com.datastax.oss.quarkus.runtime.internal.health;

import io.quarkus.arc.InjectableBean;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;

import org.eclipse.microprofile.health.Readiness_Shared_AnnotationLiteral;

public class CassandraHealthCheck_Bean
        implements
        InjectableBean,
        Supplier {

    private final Set types;
    private final Set qualifiers;
    /**
     * Volatile, so a proxy stored by one thread is visible to others. No lock is held, so
     * concurrent first calls may each construct a proxy and the last write stays.
     */
    private volatile CassandraHealthCheck_ClientProxy proxy;

    private CassandraHealthCheck_ClientProxy proxy() {
        CassandraHealthCheck_ClientProxy proxyInstance = this.proxy;
        if (proxyInstance == null) {
            proxyInstance = new CassandraHealthCheck_ClientProxy(this);
            this.proxy = proxyInstance;
        }
        return proxyInstance;
    }

    public CassandraHealthCheck_Bean() {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            Set typesValue = new HashSet();
            typesValue.add(Class.forName("com.datastax.oss.quarkus.runtime.internal.health.CassandraHealthCheck", true, classLoader));
            typesValue.add(Class.forName("org.eclipse.microprofile.health.HealthCheck", true, classLoader));
            // Object is listed alongside the class and HealthCheck, so injection points of any of
            // these three types can match this bean.
            typesValue.add(Class.forName("java.lang.Object", true, classLoader));
            this.types = Collections.unmodifiableSet(typesValue);
            Set qualifiersValue = new HashSet();
            // Together with Any, this Readiness literal forms the qualifier set that injection
            // points must match against.
            qualifiersValue.add(new Readiness_Shared_AnnotationLiteral());
            qualifiersValue.add(javax.enterprise.inject.Any.Literal.INSTANCE);
            this.qualifiers = Collections.unmodifiableSet(qualifiersValue);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public String getIdentifier() {
        return "350d86c8397056fc90809d2212c9329f17b22186";
    }

    public Object get() {
        return this;
    }

    public CassandraHealthCheck get(CreationalContext creationalContext) {
        return proxy();
    }

    public CassandraHealthCheck create(CreationalContext creationalContext) {
        CassandraHealthCheck instance = new CassandraHealthCheck();
        // init runs here, once per contextual instance, before the context receives it. The
        // proxy's own init override forwards to the stored instance instead of initializing
        // itself.
        instance.init();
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
    public Set getQualifiers() {
        return qualifiers;
    }

    @Override
    public Class getBeanClass() {
        return CassandraHealthCheck.class;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
