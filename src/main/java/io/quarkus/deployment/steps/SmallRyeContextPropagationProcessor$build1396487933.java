/*
 * Configures SmallRye Context Propagation at runtime. A new recorder gets the bean container from
 * "proxykey127" and the executor that ThreadPoolSetup$createExecutor stores under "proxykey91", so
 * that task runs first. The same executor is cast to Executor in the RESTEasy boot task and to
 * ExecutorService here.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.concurrent.ExecutorService;

public class SmallRyeContextPropagationProcessor$build1396487933 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new SmallRyeContextPropagationRecorder();
        Object beanContainer = context.getValue("proxykey127");
        Object executorService = context.getValue("proxykey91");
        ((SmallRyeContextPropagationRecorder)slots[0]).configureRuntime((BeanContainer)beanContainer, (ExecutorService)executorService);
    }
}
