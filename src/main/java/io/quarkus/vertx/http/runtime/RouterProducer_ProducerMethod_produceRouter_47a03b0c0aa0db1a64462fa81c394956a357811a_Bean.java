/*
 * Makes the Router from RouterProducer.produceRouter available as an application-scoped bean under
 * the types Router, Handler<HttpServerRequest> and Object. get returns one cached client proxy.
 * The Router itself is made by create when the application context first needs it, by fetching the
 * RouterProducer instance and calling produceRouter, and a null result is rejected.
 */
package io.quarkus.vertx.http.runtime;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.vertx.ext.web.Router;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.IllegalProductException;

/**
 * Application-scoped bean for the Router produced by RouterProducer.produceRouter, exposed through
 * a client proxy.
 */
public class RouterProducer_ProducerMethod_produceRouter_47a03b0c0aa0db1a64462fa81c394956a357811a_Bean implements InjectableBean, Supplier {

    private final Set types;
    private final Supplier declaringProviderSupplier;
    /**
     * Built on first get and then shared; volatile makes a proxy built on one thread visible to
     * others.
     */
    private volatile RouterProducer_ProducerMethod_produceRouter_47a03b0c0aa0db1a64462fa81c394956a357811a_ClientProxy proxy;

    private RouterProducer_ProducerMethod_produceRouter_47a03b0c0aa0db1a64462fa81c394956a357811a_ClientProxy proxy() {
        RouterProducer_ProducerMethod_produceRouter_47a03b0c0aa0db1a64462fa81c394956a357811a_ClientProxy proxy = this.proxy;
        if (proxy == null) {
            proxy = new RouterProducer_ProducerMethod_produceRouter_47a03b0c0aa0db1a64462fa81c394956a357811a_ClientProxy(this);
            this.proxy = proxy;
        }
        return proxy;
    }

    public RouterProducer_ProducerMethod_produceRouter_47a03b0c0aa0db1a64462fa81c394956a357811a_Bean(Supplier declaringProviderSupplier) {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            this.declaringProviderSupplier = declaringProviderSupplier;
            HashSet types = new HashSet();
            types.add(Class.forName("io.vertx.ext.web.Router", true, classLoader));
            // A parameterized type built from the raw Handler class and its HttpServerRequest
            // argument, so the Router can be injected where a Handler<HttpServerRequest> is
            // expected.
            types.add(new ParameterizedTypeImpl(Class.forName("io.vertx.core.Handler", true, classLoader),
                    Class.forName("io.vertx.core.http.HttpServerRequest", true, classLoader)));
            types.add(Class.forName("java.lang.Object", true, classLoader));
            this.types = Collections.unmodifiableSet(types);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public String getIdentifier() {
        return "2f4cbcc73234827699a8552d22b09a89e86fc75b";
    }

    public Object get() {
        return this;
    }

    public Router create(CreationalContext creationalContext) {
        // The provider's get result is cast straight to RouterProducer with no
        // arc_contextualInstance call, unlike the other producer beans here; this relies on the
        // declaring bean handing out its instance without a proxy, as a singleton bean without one
        // does.
        RouterProducer declaringProvider = (RouterProducer) ((InjectableReferenceProvider) declaringProviderSupplier.get())
                .get(new CreationalContextImpl(this));
        Router instance = declaringProvider.produceRouter();
        // Application scope is a normal scope, so a null product is not allowed: if produceRouter
        // returns null, create throws IllegalProductException instead of returning it.
        if (instance == null) {
            throw new IllegalProductException(
                    "Normal scoped producer method may not return null: io.quarkus.vertx.http.runtime.RouterProducer.produceRouter()");
        }
        return instance;
    }

    public Router get(CreationalContext creationalContext) {
        // Returns the cached proxy without calling create, so asking for the bean does not build a
        // Router.
        return proxy();
    }

    public Set getTypes() {
        return types;
    }

    public Class getScope() {
        return ApplicationScoped.class;
    }

    public InjectableBean getDeclaringBean() {
        // Resolved through the supplier on each call, the same path create uses to reach the
        // RouterProducer.
        return (InjectableBean) declaringProviderSupplier.get();
    }

    public Class getBeanClass() {
        return RouterProducer.class;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
