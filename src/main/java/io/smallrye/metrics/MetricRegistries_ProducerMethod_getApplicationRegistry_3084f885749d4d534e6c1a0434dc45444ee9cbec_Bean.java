/*
 * Describes to ArC a MetricRegistry bean produced by MetricRegistries.getApplicationRegistry(). It
 * is application scoped and carries the APPLICATION registry type, @Default and @Any qualifiers.
 * The constructor takes a Supplier for the declaring bean. create asks that bean for a reference,
 * unwraps the client proxy to its contextual instance and calls the producer method on it, while
 * get returns a proxy of this producer bean that is cached on first use. Types and qualifiers are
 * fixed sets built once at construction, and failures pass through rethrow$ unwrapped.
 */
package io.smallrye.metrics;

import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;
import javax.enterprise.inject.Default;
import javax.enterprise.inject.IllegalProductException;

import org.eclipse.microprofile.metrics.MetricRegistry;
import org.eclipse.microprofile.metrics.annotation.RegistryType_Shared_AnnotationLiteral;

/*
 * Bean type: org.eclipse.microprofile.metrics.MetricRegistry
 * Qualifiers: 
 * 	- @RegistryType(type = APPLICATION)
 * 	- @Default
 * 	- @Any
 * Scope: @ApplicationScoped
 */
public class MetricRegistries_ProducerMethod_getApplicationRegistry_3084f885749d4d534e6c1a0434dc45444ee9cbec_Bean
        implements InjectableBean, Supplier {

    /**
     * Qualifiers matched against injection points, held unmodifiable.
     */
    private final Set<java.lang.annotation.Annotation> qualifiers;

    /**
     * The object this yields is cast to InjectableReferenceProvider in create and to
     * InjectableBean in getDeclaringBean, so it must implement both.
     */
    private final Supplier declaringProviderSupplier;

    private final Set<java.lang.reflect.Type> types;

    private MetricRegistries_ProducerMethod_getApplicationRegistry_3084f885749d4d534e6c1a0434dc45444ee9cbec_ClientProxy proxy() {
        // Reads the volatile field once into a local, so the null check and the return see the
        // same value.
        MetricRegistries_ProducerMethod_getApplicationRegistry_3084f885749d4d534e6c1a0434dc45444ee9cbec_ClientProxy proxy = this.proxy;
        if (proxy == null) {
            proxy = new MetricRegistries_ProducerMethod_getApplicationRegistry_3084f885749d4d534e6c1a0434dc45444ee9cbec_ClientProxy(
                    this);
            this.proxy = proxy;
        }
        return proxy;
    }

    private volatile MetricRegistries_ProducerMethod_getApplicationRegistry_3084f885749d4d534e6c1a0434dc45444ee9cbec_ClientProxy proxy;

    public MetricRegistries_ProducerMethod_getApplicationRegistry_3084f885749d4d534e6c1a0434dc45444ee9cbec_Bean(
            Supplier declaringProviderSupplier) {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();

            this.declaringProviderSupplier = declaringProviderSupplier;

            HashSet<java.lang.reflect.Type> types = new HashSet<java.lang.reflect.Type>();
            // Only MetricRegistry and Object are listed, so an injection point typed
            // MetricRegistries does not match this bean.
            types.add(Class.forName("org.eclipse.microprofile.metrics.MetricRegistry", true, classLoader));
            types.add(Class.forName("java.lang.Object", true, classLoader));

            this.types = Collections.unmodifiableSet(types);

            HashSet<java.lang.annotation.Annotation> qualifiers = new HashSet<java.lang.annotation.Annotation>();
            // The literal carries APPLICATION, so this bean satisfies @RegistryType(type =
            // APPLICATION) injection points.
            MetricRegistry.Type type = MetricRegistry.Type.APPLICATION;
            qualifiers.add(new RegistryType_Shared_AnnotationLiteral(type));
            // Default is listed explicitly, so an unqualified MetricRegistry injection point also
            // resolves to this application registry.
            qualifiers.add(Default.Literal.INSTANCE);
            qualifiers.add(Any.Literal.INSTANCE);

            this.qualifiers = Collections.unmodifiableSet(qualifiers);
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    @Override
    public Class<?> getScope() {
        return ApplicationScoped.class;
    }

    @Override
    public String getIdentifier() {
        return "0d791bee718f7cb74b66ef826d40ab530d020963";
    }

    @Override
    public Object get() {
        return this;
    }

    @Override
    public Set<java.lang.reflect.Type> getTypes() {
        return types;
    }

    @Override
    public Class<?> getBeanClass() {
        return MetricRegistries.class;
    }

    @Override
    public Set<java.lang.annotation.Annotation> getQualifiers() {
        return qualifiers;
    }

    @Override
    public MetricRegistry create(CreationalContext creationalcontext) {
        try {
            // Trace: the supplier yields the declaring bean, and its get, given a new
            // CreationalContextImpl tied to this bean, returns a client proxy.
            // arc_contextualInstance then gives the underlying MetricRegistries, whose
            // getApplicationRegistry produces the registry.
            org.eclipse.microprofile.metrics.MetricRegistry instance = ((MetricRegistries) ((ClientProxy) ((InjectableReferenceProvider) declaringProviderSupplier
                    .get()).get(new CreationalContextImpl<MetricRegistries>(this)))
                    .arc_contextualInstance()).getApplicationRegistry();
            // The bean is normal scoped, so a null product is rejected with
            // IllegalProductException instead of being returned.
            if (instance == null) {
                throw new IllegalProductException(
                        "Normal scoped producer method may not return null: io.smallrye.metrics.MetricRegistries.getApplicationRegistry()");
            }
            return instance;
        } catch (Throwable t) {
            // The IllegalProductException above and any failure from the declaring bean leave
            // unchanged.
            throw rethrow$(t);
        }

    }

    @Override
    public InjectableBean getDeclaringBean() {
        // Uses the same supplier as create, so the reported declaring bean is the one whose
        // instance produces the registry.
        return (InjectableBean) declaringProviderSupplier.get();
    }

    @Override
    public MetricRegistry get(CreationalContext creationalcontext) {
        // Returns the cached proxy of this producer bean; getApplicationRegistry is not called
        // here, only in create.
        return proxy();
    }

    // Rethrows any throwable without wrapping it or declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is.
        throw (T) thrown;
    }
}
