package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

/**
 * Startup task that fills the run-time config roots, which every later task reads from Config.
 */
public class RuntimeConfigSetup implements StartupTask {

    public void deploy(final StartupContext context) {
        // Runs after BootstrapConfigSetup and reads from the config installed there.
        Config.readConfig();
    }

}
