/*
 * Describes the request-scoped CurrentVertxRequest bean: its types, scope and class, a factory for
 * new instances and a getter for references. Each reference is the same client proxy, built on
 * first demand; the real instances live in the request context and are made with create.
 */
package io.quarkus.vertx.http.runtime;

import io.quarkus.arc.InjectableBean;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.RequestScoped;
import javax.enterprise.context.spi.CreationalContext;

/**
 * Request-scoped bean for CurrentVertxRequest; get hands out one shared client proxy.
 */
public class CurrentVertxRequest_Bean implements InjectableBean, Supplier {

    private final Set types;
    /**
     * Cached so all injection points share one proxy; the proxy itself holds no request state.
     */
    private volatile CurrentVertxRequest_ClientProxy proxy;

    private CurrentVertxRequest_ClientProxy proxy() {
        CurrentVertxRequest_ClientProxy proxy = this.proxy;
        if (proxy == null) {
            proxy = new CurrentVertxRequest_ClientProxy(this);
            this.proxy = proxy;
        }
        return proxy;
    }

    public CurrentVertxRequest_Bean() {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            HashSet types = new HashSet();
            types.add(Class.forName("io.quarkus.vertx.http.runtime.CurrentVertxRequest", true, classLoader));
            types.add(Class.forName("java.lang.Object", true, classLoader));
            this.types = Collections.unmodifiableSet(types);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public String getIdentifier() {
        return "9260aa608251c44230eeb9b234f605844a7622bf";
    }

    public Object get() {
        return this;
    }

    /**
     * A fresh object per call; nothing is shared between requests through this method.
     */
    public CurrentVertxRequest create(CreationalContext creationalContext) {
        return new CurrentVertxRequest();
    }

    /**
     * Returns the proxy even when no request context is active; that check happens only when a
     * proxy method runs.
     */
    public CurrentVertxRequest get(CreationalContext creationalContext) {
        return proxy();
    }

    public Set getTypes() {
        return types;
    }

    public Class getScope() {
        return RequestScoped.class;
    }

    public Class getBeanClass() {
        return CurrentVertxRequest.class;
    }

    /**
     * Lets the constructor throw checked exceptions from Class.forName unchanged, by the same
     * inferred RuntimeException trick.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
