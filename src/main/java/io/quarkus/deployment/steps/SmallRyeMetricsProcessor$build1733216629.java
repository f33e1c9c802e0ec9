/*
 * Creates the metric registries by handing a new SmallRyeMetricsRecorder the bean container stored
 * under "proxykey127"; it reads that one context value and stores nothing back.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder;

public class SmallRyeMetricsProcessor$build1733216629 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new SmallRyeMetricsRecorder();
        Object beanContainer = context.getValue("proxykey127");
        ((SmallRyeMetricsRecorder)slots[0]).createRegistries((BeanContainer)beanContainer);
    }
}
