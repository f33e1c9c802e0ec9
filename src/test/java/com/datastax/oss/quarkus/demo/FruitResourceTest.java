/*
 * Exercises the plain and reactive fruit endpoints against one application process, which is
 * started before all tests and closed after them. A shared helper posts fruits and then checks the
 * listing. The other tests loop over both resource paths and expect them to behave alike for an
 * unknown id, for a fruit without an id, and for the HTML pages served.
 */
package com.datastax.oss.quarkus.demo;

import static io.quarkus.runner.RunningApplication.json;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkus.runner.RunningApplication;

import java.net.http.HttpResponse;

import javax.json.JsonArray;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FruitResourceTest {

    /**
     * Set once in start and used by every test, so data posted by one test stays in the same
     * running process for the tests that follow.
     */
    private static RunningApplication application;

    @BeforeAll
    static void start() throws Exception {
        application = RunningApplication.start();
    }

    @AfterAll
    static void stop() throws Exception {
        application.close();
    }

    private static void addThenList(String resource) throws Exception {
        // The three posts share the id basket and two share the name pear. The listing is expected
        // to hold two entries, apple first and then pear with the later description ripe, so a
        // repeated name under one id is expected to replace the earlier entry rather than add one.
        assertEquals(204, application.post(resource, "{\"id\":\"basket\",\"name\":\"pear\",\"description\":\"green\"}").statusCode());
        assertEquals(204, application.post(resource, "{\"id\":\"basket\",\"name\":\"apple\",\"description\":\"red\"}").statusCode());
        assertEquals(204, application.post(resource, "{\"id\":\"basket\",\"name\":\"pear\",\"description\":\"ripe\"}").statusCode());

        HttpResponse<String> response = application.get(resource + "/basket");
        assertEquals(200, response.statusCode(), response.body());
        JsonArray fruits = (JsonArray) json(response);
        assertEquals(2, fruits.size(), response.body());
        assertEquals("apple", fruits.getJsonObject(0).getString("name"));
        assertEquals("red", fruits.getJsonObject(0).getString("description"));
        assertEquals("ripe", fruits.getJsonObject(1).getString("description"));
        assertEquals("basket", fruits.getJsonObject(1).getString("id"));
    }

    @Test
    void addThenListThroughFruits() throws Exception {
        addThenList("/fruits");
    }

    @Test
    void addThenListThroughReactiveFruits() throws Exception {
        addThenList("/reactive-fruits");
    }

    @Test
    void anIdWithNoFruitListsNone() throws Exception {
        for (String resource : new String[] { "/fruits", "/reactive-fruits" }) {
            HttpResponse<String> response = application.get(resource + "/empty-basket");
            assertEquals(200, response.statusCode(), resource);
            assertEquals(0, ((JsonArray) json(response)).size(), resource);
        }
    }

    @Test
    void aFruitWithoutIdIsNotStored() throws Exception {
        for (String resource : new String[] { "/fruits", "/reactive-fruits" }) {
            // A body with no id is expected to fail with 500 on both resources, not to be stored.
            assertEquals(500, application.post(resource, "{\"name\":\"plum\"}").statusCode(), resource);
        }
    }

    @Test
    void pagesAreServed() throws Exception {
        // Both / and /index.html are expected to serve the index page, which links to the two
        // fruit pages.
        assertTrue(application.get("/").body().contains("href=\"fruits.html\""));
        assertTrue(application.get("/index.html").body().contains("href=\"reactive-fruits.html\""));
        for (String page : new String[] { "/fruits", "/reactive-fruits" }) {
            HttpResponse<String> response = application.get(page + ".html");
            assertEquals(200, response.statusCode(), page);
            // Each page must declare its own resource path as a script constant, which ties the
            // page to the plain or the reactive endpoint.
            assertTrue(response.body().contains("const resource = '" + page + "'"), page);
        }
    }
}
