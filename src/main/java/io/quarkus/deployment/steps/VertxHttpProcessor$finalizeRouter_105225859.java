/*
 * Finishes HTTP routing setup in one pass. It makes a graceful-shutdown handler, then builds a
 * one-element filter list holding the CORS handler at priority 300. Finally it hands these, along
 * with values earlier tasks stored in the shared startup context, to the recorder's
 * finalizeRouter. It reads "proxykey99" (CORS), "proxykey118" (body handler) and "proxykey138"
 * (router), so the tasks that put those keys must already have run.
 */
package io.quarkus.deployment.steps;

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
        Object recorder = slots[0];
        // The shutdown handler is stored in the context and then read back through the same key at
        // "proxykey140", so both paths refer to the same object.
        context.putValue("proxykey140",
                ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) recorder).createGracefulShutdownHandler());
        // Slot 3 is the filter list. It is filled before finalizeRouter receives it as slot 4, and
        // it holds one entry, the CORS filter.
        slots[3] = new java.util.ArrayList();
        slots[1] = new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter();
        Object filter = slots[1];
        // If the CORS task has not run, this returns nothing for the key and the filter gets no
        // handler.
        Object corsHandler = context.getValue("proxykey99");
        ((io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) filter).setHandler((io.vertx.core.Handler) corsHandler);
        // Priority 300 sets the CORS filter's order relative to any other filters the recorder
        // installs.
        Integer priority = 300;
        ((io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) filter).setPriority(priority);
        slots[2] = filter;
        Object filters = slots[3];
        filter = slots[2];
        ((java.util.Collection) filters).add(filter);
        slots[4] = filters;
        slots[5] = io.quarkus.runtime.generated.Config.HttpConfiguration_2;
        slots[6] = io.quarkus.runtime.generated.Config.ShutdownConfig_2;
        // Bean container, default route handler, Vert.x supplier, router and executor are all
        // context lookups by key. Each must be stored before this task runs, or finalizeRouter
        // receives the missing value.
        Object beanContainer = context.getValue("proxykey127");
        Object defaultRouteHandler = context.getValue("proxykey136");
        Object filterList = slots[4];
        Object vertx = context.getValue("proxykey105");
        Object router = context.getValue("proxykey138");
        io.quarkus.runtime.LaunchMode launchMode = io.quarkus.runtime.LaunchMode.NORMAL;
        // The mode is fixed at NORMAL and no body handler is required. The body handler from
        // "proxykey118" is still passed in, along with the root path "/".
        Boolean requireBodyHandler = false;
        Object httpConfiguration = slots[5];
        Object gracefulShutdownFilter = context.getValue("proxykey140");
        Object shutdownConfig = slots[6];
        Object executor = context.getValue("proxykey91");
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) slots[0]).finalizeRouter(((io.quarkus.arc.runtime.BeanContainer) beanContainer),
                ((java.util.function.Consumer) defaultRouteHandler),
                ((java.util.List) filterList),
                ((java.util.function.Supplier) vertx),
                ((io.quarkus.runtime.RuntimeValue) router), "/",
                launchMode,
                requireBodyHandler, (io.vertx.core.Handler) context.getValue("proxykey118"),
                ((io.quarkus.vertx.http.runtime.HttpConfiguration) httpConfiguration),
                ((io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter) gracefulShutdownFilter),
                ((io.quarkus.runtime.shutdown.ShutdownConfig) shutdownConfig),
                ((java.util.concurrent.Executor) executor));
    }
}
