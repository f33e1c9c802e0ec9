/*
 * Computes the event loop thread count from the Vert.x configuration and stores the result in the
 * context under "proxykey103". It uses its own recorder instance, separate from the one in
 * VertxCoreProcessor$build.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

public class VertxCoreProcessor$eventLoopCount1012482323 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[1] = Config.VertxConfiguration_2;
        slots[0] = new VertxCoreRecorder();
        Object vertxConfiguration = slots[1];
        context.putValue("proxykey103", ((VertxCoreRecorder)slots[0]).calculateEventLoopThreads((VertxConfiguration)vertxConfiguration));
    }
}
