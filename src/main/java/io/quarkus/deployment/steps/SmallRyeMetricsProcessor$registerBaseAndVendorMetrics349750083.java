/*
 * Startup task that creates one SmallRyeMetricsRecorder and calls registerBaseMetrics and then
 * registerVendorMetrics on it; deploy only allocates the one-slot array.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder;

/**
 * BUILD STEP
 * <ol>
 * <li>io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder#registerBaseMetrics()</li>
 * <li>io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder#registerVendorMetrics()</li>
 * </ol>
 */
public class SmallRyeMetricsProcessor$registerBaseAndVendorMetrics349750083 implements StartupTask {

    public void deploy(final StartupContext context) {
        Object[] locals = new Object[1];
        deploy_0(context, locals);
    }

    public void deploy_0(final StartupContext context, final Object[] locals) {
        // A single recorder serves both calls, with base metrics registered before vendor metrics.
        locals[0] = new SmallRyeMetricsRecorder();
        ((SmallRyeMetricsRecorder) locals[0]).registerBaseMetrics();
        ((SmallRyeMetricsRecorder) locals[0]).registerVendorMetrics();
    }

}
