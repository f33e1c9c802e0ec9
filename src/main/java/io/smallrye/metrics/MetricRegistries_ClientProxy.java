/*
 * Stands in for a MetricRegistries instance and forwards registry lookups and cleanUp to the
 * contextual instance of MetricRegistries_Bean, found through the context of the bean's scope.
 * While bean is still null, which is the case while the MetricRegistries constructor runs, each
 * override runs the inherited method instead.
 */
package io.smallrye.metrics;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.CreationalContextImpl;

import org.eclipse.microprofile.metrics.MetricRegistry;

/**
 * Client proxy for MetricRegistries; methods forward to the instance held by the application-scoped
 * context.
 */
public class MetricRegistries_ClientProxy extends MetricRegistries implements ClientProxy {

    private final MetricRegistries_Bean bean;
    private final InjectableContext context;

    public MetricRegistries_ClientProxy(MetricRegistries_Bean bean) {
        this.bean = bean;
        // The scope context is fixed here. A null bean throws NullPointerException before
        // construction completes.
        this.context = Arc.container().getActiveContext(((InjectableBean) bean).getScope());
    }

    private MetricRegistries arc$delegate() {
        Object instance = context.get(bean);
        if (instance == null) {
            // The instance is created through the bean only when the context holds none yet.
            instance = context.get(bean, new CreationalContextImpl(bean));
        }
        return (MetricRegistries) instance;
    }

    public Object arc_contextualInstance() {
        return arc$delegate();
    }

    public InjectableBean arc_bean() {
        return bean;
    }

    @Override
    public MetricRegistry getApplicationRegistry() {
        if (bean != null) {
            // Returns the delegate's registry object itself, not a proxy for it.
            return arc$delegate().getApplicationRegistry();
        }
        return super.getApplicationRegistry();
    }

    @Override
    public MetricRegistry getBaseRegistry() {
        if (bean != null) {
            return arc$delegate().getBaseRegistry();
        }
        return super.getBaseRegistry();
    }

    @Override
    public MetricRegistry getVendorRegistry() {
        if (bean != null) {
            return arc$delegate().getVendorRegistry();
        }
        return super.getVendorRegistry();
    }

    @Override
    public void cleanUp() {
        if (bean != null) {
            arc$delegate().cleanUp();
            // Returning here keeps super.cleanUp from also running on the proxy after the delegate
            // has cleaned up.
            return;
        }
        super.cleanUp();
    }

    @Override
    public String toString() {
        if (bean != null) {
            return arc$delegate().toString();
        }
        return super.toString();
    }
}
