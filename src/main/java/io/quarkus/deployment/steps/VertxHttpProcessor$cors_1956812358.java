/*
 * Builds the CORS handler from the HTTP configuration and stores it in the startup context under
 * "proxykey99". The router-finalizing task wraps that handler in a filter, so this task must run
 * before it.
 */
package io.quarkus.deployment.steps;

public class VertxHttpProcessor$cors_1956812358 implements
        io.quarkus.runtime.StartupTask {

    public VertxHttpProcessor$cors_1956812358() {
    }

    public void deploy(io.quarkus.runtime.StartupContext context) {
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context,
            Object[] slots) {
        // As in the other tasks, the configuration goes in slot 1 and a fresh recorder in slot 0,
        // and deploy sizes the array to match.
        slots[1] = io.quarkus.runtime.generated.Config.HttpConfiguration_2;
        slots[0] = new io.quarkus.vertx.http.runtime.cors.CORSRecorder();
        Object httpConfiguration = slots[1];
        context.putValue("proxykey99",
                ((io.quarkus.vertx.http.runtime.cors.CORSRecorder) slots[0]).corsHandler((io.quarkus.vertx.http.runtime.HttpConfiguration) httpConfiguration));
    }
}
