/*
 * Describes the ManagedExecutor returned by the provider's getAllManagedExecutor method as a
 * singleton bean. create resolves the declaring provider bean through the supplier, unwraps its
 * client proxy to reach the real provider instance and calls the producer method on it. get asks
 * the singleton context for the one stored executor, which the context creates through create when
 * missing. No client proxy is involved, so injection points receive the executor object itself.
 */
package io.quarkus.smallrye.context.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.inject.Singleton;

import org.eclipse.microprofile.context.ManagedExecutor;

/**
 * Singleton default bean for the ManagedExecutor produced by
 * SmallRyeContextPropagationProvider.getAllManagedExecutor; @Typed limits its types to
 * ManagedExecutor and Object.
 */
public class SmallRyeContextPropagationProvider_ProducerMethod_getAllManagedExecutor_53559dd24f340399a1363a39b515a7c24c4b8c87_Bean implements InjectableBean, Supplier {

    private final Set types;
    /**
     * Yields the declaring provider bean; create and getDeclaringBean call it each time instead of
     * resolving it once in the constructor.
     */
    private final Supplier declaringProviderSupplier;

    public SmallRyeContextPropagationProvider_ProducerMethod_getAllManagedExecutor_53559dd24f340399a1363a39b515a7c24c4b8c87_Bean(Supplier declaringProviderSupplier) {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            this.declaringProviderSupplier = declaringProviderSupplier;
            HashSet types = new HashSet();
            types.add(Class.forName("org.eclipse.microprofile.context.ManagedExecutor", true, classLoader));
            types.add(Class.forName("java.lang.Object", true, classLoader));
            this.types = Collections.unmodifiableSet(types);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public String getIdentifier() {
        return "c74a566b09736edafd5cbb5060595bbaf5c46769";
    }

    public Object get() {
        return this;
    }

    public ManagedExecutor create(CreationalContext creationalContext) {
        // The provider bean's get returns its client proxy; arc_contextualInstance swaps it for
        // the instance held by the application context, so the producer runs on that instance
        // directly rather than through forwarding.
        SmallRyeContextPropagationProvider declaringProvider = (SmallRyeContextPropagationProvider) ((ClientProxy) ((InjectableReferenceProvider) declaringProviderSupplier
                .get()).get(new CreationalContextImpl(this))).arc_contextualInstance();
        return declaringProvider.getAllManagedExecutor();
    }

    public ManagedExecutor get(CreationalContext creationalContext) {
        // The singleton context is fetched on every call and must be active; it hands back its
        // stored executor or builds one through create.
        return (ManagedExecutor) Arc.container().getActiveContext(Singleton.class).get(this, new CreationalContextImpl(this));
    }

    public Set getTypes() {
        return types;
    }

    public Class getScope() {
        return Singleton.class;
    }

    public InjectableBean getDeclaringBean() {
        return (InjectableBean) declaringProviderSupplier.get();
    }

    public Class getBeanClass() {
        return SmallRyeContextPropagationProvider.class;
    }

    /**
     * Flagged as a default bean, which lets the container prefer another ManagedExecutor bean when
     * one is present.
     */
    public boolean isDefaultBean() {
        return true;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
