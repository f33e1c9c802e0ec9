/*
 * Startup task that creates a LoggingSetupRecorder and calls initializeLoggingForImageBuild on it
 * once; deploy only sizes a one-slot array for deploy_0.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.logging.LoggingSetupRecorder;

/**
 * BUILD STEP
 * <ol>
 * <li>io.quarkus.runtime.logging.LoggingSetupRecorder#initializeLoggingForImageBuild()</li>
 * </ol>
 */
public class LoggingResourceProcessor$setupLoggingStaticInit_1235809433 implements StartupTask {

    public void deploy(final StartupContext context) {
        Object[] locals = new Object[1];
        deploy_0(context, locals);
    }

    public void deploy_0(final StartupContext context, final Object[] locals) {
        // Slot 0 keeps the recorder by index for the call on the next line.
        locals[0] = new LoggingSetupRecorder();
        ((LoggingSetupRecorder) locals[0]).initializeLoggingForImageBuild();
    }

}
