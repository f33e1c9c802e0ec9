package io.quarkus.runner;

import io.quarkus.runtime.Quarkus;

/**
 * Entry point of the runner jar; Quarkus.run loads ApplicationImpl and runs it until exit.
 */
public class GeneratedMain {

    public static void main(String[] args) {
        // The command-line arguments are passed to Quarkus.run unchanged.
        Quarkus.run(args);
    }
}
