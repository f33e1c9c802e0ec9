/*
 * Registers MeteredInterceptor with the ArC container as an interceptor bean for the Metered
 * binding. The constructor loads the interceptor class and builds the binding literal. create
 * wires the interceptor with the intercepted Bean metadata and a MetricRegistry. intercept routes
 * around-invoke calls to meteredMethod and around-construct calls to meteredConstructor. Its
 * structure matches the Counted and ConcurrentGauge interceptor beans, differing in the binding
 * literal and the interceptor methods called.
 */
package io.smallrye.metrics.interceptors;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableInterceptor;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.AnnotationLiterals;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.InterceptedBeanMetadataProvider;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.spi.Bean;
import javax.enterprise.inject.spi.InterceptionType;
import javax.interceptor.InvocationContext;

import org.eclipse.microprofile.metrics.MetricRegistry;
import org.eclipse.microprofile.metrics.annotation.Metered_Shared_AnnotationLiteral;

public class MeteredInterceptor_Bean implements InjectableInterceptor, Supplier {
    private final Set types;
    private final Set bindings;
    /**
     * Supplies the intercepted-bean metadata provider. The supplier in the next field yields the
     * MetricRegistry provider.
     */
    private final Supplier injectProviderSupplier1;
    private final Supplier injectProviderSupplier2;

    public MeteredInterceptor_Bean(Supplier injectProviderSupplier2) {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            InterceptedBeanMetadataProvider interceptedBeanMetadataProvider = new InterceptedBeanMetadataProvider();
            this.injectProviderSupplier1 = new FixedValueSupplier(interceptedBeanMetadataProvider);
            this.injectProviderSupplier2 = injectProviderSupplier2;
            HashSet set = new HashSet();
            // Loading uses the context class loader and initializes the class immediately.
            Class type = Class.forName("io.smallrye.metrics.interceptors.MeteredInterceptor", true, classLoader);
            set.add(type);
            this.types = Collections.unmodifiableSet(set);
            set = new HashSet();
            String[] emptyTags = AnnotationLiterals.EMPTY_STRING_ARRAY;
            // The member values are the Metered annotation's defaults, including the unit
            // per_second. Binding still matches by annotation type, as with the other interceptor
            // beans.
            Metered_Shared_AnnotationLiteral binding = new Metered_Shared_AnnotationLiteral(false, "", "", "", false, emptyTags, "per_second");
            set.add(binding);
            this.bindings = set;
        } catch (Throwable thrown) {
            // Loading and literal errors propagate unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    public String getIdentifier() {
        return "63be760ea28df2463fec5c9c96dc34202446ba9b";
    }

    public Object get() {
        return this;
    }

    /**
     * Metadata is resolved before the registry, each under a child of the caller's context. The
     * two are then passed to the MeteredInterceptor constructor in that order.
     */
    public MeteredInterceptor create(CreationalContext context) {
        InjectableReferenceProvider provider = (InjectableReferenceProvider)this.injectProviderSupplier1.get();
        CreationalContextImpl beanContext = CreationalContextImpl.child(provider, context);
        Bean bean = (Bean)provider.get(beanContext);
        provider = (InjectableReferenceProvider)this.injectProviderSupplier2.get();
        CreationalContextImpl registryContext = CreationalContextImpl.child(provider, context);
        MetricRegistry registry = (MetricRegistry)provider.get(registryContext);
        MeteredInterceptor interceptor = new MeteredInterceptor(bean, registry);
        return interceptor;
    }

    /**
     * Adds the interceptor to the parent context only when its creation left dependent instances
     * to track.
     */
    public MeteredInterceptor get(CreationalContext context) {
        MeteredInterceptor interceptor = this.create(context);
        if (!((CreationalContextImpl)context).hasDependentInstances()) {
            return interceptor;
        } else {
            CreationalContextImpl.addDependencyToParent(this, interceptor, context);
            return interceptor;
        }
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getBeanClass() {
        return MeteredInterceptor.class;
    }

    public Set getInterceptorBindings() {
        return this.bindings;
    }

    /**
     * Returns true for AROUND_INVOKE or AROUND_CONSTRUCT, and false otherwise.
     */
    public boolean intercepts(InterceptionType type) {
        boolean result;
        if (!InterceptionType.AROUND_INVOKE.equals(type)) {
            if (!InterceptionType.AROUND_CONSTRUCT.equals(type)) {
                result = false;
                return result;
            }
        }

        result = true;
        return result;
    }

    /**
     * Casts the interceptor to MeteredInterceptor. Constructor interception yields null, while
     * method interception yields meteredMethod's result.
     */
    public Object intercept(InterceptionType type, Object interceptor, InvocationContext context) throws Exception {
        if (!InterceptionType.AROUND_INVOKE.equals(type)) {
            if (!InterceptionType.AROUND_CONSTRUCT.equals(type)) {
                return null;
            } else {
                ((MeteredInterceptor)interceptor).meteredConstructor(context);
                return null;
            }
        } else {
            return ((MeteredInterceptor)interceptor).meteredMethod(context);
        }
    }

    /**
     * Shares priority 1010 with the other metric interceptors in this package.
     */
    public int getPriority() {
        return 1010;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T)thrown;
    }
}
