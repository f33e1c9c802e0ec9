/*
 * Builds the metrics endpoint's routes and handlers from one recorder and stores each result in
 * the context under its own key.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder;

public class SmallRyeMetricsProcessor$createRoute_1294367046 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new SmallRyeMetricsRecorder();
        Object recorder = slots[0];
        context.putValue("proxykey101", ((SmallRyeMetricsRecorder)recorder).route("/metrics/*"));
        context.putValue("proxykey107", ((SmallRyeMetricsRecorder)recorder).route("/metrics"));
        // handler("/metrics") is called twice, and each result goes under a different key, so the
        // two keys hold the returns of separate calls.
        context.putValue("proxykey116", ((SmallRyeMetricsRecorder)recorder).handler("/metrics"));
        context.putValue("proxykey119", ((SmallRyeMetricsRecorder)recorder).handler("/metrics"));
    }
}
