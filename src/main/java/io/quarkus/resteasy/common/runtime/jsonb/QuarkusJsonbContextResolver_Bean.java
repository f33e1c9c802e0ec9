/*
 * Registers QuarkusJsonbContextResolver with the Arc container as an application-scoped bean that
 * has one injected Jsonb field. Callers of get(CreationalContext) receive a client proxy, made
 * lazily once, rather than the resolver itself. The proxy later asks the active context for the
 * real instance, and that context builds it through create. create makes a resolver and fills its
 * jsonb field from the provider returned by injectProviderSupplier.
 */
package io.quarkus.resteasy.common.runtime.jsonb;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.ParameterizedTypeImpl;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;
import javax.json.bind.Jsonb;

/**
 * Bean deployment class for {@link io.quarkus.resteasy.common.runtime.jsonb.QuarkusJsonbContextResolver}
 */
@SuppressWarnings("all")
public class QuarkusJsonbContextResolver_Bean implements InjectableBean, Supplier
{

    private final Set types;
    /**
     * Volatile so that a proxy stored by one thread is seen by others. Two threads racing in
     * proxy() may each build one, and the last write is kept. Either proxy works, because it holds
     * only this bean and the context for its scope.
     */
    private volatile QuarkusJsonbContextResolver_ClientProxy proxy;
    /**
     * Read on every create call, not at construction, so the provider is looked up only when an
     * instance is built.
     */
    private final Supplier injectProviderSupplier;

    private QuarkusJsonbContextResolver_ClientProxy proxy()
    {
        QuarkusJsonbContextResolver_ClientProxy proxy = this.proxy;
        if (proxy == null)
        {
            proxy = new QuarkusJsonbContextResolver_ClientProxy(this);
            this.proxy = proxy;
        }
        return proxy;
    }

    public QuarkusJsonbContextResolver_Bean(Supplier injectProviderSupplier)
    {
        try
        {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            this.injectProviderSupplier = injectProviderSupplier;
            Set<Type> _types = new HashSet<>();
            _types.add(Class.forName("io.quarkus.resteasy.common.runtime.jsonb.QuarkusJsonbContextResolver", true, classLoader));
            _types.add(Class.forName("java.lang.Object", true, classLoader));
            // Registering ContextResolver<Jsonb> as a type lets lookups by that parameterized type
            // match this bean.
            _types.add(new ParameterizedTypeImpl(Class.forName("javax.ws.rs.ext.ContextResolver", true, classLoader), Class.forName("javax.json.bind.Jsonb", true, classLoader)));
            this.types = Collections.unmodifiableSet(_types);
        } catch (Throwable t)
        {
            throw rethrow$(t);
        }
    }

    public String getIdentifier()
    {
        return "dba5610cf1fcd92e73605af14915aaa84197f82c";
    }

    public Object get()
    {
        return this;
    }

    public QuarkusJsonbContextResolver create(CreationalContext creationalContext)
    {
        QuarkusJsonbContextResolver result = new QuarkusJsonbContextResolver();
        try
        {
            InjectableReferenceProvider provider = (InjectableReferenceProvider) injectProviderSupplier.get();
            // A child creational context links the injected Jsonb's dependent objects to the
            // resolver being created.
            result.jsonb = (javax.json.bind.Jsonb) provider.get(CreationalContextImpl.child(provider, creationalContext));
        } catch (RuntimeException e)
        {
            // The message names the field being injected, so a failing Jsonb provider shows which
            // injection point broke.
            throw new RuntimeException("Error injecting javax.json.bind.Jsonb io.quarkus.resteasy.common.runtime.jsonb.QuarkusJsonbContextResolver.jsonb", e);
        }
        return result;
    }

    public QuarkusJsonbContextResolver get(CreationalContext creationalContext)
    {
        return this.proxy();
    }

    public Set getTypes()
    {
        return types;
    }

    public Class getScope()
    {
        return ApplicationScoped.class;
    }

    public Class getBeanClass()
    {
        return QuarkusJsonbContextResolver.class;
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
