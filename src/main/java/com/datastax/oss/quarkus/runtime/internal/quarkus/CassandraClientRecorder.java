package com.datastax.oss.quarkus.runtime.internal.quarkus;

import com.datastax.oss.quarkus.runtime.api.config.CassandraClientConfig;
import com.datastax.oss.quarkus.runtime.api.session.QuarkusCqlSession;
import com.datastax.oss.quarkus.runtime.internal.metrics.MetricsConfig;

import io.netty.channel.EventLoopGroup;
import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.netty.MainEventLoopGroup;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.annotations.Recorder;
import io.smallrye.metrics.MetricsRegistryImpl;

import javax.enterprise.context.ApplicationScoped;

import org.eclipse.microprofile.metrics.MetricRegistry;

/**
 * Records the client settings while the application starts, and hands them to the
 * CassandraClientProducer bean in buildClient. Each startup step makes its own
 * recorder, so what it is given is kept in static fields.
 */
@Recorder
public class CassandraClientRecorder {

    /**
     * Volatile so values set by one startup step are visible to the thread that runs buildClient.
     */
    private static volatile CassandraClientConfig config;
    private static volatile MetricsConfig metricsConfig;
    private static volatile MetricRegistry metricRegistry;
    private static volatile String protocolCompression;
    /**
     * When false the producer gets no event loop and the builder keeps its default.
     */
    private static volatile boolean injectedNettyEventLoop;

    public void configureRuntimeProperties(CassandraClientConfig config) {
        CassandraClientRecorder.config = config;
    }

    public void configureMetrics(MetricsConfig metricsConfig) {
        CassandraClientRecorder.metricsConfig = metricsConfig;
    }

    /**
     * With metrics off, the client gets a registry of its own that no metrics endpoint reports.
     */
    public void setNoopMetricRegistry() {
        metricRegistry = new MetricsRegistryImpl();
    }

    public void configureCompression(String protocolCompression) {
        CassandraClientRecorder.protocolCompression = protocolCompression;
    }

    public void setInjectedNettyEventLoop(boolean injectedNettyEventLoop) {
        CassandraClientRecorder.injectedNettyEventLoop = injectedNettyEventLoop;
    }

    /**
     * Copies the recorded settings into the producer; this must come before any use of the
     * session, which reads them when built.
     */
    public RuntimeValue<QuarkusCqlSession> buildClient(ShutdownContext shutdown, BeanContainer beanContainer) {
        CassandraClientProducer producer = beanContainer.instance(CassandraClientProducer.class);
        producer.setCassandraClientConfig(config);
        producer.setMetricsConfig(metricsConfig);
        producer.setMetricRegistry(metricRegistry);
        producer.setProtocolCompression(protocolCompression);
        // Set only when the Netty main event loop was injected.
        if (injectedNettyEventLoop) {
            producer.setMainEventLoop(beanContainer.instance(EventLoopGroup.class, MainEventLoopGroup.Literal.INSTANCE));
        }
        // This is the client proxy; no session is opened here.
        QuarkusCqlSession session = beanContainer.instance(QuarkusCqlSession.class);
        shutdown.addShutdownTask(() -> {
            // Closes the session only if one was opened; calling the proxy would open one first.
            Object opened = Arc.container().getActiveContext(ApplicationScoped.class)
                    .get(((ClientProxy) session).arc_bean());
            // Null means no session was ever created, so there is nothing to close.
            if (opened != null) {
                ((QuarkusCqlSession) opened).close();
            }
        });
        // Returns the proxy, so holders of the value open the session on their first call.
        return new RuntimeValue<>(session);
    }
}
