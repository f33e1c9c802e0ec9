/*
 * Starts the HTTP server. It passes the Vert.x supplier, the shutdown context and the I/O thread
 * supplier from the startup context, plus the HTTP configuration, to the recorder's startServer.
 * The mode is fixed at NORMAL, the socket is opened and the virtual server is not started.
 */
package io.quarkus.deployment.steps;

public class VertxHttpProcessor$openSocket_2064782366 implements
        io.quarkus.runtime.StartupTask {

    public VertxHttpProcessor$openSocket_2064782366() {
    }

    public void deploy(io.quarkus.runtime.StartupContext context) {
        // deploy_0 declares IOException. deploy rethrows it as UncheckedIOException, so callers of
        // deploy only see unchecked exceptions, and the original stays as the cause.
        try {
            deploy_0(context, new Object[2]);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context,
            Object[] slots) throws java.io.IOException {
        slots[1] = io.quarkus.runtime.generated.Config.HttpConfiguration_2;
        slots[0] = new io.quarkus.vertx.http.runtime.VertxHttpRecorder();
        // "proxykey105" (Vert.x) and "proxykey103" (I/O threads) must already be stored in the
        // context by earlier tasks.
        Object vertx = context.getValue("proxykey105");
        Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        Object httpConfiguration = slots[1];
        io.quarkus.runtime.LaunchMode launchMode = io.quarkus.runtime.LaunchMode.NORMAL;
        // With startVirtual false and startSocket true, the server listens on a real socket.
        Boolean startVirtual = false;
        Boolean startSocket = true;
        Object ioThreads = context.getValue("proxykey103");
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) slots[0]).startServer(((java.util.function.Supplier) vertx),
                ((io.quarkus.runtime.ShutdownContext) shutdownContext),
                ((io.quarkus.vertx.http.runtime.HttpConfiguration) httpConfiguration),
                launchMode,
                startVirtual,
                startSocket,
                ((java.util.function.Supplier) ioThreads), "");
    }
}
