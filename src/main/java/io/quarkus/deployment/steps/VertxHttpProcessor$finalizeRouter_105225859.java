package io.quarkus.deployment.steps;

/**
 * Startup task that wires filters into the router and finalizes it; it reads values that earlier
 * tasks stored in the context.
 */
public class VertxHttpProcessor$finalizeRouter_105225859 implements
        io.quarkus.runtime.StartupTask {

    public VertxHttpProcessor$finalizeRouter_105225859() {
    }

    public void deploy(io.quarkus.runtime.StartupContext context) {
        deploy_0(context, new Object[7]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context,
            Object[] slots) {
        slots[0] = new io.quarkus.vertx.http.runtime.VertxHttpRecorder();
        Object $obj = slots[0];
        // The graceful shutdown handler is stored before it is read back as "proxykey140" further
        // down, so these two steps keep this order.
        context.putValue("proxykey140",
                ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) $obj).createGracefulShutdownHandler());
        slots[3] = new java.util.ArrayList();
        slots[1] = new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter();
        Object $obj1 = slots[1];
        // Reads the CORS handler that the CORS task stored; a null here would give the filter a
        // null handler.
        $obj = context.getValue("proxykey99");
        ((io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) $obj1).setHandler((io.vertx.core.Handler) $obj);
        // Priority 300 sets where the CORS filter falls among the filters in the list.
        Integer $constant = 300;
        ((io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) $obj1).setPriority((java.lang.Integer) $constant);
        slots[2] = $obj1;
        $obj = slots[3];
        $obj1 = slots[2];
        ((java.util.Collection) $obj).add($obj1);
        slots[4] = $obj;
        slots[5] = io.quarkus.runtime.generated.Config.HttpConfiguration_2;
        slots[6] = io.quarkus.runtime.generated.Config.ShutdownConfig_2;
        // Each of these keys must already have been stored by an earlier task, or the recorder
        // gets null for that argument.
        $obj1 = context.getValue("proxykey127");
        $obj = context.getValue("proxykey136");
        Object $obj2 = slots[4];
        Object $obj3 = context.getValue("proxykey105");
        Object $obj4 = context.getValue("proxykey138");
        // The launch mode and root path "/" are fixed here, not read from configuration.
        java.lang.Enum $enum = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
        Boolean $constant1 = false;
        Object $obj5 = slots[5];
        Object $obj6 = context.getValue("proxykey140");
        Object $obj7 = slots[6];
        Object $obj8 = context.getValue("proxykey91");
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) slots[0]).finalizeRouter(((io.quarkus.arc.runtime.BeanContainer) $obj1),
                ((java.util.function.Consumer) $obj),
                ((java.util.List) $obj2),
                ((java.util.function.Supplier) $obj3),
                ((io.quarkus.runtime.RuntimeValue) $obj4), "/",
                ((io.quarkus.runtime.LaunchMode) $enum),
                ((java.lang.Boolean) $constant1), (io.vertx.core.Handler) context.getValue("proxykey118"),
                ((io.quarkus.vertx.http.runtime.HttpConfiguration) $obj5),
                ((io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter) $obj6),
                ((io.quarkus.runtime.shutdown.ShutdownConfig) $obj7),
                ((java.util.concurrent.Executor) $obj8));
    }
}
