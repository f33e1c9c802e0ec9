/*
 * Registers MetricNameFactory as an application-scoped bean in the ArC container. create makes a
 * plain MetricNameFactory with no injection, while get never returns that instance directly: it
 * hands out a client proxy built lazily on first request and reused afterwards. The proxy is
 * expected to obtain the real instance from the application context, which in turn calls create.
 */
package io.smallrye.metrics.interceptors;

import io.quarkus.arc.InjectableBean;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;

public class MetricNameFactory_Bean implements InjectableBean, Supplier {
    private final Set types;
    /**
     * Volatile so a proxy stored by one thread is visible to others. Creation in proxy() is not
     * locked, so concurrent first calls may each build one.
     */
    private volatile MetricNameFactory_ClientProxy proxy;

    private MetricNameFactory_ClientProxy proxy() {
        // Reads the field once into a local so the null check and the return use the same value.
        MetricNameFactory_ClientProxy proxy = this.proxy;
        if (proxy == null) {
            proxy = new MetricNameFactory_ClientProxy(this);
            this.proxy = proxy;
        }

        return proxy;
    }

    public MetricNameFactory_Bean() {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            HashSet set = new HashSet();
            // The bean types are Object and MetricNameFactory, both loaded and initialized through
            // the context class loader.
            Class type = Class.forName("java.lang.Object", true, classLoader);
            set.add(type);
            type = Class.forName("io.smallrye.metrics.interceptors.MetricNameFactory", true, classLoader);
            set.add(type);
            this.types = Collections.unmodifiableSet(set);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public String getIdentifier() {
        return "36c67140503b88e2efa7d2c0479c920be75d91bb";
    }

    public Object get() {
        return this;
    }

    public MetricNameFactory create(CreationalContext context) {
        MetricNameFactory factory = new MetricNameFactory();
        return factory;
    }

    /**
     * Ignores the creational context because the proxy, not a new instance, is returned.
     */
    public MetricNameFactory get(CreationalContext context) {
        return this.proxy();
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        return ApplicationScoped.class;
    }

    public Class getBeanClass() {
        return MetricNameFactory.class;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T)thrown;
    }
}
