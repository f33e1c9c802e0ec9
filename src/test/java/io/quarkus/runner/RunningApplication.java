/*
 * Drives the program over HTTP with the JDK client and gathers its merged stdout and stderr. start
 * builds a java command from the test JVM's own java.home and class path. It then polls the
 * gathered output every 100 ms until the listening line appears, the process exits or 60 seconds
 * pass. A daemon thread fills a shared buffer that output() can read at any time. close ends the
 * process through awaitExit, and the output stays readable afterwards.
 */
package io.quarkus.runner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.json.Json;
import javax.json.JsonStructure;

/**
 * The program as its start command runs it, in a process of its own on a free port, with the
 * given settings as -D options.
 */
public final class RunningApplication implements AutoCloseable {

    private final Process process;
    private final int port;
    /**
     * A StringBuffer is used because the reader thread appends to it while test threads call
     * toString, and its methods are synchronized.
     */
    private final StringBuffer output = new StringBuffer();
    private final HttpClient client = HttpClient.newHttpClient();
    /**
     * Started in the constructor, so reading begins before start polls the output. Being a daemon
     * thread, a read still blocked cannot keep the test JVM from exiting.
     */
    private final Thread reader = new Thread(this::readOutput);

    private RunningApplication(Process process, int port) {
        this.process = process;
        this.port = port;
        reader.setDaemon(true);
        reader.start();
    }

    public static RunningApplication start(String... settings) throws Exception {
        int port;
        // Binding port 0 lets the system choose a free port, and closing the socket at once leaves
        // that number for the program to bind.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        List<String> command = new ArrayList<>();
        command.add(Paths.get(System.getProperty("java.home"), "bin", "java").toString());
        command.add("-Dquarkus.http.port=" + port);
        for (String setting : settings) {
            command.add("-D" + setting);
        }
        command.add("-cp");
        command.add(System.getProperty("java.class.path"));
        command.add("io.quarkus.runner.GeneratedMain");
        // Merging stderr into stdout lets one reader thread drain both, so neither pipe can fill
        // up and block the program.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        RunningApplication application = new RunningApplication(process, port);
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(60);
        // The loop also ends on process exit or at the deadline without throwing. A failed start
        // then shows through awaitExit, output() or failing requests.
        while (!application.output().contains("Listening on") && process.isAlive() && System.nanoTime() < deadline) {
            Thread.sleep(100);
        }
        return application;
    }

    private void readOutput() {
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                output.append(line).append('\n');
            }
        } catch (IOException e) {
            // An IOException while reading is appended to the output itself, so it appears in
            // assertion messages.
            output.append(e).append('\n');
        }
    }

    public int port() {
        return port;
    }

    public String output() {
        return output.toString();
    }

    /** Waits for the process to end and its output to be read; returns its exit code. */
    public int awaitExit() throws InterruptedException {
        if (!process.waitFor(60, TimeUnit.SECONDS)) {
            throw new IllegalStateException("Still running:\n" + output());
        }
        // The process can end before the reader has taken its last lines, so joining the thread
        // for up to 10 seconds keeps output() complete.
        reader.join(10_000);
        return process.exitValue();
    }

    public HttpResponse<String> get(String path, String... headers) throws Exception {
        HttpRequest.Builder request = request(path).GET();
        // Headers are passed as name and value pairs: for "Accept", "text/plain" the step at i=0
        // sets Accept. An odd count throws ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < headers.length; i += 2) {
            request.header(headers[i], headers[i + 1]);
        }
        return client.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    public HttpResponse<String> post(String path, String json) throws Exception {
        return client.send(request(path).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(json)).build(), HttpResponse.BodyHandlers.ofString());
    }

    private HttpRequest.Builder request(String path) {
        // Each request times out after 30 seconds, so a hung program fails the test instead of
        // blocking it.
        return HttpRequest.newBuilder(URI.create("http://localhost:" + port + path)).timeout(Duration.ofSeconds(30));
    }

    public static JsonStructure json(HttpResponse<String> response) {
        // Parses the whole body as a JSON object or array, and callers cast it to the shape they
        // expect. A body that is not JSON makes read throw.
        return Json.createReader(new StringReader(response.body())).read();
    }

    /** Stops the program with a TERM signal, as Ctrl-C would, leaving its output readable. */
    @Override
    public void close() throws InterruptedException {
        // destroy asks the process to end normally, so the program can log its stop line before
        // awaitExit returns.
        process.toHandle().destroy();
        awaitExit();
    }
}
