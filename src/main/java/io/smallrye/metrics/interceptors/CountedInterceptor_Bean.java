/*
 * Registers CountedInterceptor with the ArC container as an interceptor bean for the Counted
 * binding. It follows the same flow as the other interceptor beans here: the constructor fills the
 * type and binding sets, create assembles the interceptor from Bean metadata and a MetricRegistry,
 * and intercept forwards around-invoke calls to countedMethod and around-construct calls to
 * countedConstructor. Any other interception kind is neither claimed by intercepts nor acted on by
 * intercept.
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
import org.eclipse.microprofile.metrics.annotation.Counted_Shared_AnnotationLiteral;

public class CountedInterceptor_Bean implements InjectableInterceptor, Supplier {
    private final Set types;
    private final Set bindings;
    /**
     * Its provider is fixed at construction. The registry provider in the next field is supplied
     * by whoever builds this bean.
     */
    private final Supplier injectProviderSupplier1;
    private final Supplier injectProviderSupplier2;

    public CountedInterceptor_Bean(Supplier injectProviderSupplier2) {
        try {
            // Class.forName with true initializes CountedInterceptor as it loads it through the
            // context class loader.
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            InterceptedBeanMetadataProvider interceptedBeanMetadataProvider = new InterceptedBeanMetadataProvider();
            this.injectProviderSupplier1 = new FixedValueSupplier(interceptedBeanMetadataProvider);
            this.injectProviderSupplier2 = injectProviderSupplier2;
            HashSet set = new HashSet();
            Class type = Class.forName("io.smallrye.metrics.interceptors.CountedInterceptor", true, classLoader);
            set.add(type);
            // Only the interceptor class is a bean type here; Object is not added.
            this.types = Collections.unmodifiableSet(set);
            set = new HashSet();
            String[] emptyTags = AnnotationLiterals.EMPTY_STRING_ARRAY;
            // The member values are the annotation's defaults; every member is @Nonbinding, so the
            // binding matches by annotation type only.
            Counted_Shared_AnnotationLiteral binding = new Counted_Shared_AnnotationLiteral(false, "", "", "", false, emptyTags, "none");
            set.add(binding);
            this.bindings = set;
        } catch (Throwable thrown) {
            // Any failure while loading the class or building the literal is rethrown as is
            // through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    public String getIdentifier() {
        return "6f7f60318b9176f7a2951862207da11ad54a8ec7";
    }

    public Object get() {
        return this;
    }

    /**
     * Order matters only for pairing: the first provider yields the Bean the interceptor is
     * attached to, and the second yields the registry. Both are resolved in child contexts of the
     * given one, so the caller's context owns them.
     */
    public CountedInterceptor create(CreationalContext context) {
        InjectableReferenceProvider provider = (InjectableReferenceProvider)this.injectProviderSupplier1.get();
        CreationalContextImpl beanContext = CreationalContextImpl.child(provider, context);
        Bean bean = (Bean)provider.get(beanContext);
        provider = (InjectableReferenceProvider)this.injectProviderSupplier2.get();
        CreationalContextImpl registryContext = CreationalContextImpl.child(provider, context);
        MetricRegistry registry = (MetricRegistry)provider.get(registryContext);
        CountedInterceptor interceptor = new CountedInterceptor(bean, registry);
        return interceptor;
    }

    /**
     * Requires a CreationalContextImpl, because the cast fails for other CreationalContext types.
     * The interceptor joins the parent's dependents only when creating it produced dependent
     * instances.
     */
    public CountedInterceptor get(CreationalContext context) {
        CountedInterceptor interceptor = this.create(context);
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
        return CountedInterceptor.class;
    }

    public Set getInterceptorBindings() {
        return this.bindings;
    }

    /**
     * Accepts exactly the two kinds intercept can handle.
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
     * Around-construct returns null after countedConstructor runs. Around-invoke hands back
     * countedMethod's result, so the intercepted method's return value passes through it.
     */
    public Object intercept(InterceptionType type, Object interceptor, InvocationContext context) throws Exception {
        if (!InterceptionType.AROUND_INVOKE.equals(type)) {
            if (!InterceptionType.AROUND_CONSTRUCT.equals(type)) {
                return null;
            } else {
                ((CountedInterceptor)interceptor).countedConstructor(context);
                return null;
            }
        } else {
            return ((CountedInterceptor)interceptor).countedMethod(context);
        }
    }

    /**
     * Same priority, 1010, as the ConcurrentGauge interceptor bean.
     */
    public int getPriority() {
        return 1010;
    }

    /**
     * Lets checked exceptions escape a constructor that declares none, by relying on the erased
     * cast to T.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T)thrown;
    }
}
