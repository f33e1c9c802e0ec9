/*
 * Subclasses MetricNameFactory and forwards metricName and toString to the contextual instance of
 * MetricNameFactory_Bean, which the bean's scope context creates on first use. While bean is still
 * null, during the superclass constructor, calls fall back to the inherited code.
 */
package io.smallrye.metrics.interceptors;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.CreationalContextImpl;

import javax.enterprise.inject.spi.BeanManager;

/**
 * Client proxy for MetricNameFactory; methods forward to the instance held by the
 * application-scoped context.
 */
public class MetricNameFactory_ClientProxy extends MetricNameFactory implements ClientProxy {

    private final MetricNameFactory_Bean bean;
    private final InjectableContext context;

    public MetricNameFactory_ClientProxy(MetricNameFactory_Bean bean) {
        this.bean = bean;
        this.context = Arc.container().getActiveContext(bean.getScope());
    }

    /**
     * Looks up the instance first without a creational context, so only a missing instance leads
     * to creation.
     */
    private MetricNameFactory arc$delegate() {
        Object instance = context.get(bean);
        if (instance == null) {
            instance = context.get(bean, new CreationalContextImpl(bean));
        }
        return (MetricNameFactory) instance;
    }

    public Object arc_contextualInstance() {
        return arc$delegate();
    }

    public InjectableBean arc_bean() {
        return bean;
    }

    @Override
    MetricName metricName(BeanManager beanManager) {
        if (bean != null) {
            // metricName is package-private, so only code in this package reaches it through the
            // proxy. The BeanManager is passed on unchanged.
            return arc$delegate().metricName(beanManager);
        }
        return super.metricName(beanManager);
    }

    @Override
    public String toString() {
        if (bean != null) {
            return arc$delegate().toString();
        }
        return super.toString();
    }
}
