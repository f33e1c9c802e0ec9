package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

/**
 * Startup task that builds the configuration from its sources as they are when the application
 * starts, so that the run-time config roots read by the next task see them.
 */
public class BootstrapConfigSetup implements StartupTask {

    public void deploy(final StartupContext context) {
        // Must run before RuntimeConfigSetup, whose readConfig reads the config this call
        // installs.
        Config.createBootstrapConfig();
    }

}
