package io.quarkus.deployment.steps;

/**
 * Startup task that creates the router and registers its routes; the router is stored as
 * "proxykey138" for every addRoute call here and for the finalizing task.
 */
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
        Object $obj = context.getValue("proxykey105");
        Object $obj1 = slots[0];
        java.lang.Enum $enum = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
        Object $obj2 = context.getValue("io.quarkus.runtime.ShutdownContext");
        // The router must be stored before the addRoute calls below read it back from the context.
        context.putValue("proxykey138",
                ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) $obj1).initializeRouter(((java.util.function.Supplier) $obj),
                ((io.quarkus.runtime.LaunchMode) $enum),
                ((io.quarkus.runtime.ShutdownContext) $obj2)));
        $obj = context.getValue("proxykey138");
        $obj1 = context.getValue("proxykey101");
        $obj2 = context.getValue("proxykey116");
        // These routes come from handlers and route functions stored by earlier tasks; all are
        // added as blocking handlers.
        java.lang.Enum $enum1 = io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING");
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) slots[0]).addRoute(((io.quarkus.runtime.RuntimeValue) $obj),
                ((java.util.function.Function) $obj1),
                ((io.vertx.core.Handler) $obj2),
                ((io.quarkus.vertx.http.runtime.HandlerType) $enum1));
        $obj = context.getValue("proxykey138");
        $obj1 = context.getValue("proxykey107");
        $obj2 = context.getValue("proxykey119");
        $enum = io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING");
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) slots[0]).addRoute(((io.quarkus.runtime.RuntimeValue) $obj),
                ((java.util.function.Function) $obj1),
                ((io.vertx.core.Handler) $obj2),
                ((io.quarkus.vertx.http.runtime.HandlerType) $enum));
        // The health routes follow, each pairing a fixed path with its own handler; each path
        // should appear only once.
        slots[1] = new io.quarkus.vertx.http.runtime.BasicRoute();
        $obj1 = slots[1];
        ((io.quarkus.vertx.http.runtime.BasicRoute) $obj1).setPath("/health");
        slots[2] = $obj1;
        slots[3] = new io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler();
        $obj1 = slots[3];
        slots[4] = $obj1;
        $obj = context.getValue("proxykey138");
        $obj2 = slots[2];
        $obj1 = slots[4];
        $enum = io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING");
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) slots[0]).addRoute(((io.quarkus.runtime.RuntimeValue) $obj),
                ((java.util.function.Function) $obj2),
                ((io.vertx.core.Handler) $obj1),
                ((io.quarkus.vertx.http.runtime.HandlerType) $enum));
        // Liveness endpoint nested under the base health path.
        slots[5] = new io.quarkus.vertx.http.runtime.BasicRoute();
        $obj1 = slots[5];
        ((io.quarkus.vertx.http.runtime.BasicRoute) $obj1).setPath("/health/live");
        slots[6] = $obj1;
        slots[7] = new io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler();
        $obj1 = slots[7];
        slots[8] = $obj1;
        $obj = context.getValue("proxykey138");
        $obj2 = slots[6];
        $obj1 = slots[8];
        $enum = io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING");
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) slots[0]).addRoute(((io.quarkus.runtime.RuntimeValue) $obj),
                ((java.util.function.Function) $obj2),
                ((io.vertx.core.Handler) $obj1),
                ((io.quarkus.vertx.http.runtime.HandlerType) $enum));
        // Readiness endpoint nested under the base health path.
        slots[9] = new io.quarkus.vertx.http.runtime.BasicRoute();
        $obj1 = slots[9];
        ((io.quarkus.vertx.http.runtime.BasicRoute) $obj1).setPath("/health/ready");
        slots[10] = $obj1;
        slots[11] = new io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler();
        $obj1 = slots[11];
        slots[12] = $obj1;
        $obj = context.getValue("proxykey138");
        $obj2 = slots[10];
        $obj1 = slots[12];
        $enum = io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING");
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) slots[0]).addRoute(((io.quarkus.runtime.RuntimeValue) $obj),
                ((java.util.function.Function) $obj2),
                ((io.vertx.core.Handler) $obj1),
                ((io.quarkus.vertx.http.runtime.HandlerType) $enum));
        // Group endpoint nested under the base health path.
        slots[13] = new io.quarkus.vertx.http.runtime.BasicRoute();
        $obj1 = slots[13];
        ((io.quarkus.vertx.http.runtime.BasicRoute) $obj1).setPath("/health/group");
        slots[14] = $obj1;
        slots[15] = new io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler();
        $obj1 = slots[15];
        slots[16] = $obj1;
        $obj = context.getValue("proxykey138");
        $obj2 = slots[14];
        $obj1 = slots[16];
        $enum = io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING");
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) slots[0]).addRoute(((io.quarkus.runtime.RuntimeValue) $obj),
                ((java.util.function.Function) $obj2),
                ((io.vertx.core.Handler) $obj1),
                ((io.quarkus.vertx.http.runtime.HandlerType) $enum));
    }
}
