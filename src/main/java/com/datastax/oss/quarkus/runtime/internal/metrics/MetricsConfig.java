/*
 * Holds the metrics switch and the lists of enabled node and session metrics. The setters only
 * store the references they are given, with no copying or checks.
 */
package com.datastax.oss.quarkus.runtime.internal.metrics;

import java.util.List;

/**
 * Metrics settings of the Cassandra client, recorded at build time.
 */
public class MetricsConfig {

    private boolean metricsEnabled;
    private List<String> metricsNodeEnabled;
    private List<String> metricsSessionEnabled;

    public void setMetricsEnabled(boolean metricsEnabled) {
        this.metricsEnabled = metricsEnabled;
    }

    public void setMetricsNodeEnabled(List<String> metricsNodeEnabled) {
        this.metricsNodeEnabled = metricsNodeEnabled;
    }

    public void setMetricsSessionEnabled(List<String> metricsSessionEnabled) {
        this.metricsSessionEnabled = metricsSessionEnabled;
    }
}
