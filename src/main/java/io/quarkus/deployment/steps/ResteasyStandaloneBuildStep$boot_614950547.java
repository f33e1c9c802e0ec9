/*
 * Starts the standalone RESTEasy server at boot. A new ResteasyStandaloneRecorder gets the Vert.x
 * supplier, shutdown context, bean container, executor and HTTP configuration, and what start
 * returns is stored in the context under "proxykey136". It reads "proxykey105", which
 * VertxCoreProcessor$build stores, and "proxykey91", which ThreadPoolSetup$createExecutor stores,
 * so both of those tasks have to run before this one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

public class ResteasyStandaloneBuildStep$boot_614950547 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        // Two slots suffice: index 0 holds the recorder and index 1 the HTTP configuration.
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[1] = Config.HttpConfiguration_2;
        slots[0] = new ResteasyStandaloneRecorder();
        Object vertx = context.getValue("proxykey105");
        Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        Object beanContainer = context.getValue("proxykey127");
        Boolean isVirtual = false;
        Boolean isDefaultResourcesPath = true;
        Object executor = context.getValue("proxykey91");
        Object httpConfiguration = slots[1];
        context.putValue("proxykey136",
                ((ResteasyStandaloneRecorder) slots[0]).start((Supplier)vertx, (ShutdownContext)shutdownContext, (BeanContainer)beanContainer, isVirtual, isDefaultResourcesPath, (Executor)executor, (HttpConfiguration)httpConfiguration));
    }
}
