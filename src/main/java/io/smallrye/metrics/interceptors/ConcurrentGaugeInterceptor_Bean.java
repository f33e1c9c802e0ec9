/*
 * Registers ConcurrentGaugeInterceptor with the ArC container as an interceptor bean. The
 * constructor records the bean types and the single interceptor binding. create builds an
 * interceptor from two injected values, and intercept sends each interception kind to the matching
 * interceptor method. The constructor has to finish before getTypes or getInterceptorBindings are
 * useful, because both return the sets it fills. The object is also its own Supplier, so the
 * container can reach it through the same supplier-based wiring it uses for dependencies.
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
import org.eclipse.microprofile.metrics.annotation.ConcurrentGauge_Shared_AnnotationLiteral;

public class ConcurrentGaugeInterceptor_Bean implements InjectableInterceptor, Supplier {
    /**
     * Holds only the interceptor class, loaded by name. It is wrapped unmodifiable so callers of
     * getTypes cannot alter it.
     */
    private final Set types;
    private final Set bindings;
    /**
     * Fixed supplier of the provider for the intercepted bean's metadata. The second supplier
     * comes from the caller and yields the MetricRegistry provider.
     */
    private final Supplier injectProviderSupplier1;
    private final Supplier injectProviderSupplier2;

    public ConcurrentGaugeInterceptor_Bean(Supplier injectProviderSupplier2) {
        try {
            // The thread's context class loader loads the interceptor class. Passing true to
            // forName also initializes that class here.
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            InterceptedBeanMetadataProvider interceptedBeanMetadataProvider = new InterceptedBeanMetadataProvider();
            this.injectProviderSupplier1 = new FixedValueSupplier(interceptedBeanMetadataProvider);
            this.injectProviderSupplier2 = injectProviderSupplier2;
            HashSet set = new HashSet();
            // ClassNotFoundException or an initialization error from this call reaches the catch
            // below and is rethrown unchanged.
            Class type = Class.forName("io.smallrye.metrics.interceptors.ConcurrentGaugeInterceptor", true, classLoader);
            set.add(type);
            this.types = Collections.unmodifiableSet(set);
            set = new HashSet();
            String[] emptyTags = AnnotationLiterals.EMPTY_STRING_ARRAY;
            // The member values are the annotation's defaults; every member is @Nonbinding, so the
            // binding matches by annotation type only.
            ConcurrentGauge_Shared_AnnotationLiteral binding = new ConcurrentGauge_Shared_AnnotationLiteral(false, "", "", "", false, emptyTags, "none");
            set.add(binding);
            // Unlike types, this set is stored without an unmodifiable wrapper.
            this.bindings = set;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public String getIdentifier() {
        return "548cb8479f6ac64f2c41478b4d64e2449d77af27";
    }

    public Object get() {
        return this;
    }

    /**
     * Resolves the two constructor arguments in a fixed order: the intercepted Bean metadata
     * first, then the MetricRegistry. Each gets its own child of the caller's creational context,
     * so anything created for it is tracked under that caller.
     */
    public ConcurrentGaugeInterceptor create(CreationalContext context) {
        InjectableReferenceProvider provider = (InjectableReferenceProvider)this.injectProviderSupplier1.get();
        CreationalContextImpl beanContext = CreationalContextImpl.child(provider, context);
        Bean bean = (Bean)provider.get(beanContext);
        provider = (InjectableReferenceProvider)this.injectProviderSupplier2.get();
        CreationalContextImpl registryContext = CreationalContextImpl.child(provider, context);
        MetricRegistry registry = (MetricRegistry)provider.get(registryContext);
        ConcurrentGaugeInterceptor interceptor = new ConcurrentGaugeInterceptor(bean, registry);
        return interceptor;
    }

    /**
     * Always builds a fresh interceptor. If the context recorded dependent instances while it was
     * created, the interceptor is registered with the parent context as a dependency.
     */
    public ConcurrentGaugeInterceptor get(CreationalContext context) {
        ConcurrentGaugeInterceptor interceptor = this.create(context);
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
        return ConcurrentGaugeInterceptor.class;
    }

    public Set getInterceptorBindings() {
        return this.bindings;
    }

    /**
     * True only for AROUND_INVOKE and AROUND_CONSTRUCT. For example, POST_CONSTRUCT or
     * AROUND_TIMEOUT give false.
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
     * The interceptor argument must be a ConcurrentGaugeInterceptor, or the cast throws
     * ClassCastException. Around-construct discards countedConstructor's result and returns null.
     * Around-invoke returns whatever countedMethod returns.
     */
    public Object intercept(InterceptionType type, Object interceptor, InvocationContext context) throws Exception {
        if (!InterceptionType.AROUND_INVOKE.equals(type)) {
            if (!InterceptionType.AROUND_CONSTRUCT.equals(type)) {
                return null;
            } else {
                ((ConcurrentGaugeInterceptor)interceptor).countedConstructor(context);
                return null;
            }
        } else {
            return ((ConcurrentGaugeInterceptor)interceptor).countedMethod(context);
        }
    }

    /**
     * The Counted, Metered, ConcurrentGauge, Timed and SimplyTimed interceptors share priority 1010,
     * so their relative order is not set by priority.
     */
    public int getPriority() {
        return 1010;
    }

    /**
     * The unchecked cast to T is erased at run time, so any throwable, checked or not, leaves
     * unchanged and unwrapped. The RuntimeException return type only lets callers write it as a
     * throw statement.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T)thrown;
    }
}
