/*
 * Builds the application's session from state that the setters must fill in before the first
 * produce call. Contact points, local datacenter and keyspace come from the settings when present,
 * compression is always passed, and the event loop is passed when one was set. The driver session
 * is wrapped in DefaultQuarkusCqlSession and produced as an ApplicationScoped bean.
 */
package com.datastax.oss.quarkus.runtime.internal.quarkus;

import com.datastax.oss.driver.api.core.CqlSession;
import com.datastax.oss.driver.api.core.CqlSessionBuilder;
import com.datastax.oss.quarkus.runtime.api.config.CassandraClientConfig;
import com.datastax.oss.quarkus.runtime.api.session.QuarkusCqlSession;
import com.datastax.oss.quarkus.runtime.internal.metrics.MetricsConfig;
import com.datastax.oss.quarkus.runtime.internal.session.DefaultQuarkusCqlSession;

import io.netty.channel.EventLoopGroup;

import java.net.InetSocketAddress;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.inject.Produces;

import org.eclipse.microprofile.metrics.MetricRegistry;

/**
 * Holds the client settings that CassandraClientRecorder hands over, and produces the session from
 * them.
 */
@ApplicationScoped
public class CassandraClientProducer {

    /**
     * Used when a contact point names no port.
     */
    private static final int DEFAULT_PORT = 9042;

    private CassandraClientConfig config;
    private String protocolCompression;
    private MetricsConfig metricsConfig;
    private MetricRegistry metricRegistry;
    private EventLoopGroup mainEventLoop;

    @Produces
    @ApplicationScoped
    public QuarkusCqlSession createCassandraClient() {
        CqlSessionBuilder builder = CqlSession.builder();
        // Needs setCassandraClientConfig to have run first, or config is null here. Each entry
        // goes through toAddress, so one malformed port fails the whole build.
        config.contactPoints.ifPresent(points -> points.forEach(point -> builder.addContactPoint(toAddress(point))));
        config.localDatacenter.ifPresent(builder::withLocalDatacenter);
        config.keyspace.ifPresent(builder::withKeyspace);
        builder.withCompression(protocolCompression);
        // Set only when the recorder found the Netty main event loop. Otherwise the builder gets
        // no executor from here.
        if (mainEventLoop != null) {
            builder.withExecutor(mainEventLoop);
        }
        return new DefaultQuarkusCqlSession(builder.build());
    }

    private static InetSocketAddress toAddress(String contactPoint) {
        contactPoint = contactPoint.trim();
        // Splits at the last colon. " node1:9043" is trimmed and gives host node1, port 9043.
        // "node1" gives port 9042, and "node1:" throws NumberFormatException on the empty port.
        int colon = contactPoint.lastIndexOf(':');
        if (colon < 0) {
            return new InetSocketAddress(contactPoint, DEFAULT_PORT);
        }
        return new InetSocketAddress(contactPoint.substring(0, colon),
                Integer.parseInt(contactPoint.substring(colon + 1)));
    }

    public CassandraClientConfig getCassandraClientConfig() {
        return config;
    }

    public void setCassandraClientConfig(CassandraClientConfig config) {
        this.config = config;
    }

    public String getProtocolCompression() {
        return protocolCompression;
    }

    public void setProtocolCompression(String compression) {
        this.protocolCompression = compression;
    }

    public MetricsConfig getMetricsConfig() {
        return metricsConfig;
    }

    public void setMetricsConfig(MetricsConfig config) {
        this.metricsConfig = config;
    }

    public MetricRegistry getMetricRegistry() {
        return metricRegistry;
    }

    public void setMetricRegistry(MetricRegistry registry) {
        this.metricRegistry = registry;
    }

    public EventLoopGroup getMainEventLoop() {
        return mainEventLoop;
    }

    /**
     * Optional: it stays null unless the recorder's injected-event-loop flag is on.
     */
    public void setMainEventLoop(EventLoopGroup group) {
        this.mainEventLoop = group;
    }
}
