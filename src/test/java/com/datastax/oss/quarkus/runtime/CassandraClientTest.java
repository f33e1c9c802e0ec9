/*
 * Checks how the Cassandra client settings reach the session and how its state shows in the
 * readiness check. Each test starts its own process with -D settings and stops it through
 * try-with-resources. A valid setup is expected to be UP with data from the session. A bad host
 * with lazy init is expected to be DOWN with the reason. The same host with eager init is expected
 * to make the start itself fail.
 */
package com.datastax.oss.quarkus.runtime;

import static io.quarkus.runner.RunningApplication.json;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkus.runner.RunningApplication;

import java.net.http.HttpResponse;

import javax.json.JsonArray;
import javax.json.JsonObject;

import org.junit.jupiter.api.Test;

class CassandraClientTest {

    /**
     * Takes the first entry of the checks array, which relies on readiness reporting exactly one
     * check, as ApplicationTest asserts.
     */
    private static JsonObject cassandraCheck(HttpResponse<String> response) {
        return ((JsonObject) json(response)).getJsonArray("checks").getJsonObject(0);
    }

    @Test
    void readinessIsUpWithWhatTheSessionAnswersAndSettingsReachTheSession() throws Exception {
        // The contact point list has a space after its comma and the keyspace is in double quotes.
        // The test expects readiness UP and a stored fig, so both forms must be accepted.
        try (RunningApplication application = RunningApplication.start("quarkus.cassandra.local-datacenter=dc-test",
                "quarkus.cassandra.contact-points=127.0.0.1:9042, localhost:9042", "quarkus.cassandra.keyspace=\"Orchard\"")) {
            HttpResponse<String> response = application.get("/health/ready");
            assertEquals(200, response.statusCode(), response.body());
            JsonObject check = cassandraCheck(response);
            assertEquals("UP", check.getString("status"));
            assertEquals("dc-test", check.getJsonObject("data").getString("dataCenter"));
            assertTrue(check.getJsonObject("data").containsKey("releaseVersion"), check.toString());
            assertEquals(204, application.post("/fruits", "{\"id\":\"basket\",\"name\":\"fig\"}").statusCode());
            assertEquals(1, ((JsonArray) json(application.get("/fruits/basket"))).size());
        }
    }

    @Test
    void readinessIsDownWithTheReasonWhenTheSessionFails() throws Exception {
        // With eager init off, the process is expected to start despite the unresolvable host. The
        // failure should then show at readiness, as a 503 with the host named in the reason.
        try (RunningApplication application = RunningApplication.start(
                "quarkus.cassandra.contact-points=no-such-host.invalid:9042",
                "quarkus.cassandra.eager-session-init=false")) {
            HttpResponse<String> response = application.get("/health/ready");
            assertEquals(503, response.statusCode(), response.body());
            JsonObject check = cassandraCheck(response);
            assertEquals("DOWN", check.getString("status"));
            assertTrue(check.getJsonObject("data").getString("reason").contains("no-such-host.invalid"), check.toString());
        }
    }

    @Test
    void eagerSessionInitFailsTheStartOnAWrongSetting() throws Exception {
        // Without the eager-init setting, the same bad host is expected to end the process with a
        // non-zero code and print the host. awaitExit then returns as soon as the process has
        // exited.
        try (RunningApplication application = RunningApplication.start(
                "quarkus.cassandra.contact-points=no-such-host.invalid:9042")) {
            assertNotEquals(0, application.awaitExit(), application.output());
            assertTrue(application.output().contains("no-such-host.invalid"), application.output());
        }
    }
}
