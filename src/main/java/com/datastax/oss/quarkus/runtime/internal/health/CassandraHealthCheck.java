/*
 * Looks up the session from the Arc container after construction and runs one query on
 * system.local per call, mapping its three columns to response data. Every exception is caught, so
 * call itself does not throw.
 */
package com.datastax.oss.quarkus.runtime.internal.health;

import com.datastax.oss.driver.api.core.cql.Row;
import com.datastax.oss.quarkus.runtime.api.session.QuarkusCqlSession;

import io.quarkus.arc.Arc;

import javax.annotation.PostConstruct;
import javax.enterprise.context.ApplicationScoped;

import org.eclipse.microprofile.health.HealthCheck;
import org.eclipse.microprofile.health.HealthCheckResponse;
import org.eclipse.microprofile.health.HealthCheckResponseBuilder;
import org.eclipse.microprofile.health.Readiness;

/**
 * Readiness check: UP with what the cluster tells of its local node while the session answers a
 * query, DOWN with the failure's message when it does not.
 */
@Readiness
@ApplicationScoped
public class CassandraHealthCheck implements HealthCheck {

    static final String HEALTH_CHECK_QUERY = "SELECT data_center, release_version, cluster_name FROM system.local";

    private QuarkusCqlSession session;

    @PostConstruct
    public void init() {
        // Runs once per instance, so later calls reuse the same session reference.
        session = beanProvider();
    }

    public QuarkusCqlSession beanProvider() {
        return Arc.container().instance(QuarkusCqlSession.class).get();
    }

    @Override
    public HealthCheckResponse call() {
        HealthCheckResponseBuilder builder = HealthCheckResponse.named("Cassandra connection health check");
        try {
            // If no row comes back, one() gives null and reading a column throws, which the catch
            // turns into DOWN.
            Row row = session.execute(HEALTH_CHECK_QUERY).one();
            return builder.up()
                    .withData("dataCenter", row.getString("data_center"))
                    .withData("releaseVersion", row.getString("release_version"))
                    .withData("clusterName", row.getString("cluster_name"))
                    .build();
        } catch (Exception e) {
            // String.valueOf turns a missing message into the text "null", as for the
            // NullPointerException of an empty result.
            return builder.down().withData("reason", String.valueOf(e.getMessage())).build();
        }
    }
}
