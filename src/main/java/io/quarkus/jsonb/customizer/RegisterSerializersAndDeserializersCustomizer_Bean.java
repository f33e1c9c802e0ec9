/*
 * Describes the singleton RegisterSerializersAndDeserializersCustomizer bean to the Arc container:
 * the types it can be looked up by, its scope, its bean class and how to build it. create makes a
 * fresh customizer, which has nothing injected, while get(CreationalContext) asks the active
 * Singleton context for the shared instance and passes this bean so the context can create one
 * when needed. The no-argument get returns the bean itself, so it serves as its own Supplier.
 */
package io.quarkus.jsonb.customizer;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.inject.Singleton;

@SuppressWarnings("all")
public class RegisterSerializersAndDeserializersCustomizer_Bean implements InjectableBean, Supplier
{

    /**
     * Unmodifiable once built, it holds the customizer class, Object and JsonbConfigCustomizer,
     * each loaded through the thread context class loader.
     */
    private final Set types;

    public RegisterSerializersAndDeserializersCustomizer_Bean()
    {
        try
        {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            Set<Type> _types = new HashSet<>();
            _types.add(Class.forName("io.quarkus.jsonb.customizer.RegisterSerializersAndDeserializersCustomizer", true, classLoader));
            _types.add(Class.forName("java.lang.Object", true, classLoader));
            _types.add(Class.forName("io.quarkus.jsonb.JsonbConfigCustomizer", true, classLoader));
            types = Collections.unmodifiableSet(_types);
        } catch (Throwable t)
        {
            // A failure such as a missing class leaves as the original throwable, so the
            // constructor fails.
            throw rethrow$(t);
        }
    }

    public String getIdentifier()
    {
        return "141ffe729453c64156e30634f36f3bf08c0acbc4";
    }

    public Object get()
    {
        return this;
    }

    public RegisterSerializersAndDeserializersCustomizer create(CreationalContext creationalContext)
    {
        return new RegisterSerializersAndDeserializersCustomizer();
    }

    public RegisterSerializersAndDeserializersCustomizer get(CreationalContext creationalContext)
    {
        return (RegisterSerializersAndDeserializersCustomizer) Arc.container().getActiveContext(getScope()).get(this, new CreationalContextImpl(this));
    }

    public Set getTypes()
    {
        return types;
    }

    public Class getScope()
    {
        return Singleton.class;
    }

    public Class getBeanClass()
    {
        return RegisterSerializersAndDeserializersCustomizer.class;
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
