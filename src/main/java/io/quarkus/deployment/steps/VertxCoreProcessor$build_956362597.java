/*
 * Configures Vert.x from its configuration, the NORMAL launch mode, the shutdown context and an
 * empty event loop list. It then stores three results from the same recorder: the configured value
 * under "proxykey105", and the main and boss suppliers under "proxykey112" and "proxykey114". The
 * RESTEasy boot task and the synthetic beans task read these keys.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

import java.util.ArrayList;
import java.util.List;

public class VertxCoreProcessor$build_956362597 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        deploy_0(context, new Object[4]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[1] = Config.VertxConfiguration_2;
        slots[2] = new ArrayList();
        // The list starts empty and is passed through its alias slots[3]; slots[2] and slots[3]
        // are one object.
        slots[3] = slots[2];
        slots[0] = new VertxCoreRecorder();
        Object vertxConfiguration = slots[1];
        LaunchMode mode = LaunchMode.NORMAL;
        Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        Object eventLoopList = slots[3];
        Object recorder = slots[0];
        context.putValue("proxykey105", ((VertxCoreRecorder)recorder).configureVertx((VertxConfiguration)vertxConfiguration, mode, (ShutdownContext)shutdownContext, (List)eventLoopList));
        context.putValue("proxykey112", ((VertxCoreRecorder)recorder).mainSupplier());
        context.putValue("proxykey114", ((VertxCoreRecorder)recorder).bossSupplier());
    }
}
