/*
 * Configures the Cassandra client recorder at startup through five calls in a fixed order: runtime
 * properties from the shared client configuration, a metrics configuration, a no-op metric
 * registry, compression, and the injected Netty event loop flag. All five calls go to the single
 * recorder instance created in slot 0. Nothing is read from or written to the context.
 */
package io.quarkus.deployment.steps;

import com.datastax.oss.quarkus.runtime.api.config.CassandraClientConfig;
import com.datastax.oss.quarkus.runtime.internal.metrics.MetricsConfig;
import com.datastax.oss.quarkus.runtime.internal.quarkus.CassandraClientRecorder;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * BUILD STEP
 * <ol>
 * <li>com.datastax.oss.quarkus.runtime.internal.quarkus.CassandraClientRecorder#configureRuntimeProperties(com.datastax.oss.quarkus.runtime.api.config.CassandraClientConfig)</li>
 * <li>com.datastax.oss.quarkus.runtime.internal.quarkus.CassandraClientRecorder#configureMetrics(com.datastax.oss.quarkus.runtime.internal.metrics.MetricsConfig)</li>
 * <li>com.datastax.oss.quarkus.runtime.internal.quarkus.CassandraClientRecorder#setNoopMetricRegistry()</li>
 * <li>com.datastax.oss.quarkus.runtime.internal.quarkus.CassandraClientRecorder#configureCompression(java.lang.String)</li>
 * <li>com.datastax.oss.quarkus.runtime.internal.quarkus.CassandraClientRecorder#setInjectedNettyEventLoop(boolean)</li>
 * </ol>
 */

public class CassandraClientProcessor$configureRuntimeProperties415902352 implements StartupTask {

    public void deploy(final StartupContext context) {
        Object[] locals = new Object[8];
        deploy_0(context, locals);
    }

    public void deploy_0(final StartupContext context, final Object[] locals) {
        locals[1] = Config.CassandraClientConfig_2;
        locals[0] = new CassandraClientRecorder();
        Object clientConfig = locals[1];
        Object recorder = locals[0];
        ((CassandraClientRecorder) recorder).configureRuntimeProperties((CassandraClientConfig) clientConfig);
        // The metrics configuration is built with metrics disabled and with empty node and session
        // metric lists. Slots 3 and 5 refer to the lists in slots 2 and 4, so the setters receive
        // those same two empty lists.
        locals[6] = new MetricsConfig();
        locals[2] = new ArrayList();
        locals[3] = locals[2];
        locals[4] = new ArrayList();
        locals[5] = locals[4];
        Object metricsConfig = locals[6];
        Boolean metricsEnabled = false;
        ((MetricsConfig) metricsConfig).setMetricsEnabled(metricsEnabled);
        Object nodeMetrics = locals[3];
        ((MetricsConfig) metricsConfig).setMetricsNodeEnabled((List) nodeMetrics);
        Object sessionMetrics = locals[5];
        ((MetricsConfig) metricsConfig).setMetricsSessionEnabled((List) sessionMetrics);
        // Slot 7 holds the same MetricsConfig as slot 6, now with all three settings applied,
        // before it goes to configureMetrics.
        locals[7] = metricsConfig;
        Object configuredMetrics = locals[7];
        ((CassandraClientRecorder) recorder)
                .configureMetrics((MetricsConfig) configuredMetrics);
        ((CassandraClientRecorder) recorder).setNoopMetricRegistry();
        ((CassandraClientRecorder) recorder).configureCompression("none");
        // The boxed true is unboxed when passed to setInjectedNettyEventLoop(boolean).
        Boolean injectedEventLoop = true;
        ((CassandraClientRecorder) recorder).setInjectedNettyEventLoop(injectedEventLoop);
    }

}
