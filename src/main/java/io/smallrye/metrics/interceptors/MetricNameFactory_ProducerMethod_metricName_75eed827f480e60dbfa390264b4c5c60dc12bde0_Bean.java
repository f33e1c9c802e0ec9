/*
 * Registers the MetricName produced by MetricNameFactory.metricName as an application-scoped bean.
 * get returns a lazily created client proxy. create calls the producer on the declaring factory
 * with an injected BeanManager. The declaring bean arrives through the constructor's supplier,
 * which must provide a reference provider that returns a ClientProxy and is also an
 * InjectableBean, because create and getDeclaringBean cast its value both ways.
 */
package io.smallrye.metrics.interceptors;

import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.BeanManagerProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.FixedValueSupplier;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.IllegalProductException;
import javax.enterprise.inject.spi.BeanManager;

public class MetricNameFactory_ProducerMethod_metricName_75eed827f480e60dbfa390264b4c5c60dc12bde0_Bean implements InjectableBean, Supplier {
    private final Set types;
    /**
     * Volatile and set without locking, so concurrent first calls may each build a proxy.
     */
    private volatile MetricNameFactory_ProducerMethod_metricName_75eed827f480e60dbfa390264b4c5c60dc12bde0_ClientProxy proxy;
    /**
     * Supplies the declaring factory's bean, used both to obtain the factory instance and as the
     * value of getDeclaringBean.
     */
    private final Supplier declaringProviderSupplier;
    private final Supplier injectProviderSupplier1;

    private MetricNameFactory_ProducerMethod_metricName_75eed827f480e60dbfa390264b4c5c60dc12bde0_ClientProxy proxy() {
        MetricNameFactory_ProducerMethod_metricName_75eed827f480e60dbfa390264b4c5c60dc12bde0_ClientProxy proxy = this.proxy;
        if (proxy == null) {
            proxy = new MetricNameFactory_ProducerMethod_metricName_75eed827f480e60dbfa390264b4c5c60dc12bde0_ClientProxy(this);
            this.proxy = proxy;
        }

        return proxy;
    }

    public MetricNameFactory_ProducerMethod_metricName_75eed827f480e60dbfa390264b4c5c60dc12bde0_Bean(Supplier declaringProviderSupplier) {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            this.declaringProviderSupplier = declaringProviderSupplier;
            BeanManagerProvider beanManagerProvider = new BeanManagerProvider();
            // The BeanManager provider is fixed here rather than passed in.
            this.injectProviderSupplier1 = new FixedValueSupplier(beanManagerProvider);
            HashSet set = new HashSet();
            // Bean types are Object and MetricName.
            Class type = Class.forName("java.lang.Object", true, classLoader);
            set.add(type);
            type = Class.forName("io.smallrye.metrics.interceptors.MetricName", true, classLoader);
            set.add(type);
            this.types = Collections.unmodifiableSet(set);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public String getIdentifier() {
        return "5d7a0ca98f2c6c82ee679397e0f5068453bbe3d4";
    }

    public Object get() {
        return this;
    }

    /**
     * Steps run in order: get the factory proxy, unwrap its contextual instance, resolve the
     * BeanManager, and call the producer. Every throwable, including the null check below, is
     * rethrown unchanged.
     */
    public MetricName create(CreationalContext context) {
        try {
            // The declaring factory is looked up under a new creational context for this bean, not
            // as a child of the caller's context. Only the BeanManager is tracked under the
            // caller.
            CreationalContextImpl declaringContext = new CreationalContextImpl(this);
            ClientProxy declaringProxy = (ClientProxy)((InjectableReferenceProvider)this.declaringProviderSupplier.get()).get(declaringContext);
            // Unwraps the proxy so metricName is called on the actual factory instance.
            MetricNameFactory factory = (MetricNameFactory)declaringProxy.arc_contextualInstance();
            InjectableReferenceProvider provider = (InjectableReferenceProvider)this.injectProviderSupplier1.get();
            CreationalContextImpl childContext = CreationalContextImpl.child(provider, context);
            BeanManager beanManager = (BeanManager)provider.get(childContext);
            MetricName name = factory.metricName(beanManager);
            // An application-scoped product cannot be null, so a null from metricName becomes an
            // IllegalProductException.
            if (name != null) {
                return name;
            } else {
                throw new IllegalProductException("Normal scoped producer method may not return null: io.smallrye.metrics.interceptors.MetricNameFactory.metricName()");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public MetricName get(CreationalContext context) {
        return this.proxy();
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        return ApplicationScoped.class;
    }

    public InjectableBean getDeclaringBean() {
        return (InjectableBean)this.declaringProviderSupplier.get();
    }

    /**
     * Reports the declaring class MetricNameFactory, not MetricName.
     */
    public Class getBeanClass() {
        return MetricNameFactory.class;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T)thrown;
    }
}
