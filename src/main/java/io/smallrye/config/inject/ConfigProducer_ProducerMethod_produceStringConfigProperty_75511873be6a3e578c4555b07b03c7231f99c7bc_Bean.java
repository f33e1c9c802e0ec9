/*
 * Lets the container obtain String values for @ConfigProperty injection points by calling
 * produceStringConfigProperty on the ConfigProducer instance. create resolves the declaring bean
 * through the supplier passed to the constructor, unwraps its client proxy, fetches an
 * InjectionPoint from an InjectionPointProvider and hands it to the producer method. get wraps
 * create and records the result with the caller's creational context when that context has
 * dependent instances. The type and qualifier sets are fixed in the constructor.
 */
package io.smallrye.config.inject;

import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.InjectionPointProvider;
import io.quarkus.arc.impl.ParameterizedTypeImpl;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;
import javax.enterprise.inject.spi.InjectionPoint;

import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.eclipse.microprofile.config.inject.ConfigProperty_Shared_AnnotationLiteral;

/**
 * Dependent bean for the String values that ConfigProducer.produceStringConfigProperty produces
 * for @ConfigProperty injection points; the producer receives the current InjectionPoint.
 */
public class ConfigProducer_ProducerMethod_produceStringConfigProperty_75511873be6a3e578c4555b07b03c7231f99c7bc_Bean implements InjectableBean, Supplier {

    /**
     * Holds String and its supertypes Object, Serializable, Comparable<String> and CharSequence,
     * so an injection point of any of these types can match.
     */
    private final Set types;
    private final Set qualifiers;
    /**
     * Yields the declaring bean, and it is read anew on every create and in getDeclaringBean.
     */
    private final Supplier declaringProviderSupplier;
    /**
     * Always returns the same InjectionPointProvider, which is made once here.
     */
    private final Supplier injectProviderSupplier1;

    public ConfigProducer_ProducerMethod_produceStringConfigProperty_75511873be6a3e578c4555b07b03c7231f99c7bc_Bean(Supplier declaringProviderSupplier) {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            this.declaringProviderSupplier = declaringProviderSupplier;
            this.injectProviderSupplier1 = new FixedValueSupplier(new InjectionPointProvider());
            HashSet types = new HashSet();
            Class stringClass = Class.forName("java.lang.String", true, classLoader);
            types.add(stringClass);
            types.add(Class.forName("java.lang.Object", true, classLoader));
            types.add(Class.forName("java.io.Serializable", true, classLoader));
            // Comparable is recorded with String as its type argument, not as the raw type.
            types.add(new ParameterizedTypeImpl(Class.forName("java.lang.Comparable", true, classLoader), stringClass));
            types.add(Class.forName("java.lang.CharSequence", true, classLoader));
            this.types = Collections.unmodifiableSet(types);
            HashSet qualifiers = new HashSet();
            qualifiers.add(new ConfigProperty_Shared_AnnotationLiteral(ConfigProperty.UNCONFIGURED_VALUE, ""));
            qualifiers.add(Any.Literal.INSTANCE);
            this.qualifiers = Collections.unmodifiableSet(qualifiers);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public String getIdentifier() {
        return "c37eb7a7b68c5dfab58ffa0aa7615d7f61631d89";
    }

    public Object get() {
        return this;
    }

    public String create(CreationalContext creationalContext) {
        // The reference must be a ClientProxy, which ConfigProducer_Bean.get returns, because any
        // other object makes the cast throw ClassCastException. arc_contextualInstance then yields
        // the real ConfigProducer and creates it on first use.
        ConfigProducer declaringProvider = (ConfigProducer) ((ClientProxy) ((InjectableReferenceProvider) declaringProviderSupplier.get())
                .get(new CreationalContextImpl(this))).arc_contextualInstance();
        InjectableReferenceProvider provider = (InjectableReferenceProvider) injectProviderSupplier1.get();
        // The provider receives a child of the caller's creational context rather than the context
        // itself.
        InjectionPoint injectionPoint = (InjectionPoint) provider.get(CreationalContextImpl.child(provider, creationalContext));
        // create caches nothing, so every call invokes the producer method again.
        return declaringProvider.produceStringConfigProperty(injectionPoint);
    }

    public String get(CreationalContext creationalContext) {
        String instance = create(creationalContext);
        // The cast requires a CreationalContextImpl. Only when that context holds dependent
        // instances is this result registered with the parent.
        if (((CreationalContextImpl) creationalContext).hasDependentInstances()) {
            CreationalContextImpl.addDependencyToParent(this, instance, creationalContext);
        }
        return instance;
    }

    public Set getTypes() {
        return types;
    }

    public Set getQualifiers() {
        return qualifiers;
    }

    /**
     * The supplier's value is cast to InjectableBean, so the supplier must return the bean object
     * itself.
     */
    public InjectableBean getDeclaringBean() {
        return (InjectableBean) declaringProviderSupplier.get();
    }

    public Class getBeanClass() {
        return ConfigProducer.class;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
