/*
 * Creates the application's executor from the thread pool configuration and the shutdown context,
 * with the launch mode fixed to NORMAL, and stores it under "proxykey91". The RESTEasy boot task
 * and the context propagation task both read that key, so this task has to run before them.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.generated.Config;

public class ThreadPoolSetup$createExecutor_168269452 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[1] = Config.ThreadPoolConfig_2;
        slots[0] = new ExecutorRecorder();
        Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        Object threadPoolConfig = slots[1];
        LaunchMode mode = LaunchMode.NORMAL;
        context.putValue("proxykey91", ((ExecutorRecorder)slots[0]).setupRunTime((ShutdownContext)shutdownContext, (ThreadPoolConfig)threadPoolConfig, mode));
    }
}
