/*
 * Describes ActivateRequestContextInterceptor to ArC as an interceptor bean, with its bean types,
 * its single @ActivateRequestContext binding, priority 100 and the interception kinds it handles.
 * get builds a new interceptor instance on every call. When the creational context already tracks
 * dependent instances, get records the new instance with the parent. intercept forwards
 * around-invoke calls to the instance's aroundInvoke, and intercepts agrees with it that no other
 * kind is handled.
 */
package io.quarkus.arc.impl;

import io.quarkus.arc.InjectableInterceptor;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.control.ActivateRequestContext_Shared_AnnotationLiteral;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.spi.InterceptionType;
import javax.interceptor.InvocationContext;

/**
 * Interceptor bean for ActivateRequestContextInterceptor, bound to @ActivateRequestContext at
 * priority 100; it only takes part in around-invoke interception.
 */
public class ActivateRequestContextInterceptor_Bean implements InjectableInterceptor, Supplier {

    /**
     * Holds only the interceptor class, wrapped as unmodifiable.
     */
    private final Set types;
    /**
     * The one binding that selects this interceptor.
     */
    private final Set bindings;

    public ActivateRequestContextInterceptor_Bean() {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            HashSet types = new HashSet();
            types.add(Class.forName("io.quarkus.arc.impl.ActivateRequestContextInterceptor", true, classLoader));
            this.types = Collections.unmodifiableSet(types);
            HashSet bindings = new HashSet();
            // A fresh literal works because AnnotationLiteral equality compares annotation type
            // and members, so it equals any @ActivateRequestContext occurrence.
            bindings.add(new ActivateRequestContext_Shared_AnnotationLiteral());
            this.bindings = bindings;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public String getIdentifier() {
        return "dbf1993ec212e2fe67e79bbe5aaa6fa38a029def";
    }

    public Object get() {
        return this;
    }

    public ActivateRequestContextInterceptor create(CreationalContext creationalContext) {
        // Plain constructor call; the interceptor has no injected fields to fill here.
        return new ActivateRequestContextInterceptor();
    }

    public ActivateRequestContextInterceptor get(CreationalContext creationalContext) {
        ActivateRequestContextInterceptor instance = create(creationalContext);
        // Requires the context to be a CreationalContextImpl; any other implementation fails this
        // cast with ClassCastException.
        if (((CreationalContextImpl) creationalContext).hasDependentInstances()) {
            CreationalContextImpl.addDependencyToParent(this, instance, creationalContext);
        }
        return instance;
    }

    public Set getTypes() {
        return types;
    }

    public Class getBeanClass() {
        return ActivateRequestContextInterceptor.class;
    }

    public Set getInterceptorBindings() {
        return bindings;
    }

    /**
     * True only for AROUND_INVOKE; for example AROUND_CONSTRUCT or POST_CONSTRUCT give false.
     */
    public boolean intercepts(InterceptionType type) {
        return InterceptionType.AROUND_INVOKE.equals(type);
    }

    public Object intercept(InterceptionType type, Object instance, InvocationContext context) throws Exception {
        if (InterceptionType.AROUND_INVOKE.equals(type)) {
            return ((ActivateRequestContextInterceptor) instance).aroundInvoke(context);
        }
        // Any other interception kind returns null without touching the instance, matching what
        // intercepts reports.
        return null;
    }

    public int getPriority() {
        // Under the interceptor priority rules, lower values run earlier, so 100 places it before
        // interceptors with higher priority numbers.
        return 100;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
