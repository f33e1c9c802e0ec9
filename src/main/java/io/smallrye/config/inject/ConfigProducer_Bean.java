/*
 * Describes the ConfigProducer bean to the container: its type set, application scope and bean
 * class, how to make a plain instance, and which object to inject. Injection receives one lazily
 * built client proxy. create builds the real instance, which the scope's context calls for and
 * which the proxy then forwards to.
 */
package io.smallrye.config.inject;

import io.quarkus.arc.InjectableBean;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;

/**
 * Application-scoped bean for ConfigProducer; get hands out one shared client proxy.
 */
public class ConfigProducer_Bean implements InjectableBean, Supplier {

    /**
     * Built once in the constructor and wrapped as unmodifiable. It holds ConfigProducer,
     * Serializable and Object.
     */
    private final Set types;
    /**
     * The field is volatile so that other threads see a fully constructed proxy once it is
     * published.
     */
    private volatile ConfigProducer_ClientProxy proxy;

    private ConfigProducer_ClientProxy proxy() {
        // Reading the volatile field once into a local keeps the null check and the return on the
        // same value.
        ConfigProducer_ClientProxy proxy = this.proxy;
        if (proxy == null) {
            proxy = new ConfigProducer_ClientProxy(this);
            this.proxy = proxy;
        }
        return proxy;
    }

    public ConfigProducer_Bean() {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            HashSet types = new HashSet();
            types.add(Class.forName("io.smallrye.config.inject.ConfigProducer", true, classLoader));
            types.add(Class.forName("java.io.Serializable", true, classLoader));
            types.add(Class.forName("java.lang.Object", true, classLoader));
            this.types = Collections.unmodifiableSet(types);
        } catch (Throwable thrown) {
            // rethrow never returns normally. The throw lets the compiler treat the catch as
            // ending the constructor, which the final types field requires, and checked exceptions
            // such as ClassNotFoundException pass through unwrapped.
            throw rethrow(thrown);
        }
    }

    public String getIdentifier() {
        return "bea4318a6f2b0d71e0898eb2bef25cd5560b90dd";
    }

    public Object get() {
        return this;
    }

    public ConfigProducer create(CreationalContext creationalContext) {
        return new ConfigProducer();
    }

    /**
     * The creational context is ignored, and every injection gets the shared proxy rather than a
     * new ConfigProducer.
     */
    public ConfigProducer get(CreationalContext creationalContext) {
        return proxy();
    }

    public Set getTypes() {
        return types;
    }

    public Class getScope() {
        return ApplicationScoped.class;
    }

    public Class getBeanClass() {
        return ConfigProducer.class;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
