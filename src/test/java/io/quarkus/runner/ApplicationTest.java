/*
 * Checks the startup and shutdown log lines, the health endpoints and the metrics endpoints. Most
 * tests share one process that is started before all tests and closed after them. The startup test
 * launches its own process so that it can read the whole log, including the line written after
 * close.
 */
package io.quarkus.runner;

import static io.quarkus.runner.RunningApplication.json;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;

import javax.json.JsonObject;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ApplicationTest {

    private static RunningApplication application;

    @BeforeAll
    static void start() throws Exception {
        application = RunningApplication.start();
    }

    @AfterAll
    static void stop() throws Exception {
        application.close();
    }

    @Test
    void startsWithBannerFeaturesAndPortThenStopsCleanly() throws Exception {
        // The setting raises the org.jboss.threads log category to WARN, and the JBoss Threads
        // version line is then expected to be missing from the output.
        try (RunningApplication started = RunningApplication.start("quarkus.log.category.\"org.jboss.threads\".level=WARN")) {
            String output = started.output();
            assertFalse(output.contains("JBoss Threads version"), output);
            assertTrue(output.contains("--/ __ \\/ / / / _ | / _ \\/ //_/ / / / __/"), output);
            // The application name, its version, the Quarkus version and the feature list below
            // are matched exactly, so changing a dependency or an extension means updating these
            // strings.
            assertTrue(output.contains("cassandra-quarkus-quickstart 1.0.0-alpha3 on JVM (powered by Quarkus 1.5.0.Final) started in"), output);
            assertTrue(output.contains("Listening on: http://0.0.0.0:" + started.port()), output);
            assertTrue(output.contains("Installed features: [cassandra-client, cdi, mutiny, resteasy, resteasy-jsonb, "
                    + "resteasy-mutiny, smallrye-context-propagation, smallrye-health, smallrye-metrics]"), output);
            // Closing inside the try stops the process and waits for its output, so the stop line
            // can be checked. The try's own close then runs on a process that has already ended
            // and returns at once.
            started.close();
            assertTrue(started.output().contains("cassandra-quarkus-quickstart stopped in"), started.output());
        }
    }

    @Test
    void healthEndpointsAnswer() throws Exception {
        for (String path : new String[] { "/health", "/health/live", "/health/ready", "/health/group" }) {
            HttpResponse<String> response = application.get(path);
            assertEquals(200, response.statusCode(), path + ": " + response.body());
            assertEquals("UP", ((JsonObject) json(response)).getString("status"), path);
        }
        // Liveness has no checks and readiness has exactly one, which CassandraClientTest reads as
        // the first entry.
        assertEquals(0, ((JsonObject) json(application.get("/health/live"))).getJsonArray("checks").size());
        assertEquals(1, ((JsonObject) json(application.get("/health/ready"))).getJsonArray("checks").size());
    }

    @Test
    void metricsEndpointsAnswerInPrometheusTextAndJson() throws Exception {
        // The Accept header selects the format. text/plain gives Prometheus text with names
        // prefixed base_ and vendor_, and application/json gives objects keyed by scope that hold
        // dotted names such as jvm.uptime.
        HttpResponse<String> all = application.get("/metrics", "Accept", "text/plain");
        assertEquals(200, all.statusCode());
        assertTrue(all.body().contains("base_jvm_uptime_seconds"), all.body());
        assertTrue(all.body().contains("vendor_"), all.body());
        assertTrue(application.get("/metrics/base", "Accept", "text/plain").body().contains("# TYPE base_"));
        assertTrue(application.get("/metrics/vendor", "Accept", "text/plain").body().contains("# TYPE vendor_"));
        // The application scope is expected to hold no metrics and to answer 204 with no body.
        assertEquals(204, application.get("/metrics/application", "Accept", "text/plain").statusCode());

        JsonObject json = (JsonObject) json(application.get("/metrics", "Accept", "application/json"));
        assertTrue(json.getJsonObject("base").containsKey("jvm.uptime"), json.toString());
        assertTrue(((JsonObject) json(application.get("/metrics/base", "Accept", "application/json")))
                .containsKey("jvm.uptime"));
    }
}
