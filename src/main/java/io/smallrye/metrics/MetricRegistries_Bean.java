/*
 * Describes the application-scoped MetricRegistries bean to the ArC container: its scope, bean
 * types, how to create and destroy an instance, and what to hand out on lookup. create builds a
 * new MetricRegistries, while get returns a client proxy that is built on first use and cached in
 * a volatile field; the proxy is given this bean. destroy runs cleanUp on the instance before
 * releasing its creational context. The constructor resolves the type set once, using the thread
 * context class loader.
 */
package io.smallrye.metrics;

import io.quarkus.arc.InjectableBean;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;

/*
 * Bean type: io.smallrye.metrics.MetricRegistries
 * Scope: @ApplicationScoped
 */
public class MetricRegistries_Bean implements InjectableBean, Supplier {

    /**
     * Bean types resolved in the constructor, held unmodifiable so callers cannot change the set.
     */
    private final Set<java.lang.reflect.Type> types;

    private MetricRegistries_ClientProxy proxy() {
        // Reads the volatile field once into a local, so the null check and the return see the
        // same value.
        MetricRegistries_ClientProxy proxy = this.proxy;
        if (proxy == null) {
            proxy = new MetricRegistries_ClientProxy(this);
            this.proxy = proxy;
        }
        return proxy;
    }

    private volatile MetricRegistries_ClientProxy proxy;

    public MetricRegistries_Bean() {
        try {
            // The context class loader of the constructing thread resolves both types, and
            // Class.forName with true also initializes them.
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();

            HashSet<java.lang.reflect.Type> types = new HashSet<java.lang.reflect.Type>();
            types.add(Class.forName("java.lang.Object", true, classLoader));
            types.add(Class.forName("io.smallrye.metrics.MetricRegistries", true, classLoader));

            this.types = Collections.unmodifiableSet(types);
        } catch (Throwable t) {
            // Any failure, including ClassNotFoundException, leaves unchanged through rethrow$, so
            // the constructor declares no checked exceptions.
            throw rethrow$(t);
        }
    }

    @Override
    public Class<?> getScope() {
        return ApplicationScoped.class;
    }

    @Override
    public String getIdentifier() {
        return "4aacb8cab9d6c20d9246f5a766e838cd123d848b";
    }

    @Override
    public Object get() {
        // As a Supplier the bean yields itself, so holders of this Supplier get the bean object.
        return this;
    }

    public void destroy(MetricRegistries instance, CreationalContext<MetricRegistries> creationalContext) {
        // cleanUp runs before the context is released, so the registries are cleaned up while the
        // context's dependents are still held.
        instance.cleanUp();
        creationalContext.release();
    }

    @Override
    public void destroy(Object instance, CreationalContext creationalContext) {
        // Bridges the raw interface signature to the typed overload; an instance that is not a
        // MetricRegistries fails with ClassCastException.
        destroy((MetricRegistries) instance, creationalContext);
    }

    public Set<java.lang.reflect.Type> getTypes() {
        return types;
    }

    @Override
    public Class<?> getBeanClass() {
        return MetricRegistries.class;
    }

    @Override
    public MetricRegistries create(CreationalContext creationalContext) {
        return new MetricRegistries();
    }

    @Override
    public MetricRegistries get(CreationalContext creationalContext) {
        // Lookups get the shared proxy, not a fresh MetricRegistries; create is a separate call.
        return proxy();
    }

    // Rethrows any throwable without wrapping it or declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is; the RuntimeException
        // return type only lets callers write throw rethrow$(t).
        throw (T) thrown;
    }
}
