/*
 * Startup task that hands SmallRyeMetricsRecorder the ShutdownContext stored in the startup
 * context, so the recorder can arrange for metric registries to be dropped at shutdown; deploy
 * only allocates the one-slot array.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder;

/**
 * BUILD STEP
 * <ol>
 * <li>io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder#dropRegistriesAtShutdown(io.quarkus.runtime.ShutdownContext)</li>
 * </ol>
 */
public class SmallRyeMetricsProcessor$dropRegistriesAtShutdown_2138000565 implements StartupTask {

    public void deploy(final StartupContext context) {
        Object[] locals = new Object[1];
        deploy_0(context, locals);
    }

    public void deploy_0(final StartupContext context, final Object[] locals) {
        locals[0] = new SmallRyeMetricsRecorder();
        // The ShutdownContext is looked up under its class name; anything else stored under that
        // key fails the cast on the next line with ClassCastException.
        Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        ((SmallRyeMetricsRecorder) locals[0]).dropRegistriesAtShutdown((ShutdownContext) shutdownContext);
    }

}
