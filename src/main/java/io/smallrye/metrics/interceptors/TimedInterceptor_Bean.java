/*
 * Registers TimedInterceptor with the container as an interceptor bean bound by one Timed literal.
 * Construction stores the registry supplier, loads the interceptor class for the type set, and
 * builds the binding set. create resolves the intercepted bean's metadata and then a
 * MetricRegistry, each in a child creational context, and hands both to a new TimedInterceptor.
 * get adds parent tracking when needed. intercept sends around-invoke calls to timedMethod and
 * around-construct calls to timedConstructor, and intercepts declares exactly these two types.
 */
package io.smallrye.metrics.interceptors;

import io.quarkus.arc.InjectableInterceptor;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.AnnotationLiterals;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.InterceptedBeanMetadataProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.spi.Bean;
import javax.enterprise.inject.spi.InterceptionType;
import javax.interceptor.InvocationContext;

import org.eclipse.microprofile.metrics.MetricRegistry;
import org.eclipse.microprofile.metrics.annotation.Timed_Shared_AnnotationLiteral;

public class TimedInterceptor_Bean implements InjectableInterceptor,
        Supplier {

    private final java.util.Set bindings;

    private final java.util.Set types;

    private final java.util.function.Supplier registrySupplier;

    /**
     * The metadata provider is a single object per bean, and the FixedValueSupplier returns it
     * unchanged on each create call. It is declared after registrySupplier, but create still reads
     * it first.
     */
    private final java.util.function.Supplier beanMetadataSupplier = new FixedValueSupplier(
            new InterceptedBeanMetadataProvider());

    /**
     * Throwables raised here, such as ClassNotFoundException, are rethrown as-is through rethrow$.
     */
    public TimedInterceptor_Bean(Supplier registrySupplier) {
        try {
            ClassLoader classLoader = Thread.currentThread()
                    .getContextClassLoader();
            this.registrySupplier = registrySupplier;
            // Initializing the class during lookup through the context class loader runs its
            // static initializer before the one-element, read-only type set is formed.
            this.types = Collections.unmodifiableSet(new HashSet(Arrays.asList(
                    Class.forName("io.smallrye.metrics.interceptors.TimedInterceptor",
                            true, classLoader))));
            HashSet bindings = new HashSet();

            // The member values are the annotation's defaults; every member is @Nonbinding, so the
            // binding matches by annotation type only.
            String[] emptyTags = AnnotationLiterals.EMPTY_STRING_ARRAY;
            bindings.add(new Timed_Shared_AnnotationLiteral(false, "", "", "", false,
                    emptyTags, "nanoseconds"));

            this.bindings = bindings;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public String getIdentifier() {
        return "000426363fcf3b28feaf1beb7dcd783f15dc784f";
    }

    @Override
    public Object get() {
        return this;
    }

    /**
     * Each dependency gets a child context of the given one, so whatever it creates is released
     * with the parent. Each call builds a new TimedInterceptor, and wrong provider types fail the
     * Bean or MetricRegistry casts.
     */
    public TimedInterceptor create(
            CreationalContext creationalContext) {
        // Initialize nested dependencies
        InjectableReferenceProvider beanMetadataProvider = (InjectableReferenceProvider) beanMetadataSupplier.get();
        CreationalContextImpl beanMetadataCreationalContext = CreationalContextImpl
                .child(beanMetadataProvider, creationalContext);
        Object beanMetadata = beanMetadataProvider.get(beanMetadataCreationalContext);
        InjectableReferenceProvider registryProvider = (InjectableReferenceProvider) registrySupplier.get();
        CreationalContextImpl registryCreationalContext = CreationalContextImpl
                .child(registryProvider, creationalContext);
        Object registry = registryProvider.get(registryCreationalContext);
        // Instance of interceptor
        TimedInterceptor instance;
        instance = new TimedInterceptor(((Bean) beanMetadata),
                ((MetricRegistry) registry));

        return instance;
    }

    @Override
    public TimedInterceptor get(CreationalContext creationalContext) {
        TimedInterceptor result;
        result = create(creationalContext);
        // The context must be a CreationalContextImpl. Only when dependents were recorded while
        // creating is the interceptor registered with the parent, so destroying it can release
        // them.
        if (!((CreationalContextImpl) creationalContext)
                .hasDependentInstances()) {
            return result;
        }
        CreationalContextImpl.addDependencyToParent(this, result,
                creationalContext);
        return result;
    }

    @Override
    public java.util.Set getTypes() {
        return this.types;
    }

    @Override
    public Class getBeanClass() {
        return TimedInterceptor.class;
    }

    @Override
    public java.util.Set getInterceptorBindings() {
        return this.bindings;
    }

    @Override
    public boolean intercepts(InterceptionType type) {
        // AROUND_INVOKE and AROUND_CONSTRUCT both return true; every other interception type
        // returns false.
        if (!InterceptionType.AROUND_INVOKE.equals(type)) {
            if (!InterceptionType.AROUND_CONSTRUCT.equals(type)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public Object intercept(InterceptionType type, Object instance,
            InvocationContext ctx) throws Exception {
        // timedMethod's result is returned so the intercepted method's value reaches the caller.
        // The constructor path discards its outcome and returns null, as does any unsupported type
        // without a call.
        if (!InterceptionType.AROUND_INVOKE.equals(type)) {
            if (!InterceptionType.AROUND_CONSTRUCT.equals(type)) {
                return null;
            }
            ((TimedInterceptor) instance).timedConstructor(ctx);
            return null;
        }
        return ((TimedInterceptor) instance).timedMethod(ctx);
    }

    /**
     * Larger than MetricsInterceptor_Bean's 1000, so this interceptor is ordered after the metrics
     * interceptor.
     */
    @Override
    public int getPriority() {
        // Shares 1010 with the Counted, Metered, ConcurrentGauge and SimplyTimed interceptors.
        return 1010;
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
