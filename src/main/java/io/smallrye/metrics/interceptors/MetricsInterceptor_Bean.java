/*
 * Registers MetricsInterceptor with the container as an interceptor bean. The constructor loads
 * the interceptor class to form the type set and records one binding literal. create builds a
 * MetricsInterceptor around a MetricRegistry taken from the supplied provider, and get wraps
 * create with dependent-instance tracking. Only around-construct interception is declared, and
 * intercept forwards it to the instance's metrics method. The registry supplier is stored at
 * construction but only read on each create call, so it must yield an InjectableReferenceProvider
 * by then.
 */
package io.smallrye.metrics.interceptors;

import io.quarkus.arc.InjectableInterceptor;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.spi.InterceptionType;
import javax.interceptor.InvocationContext;

import org.eclipse.microprofile.metrics.MetricRegistry;

public class MetricsInterceptor_Bean implements InjectableInterceptor,
        Supplier {

    private final java.util.Set bindings;

    private final java.util.Set types;

    private final java.util.function.Supplier registrySupplier;

    /**
     * Any Throwable, including the checked ClassNotFoundException from Class.forName, is passed to
     * rethrow$, so construction fails with the original throwable rather than a wrapper.
     */
    public MetricsInterceptor_Bean(Supplier registrySupplier) {
        try {
            // Passing true with the thread context class loader means the interceptor class is
            // both loaded and statically initialized before the immutable type set is built.
            ClassLoader classLoader = Thread.currentThread()
                    .getContextClassLoader();
            this.registrySupplier = registrySupplier;
            this.types = Collections
                    .unmodifiableSet(new HashSet(Arrays.asList(
                            Class.forName(
                                    "io.smallrye.metrics.interceptors.MetricsInterceptor",
                                    true, classLoader))));
            HashSet bindings = new HashSet();

            bindings.add(new MetricsBinding_Shared_AnnotationLiteral());

            this.bindings = bindings;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public String getIdentifier() {
        return "8dcd5740199c321f0598d50a260df41daeb95dd6";
    }

    @Override
    public Object get() {
        return this;
    }

    /**
     * The registry is resolved in its own child creational context of the given one, so anything
     * created for it is released with the parent; each call builds a new MetricsInterceptor.
     */
    public MetricsInterceptor create(
            CreationalContext creationalContext) {
        // Initialize nested dependencies
        InjectableReferenceProvider registryProvider = (InjectableReferenceProvider) registrySupplier.get();
        CreationalContextImpl registryCreationalContext = CreationalContextImpl
                .child(registryProvider, creationalContext);
        Object registry = registryProvider.get(registryCreationalContext);
        // Instance of interceptor
        MetricsInterceptor instance;
        instance = new MetricsInterceptor(((MetricRegistry) registry));

        return instance;
    }

    @Override
    public MetricsInterceptor get(CreationalContext creationalContext) {
        MetricsInterceptor result;
        result = create(creationalContext);
        // The argument must be a CreationalContextImpl or the cast throws ClassCastException. If
        // resolving the registry left dependent instances, the result is registered with the
        // parent so destroying it can release them; otherwise it is returned untracked.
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
        return MetricsInterceptor.class;
    }

    @Override
    public java.util.Set getInterceptorBindings() {
        return this.bindings;
    }

    // Lifecycle callback interceptors

    @Override
    public boolean intercepts(InterceptionType type) {
        // Only AROUND_CONSTRUCT yields true; around-invoke and every other type yield false.
        if (!InterceptionType.AROUND_CONSTRUCT.equals(type)) {
            return false;
        }
        return true;

    }

    @Override
    public Object intercept(InterceptionType type, Object instance,
            InvocationContext ctx) throws Exception {
        // Other types return null without touching the instance, and the constructor callback's
        // own result is discarded.
        if (!InterceptionType.AROUND_CONSTRUCT.equals(type)) {
            return null;
        }
        ((MetricsInterceptor) instance).metrics(ctx);
        return null;

    }

    @Override
    public int getPriority() {
        // Under CDI interceptor ordering, lower values run first, so 1000 places this interceptor
        // ahead of the two beans here that use 1010.
        return 1000;
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
