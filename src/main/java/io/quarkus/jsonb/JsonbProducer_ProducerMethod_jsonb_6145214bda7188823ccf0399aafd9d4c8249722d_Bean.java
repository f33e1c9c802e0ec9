/*
 * Describes to the container the Jsonb result of JsonbProducer.jsonb, in singleton scope. create
 * asks the declaring producer, obtains a JsonbConfig through the injected provider, and calls
 * jsonb with it. get routes through the singleton context, so all callers share one Jsonb.
 * isDefaultBean returns true.
 */
package io.quarkus.jsonb;

public class JsonbProducer_ProducerMethod_jsonb_6145214bda7188823ccf0399aafd9d4c8249722d_Bean implements io.quarkus.arc.InjectableBean, java.util.function.Supplier {

    private final java.util.Set types;
    /**
     * Both suppliers come from the caller. The declaring one must yield the JsonbProducer bean.
     * The second must yield an InjectableReferenceProvider whose get returns a JsonbConfig, since
     * create casts to both.
     */
    private final java.util.function.Supplier declaringProviderSupplier;
    private final java.util.function.Supplier injectProviderSupplier1;

    public JsonbProducer_ProducerMethod_jsonb_6145214bda7188823ccf0399aafd9d4c8249722d_Bean(java.util.function.Supplier declaringProvider,
            java.util.function.Supplier injectProvider1) {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            this.declaringProviderSupplier = declaringProvider;
            this.injectProviderSupplier1 = injectProvider1;
            java.util.Set typeSet = new java.util.HashSet();
            // The bean types are AutoCloseable, Object and Jsonb, so a lookup by any of them
            // resolves to this bean.
            typeSet.add(Class.forName("java.lang.AutoCloseable", true, classLoader));
            typeSet.add(Class.forName("java.lang.Object", true, classLoader));
            typeSet.add(Class.forName("javax.json.bind.Jsonb", true, classLoader));
            types = java.util.Collections.unmodifiableSet(typeSet);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }

    }

    public String getIdentifier() {
        return "eadc32419c2f73917f0321fe10c30cbf741def32";
    }

    public Object get() {
        return this;
    }

    public javax.json.bind.Jsonb create(javax.enterprise.context.spi.CreationalContext creationalContext) {
        // The producer is obtained through the declaring bean with a fresh creational context
        // owned by this bean.
        JsonbProducer producer = (JsonbProducer) ((io.quarkus.arc.InjectableReferenceProvider)declaringProviderSupplier.get()).get(new io.quarkus.arc.impl.CreationalContextImpl(this));
        io.quarkus.arc.InjectableReferenceProvider provider = (io.quarkus.arc.InjectableReferenceProvider)injectProviderSupplier1.get();
        // The config is resolved in a child of the caller's creational context. With the
        // jsonbConfig bean above, each call builds a new JsonbConfig.
        javax.json.bind.JsonbConfig config = (javax.json.bind.JsonbConfig) provider.get(io.quarkus.arc.impl.CreationalContextImpl.child(provider, creationalContext));
        return producer.jsonb(config);
    }

    public javax.json.bind.Jsonb get(javax.enterprise.context.spi.CreationalContext creationalContext) {
        // The singleton context calls create only when it holds no Jsonb yet. Later calls return
        // the stored one without building a config again.
        return (javax.json.bind.Jsonb) io.quarkus.arc.Arc.container()
                .getActiveContext(javax.inject.Singleton.class).get(this, new io.quarkus.arc.impl.CreationalContextImpl(this));
    }

    public java.util.Set getTypes() {
        return types;
    }

    public Class getScope() {
        return javax.inject.Singleton.class;
    }

    public io.quarkus.arc.InjectableBean getDeclaringBean() {
        return (io.quarkus.arc.InjectableBean)declaringProviderSupplier.get();
    }

    public Class getBeanClass() {
        return JsonbProducer.class;
    }

    public boolean isDefaultBean() {
        return true;
    }


    // Throws the given throwable unchecked, so checked exceptions need no declaration.
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }

}
