/*
 * Describes RouterProducer as a singleton bean with types RouterProducer and Object. get goes
 * straight to the singleton context, which returns the one stored instance or builds it through
 * create; with no proxy in between, callers hold the RouterProducer object itself.
 */
package io.quarkus.vertx.http.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.inject.Singleton;

/**
 * Singleton bean for RouterProducer; it has no client proxy and hands out the instance held by the
 * singleton context.
 */
public class RouterProducer_Bean implements InjectableBean, Supplier {

    /**
     * Fixed at construction and wrapped unmodifiable, so getTypes hands callers a set they cannot
     * change.
     */
    private final Set types;

    public RouterProducer_Bean() {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            HashSet types = new HashSet();
            types.add(Class.forName("io.quarkus.vertx.http.runtime.RouterProducer", true, classLoader));
            types.add(Class.forName("java.lang.Object", true, classLoader));
            this.types = Collections.unmodifiableSet(types);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public String getIdentifier() {
        return "9668042d4e9a29d5b4421f8667371f65e67c4c7a";
    }

    public Object get() {
        return this;
    }

    /**
     * Plain construction; the singleton context decides when this runs.
     */
    public RouterProducer create(CreationalContext creationalContext) {
        return new RouterProducer();
    }

    /**
     * Needs the singleton context to be active, and looks it up on every call instead of caching
     * it.
     */
    public RouterProducer get(CreationalContext creationalContext) {
        return (RouterProducer) Arc.container().getActiveContext(Singleton.class).get(this, new CreationalContextImpl(this));
    }

    public Set getTypes() {
        return types;
    }

    public Class getScope() {
        return Singleton.class;
    }

    public Class getBeanClass() {
        return RouterProducer.class;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
