/*
 * Describes the CassandraClientStarter bean to the container. The constructor records its types.
 * get() as a Supplier hands out the bean object itself, and get(ctx) builds a new starter on each
 * call, registering it with the parent creational context only when the starter has dependents.
 */
package com.datastax.oss.quarkus.runtime.internal.quarkus;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;

/**
 * CassandraClientStarter instance bean.
 */
public class CassandraClientStarter_Bean implements InjectableBean, Supplier {

    /**
     * Holds CassandraClientStarter and Object, wrapped so callers cannot change the set.
     */
    private final Set types;

    public CassandraClientStarter_Bean() {
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            Set types = new HashSet<>();
            // Loads and initialises the classes through the thread's context class loader; any
            // failure leaves the constructor through sneakyThrow.
            types.add(Class.forName("com.datastax.oss.quarkus.runtime.internal.quarkus.CassandraClientStarter", true, cl));
            types.add(Class.forName("java.lang.Object", true, cl));
            this.types = Collections.unmodifiableSet(types);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public String getIdentifier() {
        return "4cac75b4e94dde033487f07a65526dbbbeb097c7";
    }

    public Object get() {
        // Returns the bean itself, which is what the observer casts to InjectableBean through its
        // declaring supplier.
        return this;
    }

    public CassandraClientStarter create(CreationalContext ctx) {
        // No caching: each call gives back a new starter.
        return new CassandraClientStarter();
    }

    public Set getTypes() {
        return types;
    }

    public Class getBeanClass() {
        return CassandraClientStarter.class;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public CassandraClientStarter get(final CreationalContext ctx) {
        CassandraClientStarter instance = this.create(ctx);
        // Register with the parent context only when the instance holds dependents
        if (((CreationalContextImpl) ctx).hasDependentInstances()) {
            CreationalContextImpl.addDependencyToParent(this, instance, ctx);
        }
        return instance;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // Generic erasure turns the checked cast into a no-op, so any Throwable is rethrown as is.
        // The method never returns, so "throw sneakyThrow(e)" satisfies the compiler's
        // definite-assignment check on the final field.
        throw (T) t;
    }
}
