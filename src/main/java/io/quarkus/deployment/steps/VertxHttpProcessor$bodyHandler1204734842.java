/*
 * Builds the handler that reads request bodies, using the HTTP configuration, and stores it in the
 * startup context under "proxykey118". The router-finalizing task reads that key, so this task
 * must run before it.
 */
package io.quarkus.deployment.steps;

public class VertxHttpProcessor$bodyHandler1204734842 implements
        io.quarkus.runtime.StartupTask {

    public VertxHttpProcessor$bodyHandler1204734842() {
    }

    public void deploy(io.quarkus.runtime.StartupContext context) {
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context,
            Object[] slots) {
        // The two-slot array from deploy holds exactly the configuration (slot 1) and the recorder
        // (slot 0).
        slots[1] = io.quarkus.runtime.generated.Config.HttpConfiguration_2;
        slots[0] = new io.quarkus.vertx.http.runtime.VertxHttpRecorder();
        Object httpConfiguration = slots[1];
        context.putValue("proxykey118",
                ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) slots[0]).createBodyHandler((io.quarkus.vertx.http.runtime.HttpConfiguration) httpConfiguration));
    }
}
