/*
 * Describes the provider bean to the ArC container: its bean types, application scope and bean
 * class, how to build an instance and how to hand one out. get(CreationalContext) returns a client
 * proxy that is built on first use and then cached, while create makes a plain new instance. The
 * proxy asks the application context for the instance stored there on each call.
 */
package io.quarkus.smallrye.context.runtime;

import io.quarkus.arc.InjectableBean;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;

/**
 * Application-scoped bean for SmallRyeContextPropagationProvider; get hands out one shared client
 * proxy.
 */
public class SmallRyeContextPropagationProvider_Bean implements InjectableBean, Supplier {

    private final Set types;
    /**
     * Read into a local once in proxy(), so the null test and the return see the same value;
     * volatile lets a proxy built on one thread be seen by others.
     */
    private volatile SmallRyeContextPropagationProvider_ClientProxy proxy;

    private SmallRyeContextPropagationProvider_ClientProxy proxy() {
        SmallRyeContextPropagationProvider_ClientProxy proxy = this.proxy;
        if (proxy == null) {
            proxy = new SmallRyeContextPropagationProvider_ClientProxy(this);
            this.proxy = proxy;
        }
        return proxy;
    }

    public SmallRyeContextPropagationProvider_Bean() {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            HashSet types = new HashSet();
            // Class.forName with initialize set to true also runs static initializers now; any
            // failure, checked or not, leaves through rethrow.
            types.add(Class.forName("io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationProvider", true, classLoader));
            types.add(Class.forName("java.lang.Object", true, classLoader));
            this.types = Collections.unmodifiableSet(types);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public String getIdentifier() {
        return "ebd8d2e234fe30ef91ad56fbe22532708a21ec71";
    }

    public Object get() {
        return this;
    }

    /**
     * Makes a bare instance with no proxy; the proxy reaches it only through the application
     * context.
     */
    public SmallRyeContextPropagationProvider create(CreationalContext creationalContext) {
        return new SmallRyeContextPropagationProvider();
    }

    public SmallRyeContextPropagationProvider get(CreationalContext creationalContext) {
        return proxy();
    }

    public Set getTypes() {
        return types;
    }

    public Class getScope() {
        return ApplicationScoped.class;
    }

    public Class getBeanClass() {
        return SmallRyeContextPropagationProvider.class;
    }

    /**
     * Throws any Throwable without a throws clause: T is inferred as RuntimeException at the call
     * site, so checked exceptions such as ClassNotFoundException pass, and the RuntimeException
     * return type lets callers write throw rethrow(...) so the final field rules are met.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
