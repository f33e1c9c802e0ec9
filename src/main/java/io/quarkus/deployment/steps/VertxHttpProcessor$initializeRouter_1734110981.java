/*
 * Creates the HTTP router and registers its routes in order. initializeRouter's result is stored
 * under "proxykey138". The code then reads it back before each of five addRoute calls: two routes
 * whose matcher and handler come from the context, and four fixed paths under /health, each served
 * by a SmallRye Health handler. Every route uses the BLOCKING handler type, and the shared
 * recorder in slot 0 performs each registration.
 */
package io.quarkus.deployment.steps;

public class VertxHttpProcessor$initializeRouter_1734110981 implements
        io.quarkus.runtime.StartupTask {

    public VertxHttpProcessor$initializeRouter_1734110981() {
    }

    public void deploy(io.quarkus.runtime.StartupContext context) {
        deploy_0(context, new Object[17]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context,
            Object[] slots) {
        slots[0] = new io.quarkus.vertx.http.runtime.VertxHttpRecorder();
        // The Vert.x supplier under "proxykey105" and the shutdown context must already be in the
        // startup context, because initializeRouter uses both.
        Object vertx = context.getValue("proxykey105");
        Object recorder = slots[0];
        io.quarkus.runtime.LaunchMode launchMode = io.quarkus.runtime.LaunchMode.NORMAL;
        Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        // Storing the router under "proxykey138" lets both the addRoute calls below and the
        // router-finalizing task use the same router value.
        context.putValue("proxykey138",
                ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) recorder).initializeRouter(((java.util.function.Supplier) vertx),
                launchMode,
                ((io.quarkus.runtime.ShutdownContext) shutdownContext)));
        Object router = context.getValue("proxykey138");
        // The first route pairs the matcher in "proxykey101" with the handler in "proxykey116".
        // The second pairs "proxykey107" with "proxykey119". Both pairs must be stored by earlier
        // tasks.
        Object route = context.getValue("proxykey101");
        Object handler = context.getValue("proxykey116");
        // handlerType is never reassigned, so all five routes, including every health endpoint,
        // are registered as BLOCKING.
        io.quarkus.vertx.http.runtime.HandlerType handlerType = io.quarkus.vertx.http.runtime.HandlerType.BLOCKING;
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) slots[0]).addRoute(((io.quarkus.runtime.RuntimeValue) router),
                ((java.util.function.Function) route),
                ((io.vertx.core.Handler) handler),
                handlerType);
        router = context.getValue("proxykey138");
        route = context.getValue("proxykey107");
        handler = context.getValue("proxykey119");
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) slots[0]).addRoute(((io.quarkus.runtime.RuntimeValue) router),
                ((java.util.function.Function) route),
                ((io.vertx.core.Handler) handler),
                handlerType);
        // Each health route follows the same steps: a new BasicRoute gets a fixed path, a new
        // handler instance is made, both are parked in slots, and addRoute is called with the
        // router read again from the context. Here the path is /health.
        slots[1] = new io.quarkus.vertx.http.runtime.BasicRoute();
        route = slots[1];
        ((io.quarkus.vertx.http.runtime.BasicRoute) route).setPath("/health");
        slots[2] = route;
        slots[3] = new io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler();
        handler = slots[3];
        slots[4] = handler;
        router = context.getValue("proxykey138");
        route = slots[2];
        handler = slots[4];
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) slots[0]).addRoute(((io.quarkus.runtime.RuntimeValue) router),
                ((java.util.function.Function) route),
                ((io.vertx.core.Handler) handler),
                handlerType);
        // Same pattern with path /health/live and the liveness handler, using slots 5 to 8.
        slots[5] = new io.quarkus.vertx.http.runtime.BasicRoute();
        route = slots[5];
        ((io.quarkus.vertx.http.runtime.BasicRoute) route).setPath("/health/live");
        slots[6] = route;
        slots[7] = new io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler();
        handler = slots[7];
        slots[8] = handler;
        router = context.getValue("proxykey138");
        route = slots[6];
        handler = slots[8];
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) slots[0]).addRoute(((io.quarkus.runtime.RuntimeValue) router),
                ((java.util.function.Function) route),
                ((io.vertx.core.Handler) handler),
                handlerType);
        // Same pattern with path /health/ready and the readiness handler, using slots 9 to 12.
        slots[9] = new io.quarkus.vertx.http.runtime.BasicRoute();
        route = slots[9];
        ((io.quarkus.vertx.http.runtime.BasicRoute) route).setPath("/health/ready");
        slots[10] = route;
        slots[11] = new io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler();
        handler = slots[11];
        slots[12] = handler;
        router = context.getValue("proxykey138");
        route = slots[10];
        handler = slots[12];
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) slots[0]).addRoute(((io.quarkus.runtime.RuntimeValue) router),
                ((java.util.function.Function) route),
                ((io.vertx.core.Handler) handler),
                handlerType);
        // Same pattern with path /health/group and the group handler, using slots 13 to 16; that
        // fills the 17-slot array from deploy.
        slots[13] = new io.quarkus.vertx.http.runtime.BasicRoute();
        route = slots[13];
        ((io.quarkus.vertx.http.runtime.BasicRoute) route).setPath("/health/group");
        slots[14] = route;
        slots[15] = new io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler();
        handler = slots[15];
        slots[16] = handler;
        router = context.getValue("proxykey138");
        route = slots[14];
        handler = slots[16];
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) slots[0]).addRoute(((io.quarkus.runtime.RuntimeValue) router),
                ((java.util.function.Function) route),
                ((io.vertx.core.Handler) handler),
                handlerType);
    }
}
