/*
 * Client proxy for the application-scoped MetricName bean. Every MetricName method, and toString,
 * looks up the current contextual instance and delegates to it, so the proxy holds no instance of
 * its own. The scope's context is captured once when the proxy is built, so that scope must be
 * active at that time.
 */
package io.smallrye.metrics.interceptors;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.CreationalContextImpl;

import javax.enterprise.inject.spi.AnnotatedMember;
import javax.enterprise.inject.spi.InjectionPoint;

public class MetricNameFactory_ProducerMethod_metricName_75eed827f480e60dbfa390264b4c5c60dc12bde0_ClientProxy implements ClientProxy, MetricName {
    private final MetricNameFactory_ProducerMethod_metricName_75eed827f480e60dbfa390264b4c5c60dc12bde0_Bean bean;
    private final InjectableContext context;

    public MetricNameFactory_ProducerMethod_metricName_75eed827f480e60dbfa390264b4c5c60dc12bde0_ClientProxy(MetricNameFactory_ProducerMethod_metricName_75eed827f480e60dbfa390264b4c5c60dc12bde0_Bean bean) {
        this.bean = bean;
        // Asks the container for the context of the bean's scope, application scope here, and
        // keeps it for all later lookups.
        this.context = Arc.container().getActiveContext(bean.getScope());
    }

    /**
     * First tries an existing instance via get(bean). Only on null does it pass a fresh creational
     * context, letting the context create the instance through the bean's create method.
     */
    private MetricName arc$delegate() {
        MetricNameFactory_ProducerMethod_metricName_75eed827f480e60dbfa390264b4c5c60dc12bde0_Bean bean = this.bean;
        InjectableContext context = this.context;
        MetricName instance = (MetricName)context.get(bean);
        if (instance == null) {
            CreationalContextImpl creationalContext = new CreationalContextImpl(bean);
            instance = (MetricName)context.get(bean, creationalContext);
        }

        return instance;
    }

    public Object arc_contextualInstance() {
        return this.arc$delegate();
    }

    public InjectableBean arc_bean() {
        return this.bean;
    }

    public String of(String name) {
        return this.arc$delegate().of(name);
    }

    /**
     * Delegates instead of describing the proxy, so the text comes from the underlying MetricName.
     */
    public String toString() {
        return this.arc$delegate().toString();
    }

    public String of(InjectionPoint point) {
        return this.arc$delegate().of(point);
    }

    public String of(AnnotatedMember member) {
        return this.arc$delegate().of(member);
    }
}
