/*
 * Registers SimplyTimedInterceptor with the container as an interceptor bean bound by one
 * SimplyTimed literal. Each create call resolves two dependencies in child creational contexts:
 * the intercepted bean's metadata, from a fixed provider, and a MetricRegistry, from the supplier
 * passed to the constructor. It then passes both to a new SimplyTimedInterceptor. intercept routes
 * around-invoke calls to simplyTimedMethod, returning its value, and around-construct calls to
 * simplyTimedConstructor, matching the two types intercepts reports.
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
import org.eclipse.microprofile.metrics.annotation.SimplyTimed_Shared_AnnotationLiteral;

public class SimplyTimedInterceptor_Bean implements InjectableInterceptor,
        Supplier {

    private final java.util.Set bindings;

    private final java.util.Set types;

    /**
     * The metadata provider is created once per bean object, and the FixedValueSupplier hands back
     * that same provider on every create call.
     */
    private final java.util.function.Supplier beanMetadataSupplier = new FixedValueSupplier(
            new InterceptedBeanMetadataProvider());

    private final java.util.function.Supplier registrySupplier;

    /**
     * Class lookup failures and any other throwable leave the constructor through rethrow$ without
     * wrapping.
     */
    public SimplyTimedInterceptor_Bean(Supplier registrySupplier) {
        try {
            ClassLoader classLoader = Thread.currentThread()
                    .getContextClassLoader();
            this.registrySupplier = registrySupplier;
            // The type set holds only the interceptor class itself, loaded and initialized through
            // the context class loader, and is read-only after construction.
            this.types = Collections
                    .unmodifiableSet(new HashSet(Arrays.asList(
                            Class.forName(
                                    "io.smallrye.metrics.interceptors.SimplyTimedInterceptor",
                                    true, classLoader))));
            HashSet bindings = new HashSet();

            // The member values are the annotation's defaults; every member is @Nonbinding, so the
            // binding matches by annotation type only.
            String[] emptyTags = AnnotationLiterals.EMPTY_STRING_ARRAY;
            bindings.add(new SimplyTimed_Shared_AnnotationLiteral(false, "", "", "",
                    false, emptyTags, "nanoseconds"));

            this.bindings = bindings;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public String getIdentifier() {
        return "e661a10d88bf10c1f5944e16d57f1fb1d7f7d74d";
    }

    @Override
    public Object get() {
        return this;
    }

    /**
     * Metadata is resolved before the registry, each in a separate child context of the given one,
     * so their dependents are released together with it. If a provider returns a different type,
     * the casts to Bean or MetricRegistry throw ClassCastException.
     */
    @Override
    public SimplyTimedInterceptor create(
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
        SimplyTimedInterceptor instance;
        instance = new SimplyTimedInterceptor(((Bean) beanMetadata),
                ((MetricRegistry) registry));

        return instance;
    }

    @Override
    public SimplyTimedInterceptor get(CreationalContext creationalContext) {
        SimplyTimedInterceptor result;
        result = create(creationalContext);
        // A non-CreationalContextImpl argument fails the cast. When the child contexts recorded
        // dependents, the new interceptor is attached to the parent so its later destruction also
        // frees them; otherwise it is returned untracked.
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
        return SimplyTimedInterceptor.class;
    }

    @Override
    public java.util.Set getInterceptorBindings() {
        return this.bindings;
    }

    @Override
    public boolean intercepts(InterceptionType type) {
        // True for AROUND_INVOKE and AROUND_CONSTRUCT; any other type, such as post-construct or
        // pre-destroy, gives false.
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
        // Method interception must return simplyTimedMethod's value so the intercepted call's
        // result reaches its caller. Constructor interception returns null after
        // simplyTimedConstructor runs, and unsupported types return null without invoking the
        // instance.
        if (!InterceptionType.AROUND_INVOKE.equals(type)) {
            if (!InterceptionType.AROUND_CONSTRUCT.equals(type)) {
                return null;
            }
            ((SimplyTimedInterceptor) instance).simplyTimedConstructor(ctx);
            return null;
        }
        return ((SimplyTimedInterceptor) instance).simplyTimedMethod(ctx);
    }

    @Override
    public int getPriority() {
        // Being above MetricsInterceptor_Bean's 1000, this is ordered after the metrics
        // interceptor, at the same level as TimedInterceptor_Bean.
        return 1010;
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
