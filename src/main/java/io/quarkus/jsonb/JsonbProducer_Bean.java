/*
 * Describes the JsonbProducer bean to the container in singleton scope. It lists the bean's types
 * and creates instances with the no-arg constructor. Its get method routes every lookup through
 * the singleton context, so all callers share one instance. The producer-method beans in this
 * package obtain the JsonbProducer they call through this bean.
 */
package io.quarkus.jsonb;

public class JsonbProducer_Bean implements io.quarkus.arc.InjectableBean, java.util.function.Supplier {

    /**
     * The bean types are JsonbProducer and Object. The set is built once in the constructor and
     * wrapped as unmodifiable, so callers cannot change it.
     */
    private final java.util.Set types;

    public JsonbProducer_Bean() {
        try {
            // The types are loaded by name through the thread's context class loader, with
            // initialization. Any failure, including ClassNotFoundException, escapes unchecked
            // through rethrow.
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            java.util.Set typeSet = new java.util.HashSet();
            typeSet.add(Class.forName("io.quarkus.jsonb.JsonbProducer", true, classLoader));
            typeSet.add(Class.forName("java.lang.Object", true, classLoader));
            types = java.util.Collections.unmodifiableSet(typeSet);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }

    }

    public String getIdentifier() {
        return "2ebec872623a36018a5368ccc7395f8279178145";
    }

    /**
     * Returning itself lets the bean act as its own supplier, so a Supplier can hand out this bean
     * wherever a provider is expected.
     */
    public Object get() {
        return this;
    }

    /**
     * create only builds a new instance. Sharing comes from get, which asks the singleton context.
     */
    public JsonbProducer create(javax.enterprise.context.spi.CreationalContext creationalContext) {
        return new JsonbProducer(
        );
    }

    /**
     * The singleton context returns the instance it already holds and only calls create when it
     * has none yet. A fresh creational context tied to this bean goes with the lookup.
     */
    public JsonbProducer get(javax.enterprise.context.spi.CreationalContext creationalContext) {
        return (JsonbProducer) io.quarkus.arc.Arc.container()
                .getActiveContext(javax.inject.Singleton.class).get(this, new io.quarkus.arc.impl.CreationalContextImpl(this));
    }

    public java.util.Set getTypes() {
        return types;
    }

    public Class getScope() {
        return javax.inject.Singleton.class;
    }

    public Class getBeanClass() {
        return JsonbProducer.class;
    }


    // Throws the given throwable unchecked, so checked exceptions need no declaration.
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }

}
