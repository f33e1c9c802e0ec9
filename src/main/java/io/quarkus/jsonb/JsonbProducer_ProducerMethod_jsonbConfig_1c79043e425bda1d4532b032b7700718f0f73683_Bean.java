/*
 * Describes to the container the JsonbConfig result of JsonbProducer.jsonbConfig. The constructor
 * builds an injectable Instance<JsonbConfigCustomizer> for that method's only parameter. On each
 * get, create resolves the declaring producer and that Instance, then calls jsonbConfig. Unlike
 * the two singleton beans, it declares no scope and keeps no context lookup, so every get yields a
 * new config. isDefaultBean returns true.
 */
package io.quarkus.jsonb;

public class JsonbProducer_ProducerMethod_jsonbConfig_1c79043e425bda1d4532b032b7700718f0f73683_Bean implements io.quarkus.arc.InjectableBean, java.util.function.Supplier {

    private final java.util.Set types;
    /**
     * The declaring supplier must yield an object that is both an InjectableReferenceProvider
     * (used by create) and an InjectableBean (used by getDeclaringBean). JsonbProducer_Bean is
     * both, and its get returns itself.
     */
    private final java.util.function.Supplier declaringProviderSupplier;
    private final java.util.function.Supplier injectProviderSupplier1;

    public JsonbProducer_ProducerMethod_jsonbConfig_1c79043e425bda1d4532b032b7700718f0f73683_Bean(java.util.function.Supplier declaringProvider) {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            declaringProviderSupplier = declaringProvider;
            // The injection point uses default qualifiers and requires the parameterized type
            // Instance<JsonbConfigCustomizer>.
            java.util.Set qualifiers = io.quarkus.arc.impl.Qualifiers.IP_DEFAULT_QUALIFIERS;
            java.lang.reflect.Type requiredType = new io.quarkus.arc.impl.ParameterizedTypeImpl(Class.forName("javax.enterprise.inject.Instance", true, Thread.currentThread().getContextClassLoader())
            , Class.forName("io.quarkus.jsonb.JsonbConfigCustomizer", true, Thread.currentThread().getContextClassLoader())
            );
            java.util.Set annotations = new java.util.HashSet();
            // The injection point is parameter index 0 of jsonbConfig(Instance), looked up by
            // reflection. If that method signature changes, this lookup no longer matches it.
            java.lang.reflect.Method injectMethod = io.quarkus.arc.impl.Reflections.findMethod(JsonbProducer.class, "jsonbConfig", javax.enterprise.inject.Instance.class);
            io.quarkus.arc.impl.InstanceProvider instanceProvider = new io.quarkus.arc.impl.InstanceProvider(requiredType, qualifiers, this, annotations, injectMethod, 0);
            // FixedValueSupplier wraps the single InstanceProvider built here, so every create
            // call uses the same provider.
            injectProviderSupplier1 = new io.quarkus.arc.impl.FixedValueSupplier(instanceProvider);
            java.util.Set typeSet = new java.util.HashSet();
            // The bean types are JsonbConfig and Object. As in the other beans, any class-loading
            // failure is rethrown unchecked.
            typeSet.add(Class.forName("javax.json.bind.JsonbConfig", true, classLoader));
            typeSet.add(Class.forName("java.lang.Object", true, classLoader));
            types = java.util.Collections.unmodifiableSet(typeSet);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }

    }

    public String getIdentifier() {
        return "e1bca0dc0fd47827ae210aa53645c9b0d628adc1";
    }

    public Object get() {
        return this;
    }

    public javax.json.bind.JsonbConfig create(javax.enterprise.context.spi.CreationalContext creationalContext) {
        // The producer comes from the declaring bean with its own new creational context, not a
        // child of the caller's, so the caller's context does not own it.
        JsonbProducer producer = (JsonbProducer) ((io.quarkus.arc.InjectableReferenceProvider)declaringProviderSupplier.get()).get(new io.quarkus.arc.impl.CreationalContextImpl(this));
        io.quarkus.arc.InjectableReferenceProvider provider = (io.quarkus.arc.InjectableReferenceProvider)injectProviderSupplier1.get();
        // The Instance is resolved in a child of the caller's creational context, so the Instance
        // is recorded as a dependent of this creation.
        javax.enterprise.inject.Instance instance = (javax.enterprise.inject.Instance) provider.get(io.quarkus.arc.impl.CreationalContextImpl.child(provider, creationalContext));
        return producer.jsonbConfig(instance);
    }

    public javax.json.bind.JsonbConfig get(javax.enterprise.context.spi.CreationalContext creationalContext) {
        // There is no caching here, so each call goes through create and runs jsonbConfig again.
        javax.json.bind.JsonbConfig instance = create(creationalContext);
        io.quarkus.arc.impl.CreationalContextImpl contextImpl = (io.quarkus.arc.impl.CreationalContextImpl)creationalContext;
        // If creating the config left no dependent instances, there is nothing to tie to the
        // parent and the config is returned as is. Otherwise it is registered with the parent
        // context so its dependents can be released with it.
        if (!contextImpl.hasDependentInstances()) {
            return instance;
        }
        io.quarkus.arc.impl.CreationalContextImpl.addDependencyToParent(this, instance, creationalContext);
        return instance;
    }

    public java.util.Set getTypes() {
        return types;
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
