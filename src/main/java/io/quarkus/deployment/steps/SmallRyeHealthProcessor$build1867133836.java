/*
 * Startup task that creates a SmallRyeHealthRecorder and registers ResponseProvider with it as the
 * health-check response provider; deploy only allocates the one-slot array.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthRecorder;
import io.smallrye.health.ResponseProvider;

/**
 * BUILD STEP
 * <ol>
 * <li>io.quarkus.smallrye.health.runtime.SmallRyeHealthRecorder#registerHealthCheckResponseProvider(java.lang.Class)</li>
 * </ol>
 */
public class SmallRyeHealthProcessor$build1867133836 implements StartupTask {

    public void deploy(final StartupContext context) {
        Object[] locals = new Object[1];
        deploy_0(context, locals);
    }

    public void deploy_0(final StartupContext context, final Object[] locals) {
        // The class object is passed, not an instance, so the recorder decides how to use or
        // instantiate it.
        locals[0] = new SmallRyeHealthRecorder();
        ((SmallRyeHealthRecorder) locals[0]).registerHealthCheckResponseProvider(ResponseProvider.class);
    }

}
