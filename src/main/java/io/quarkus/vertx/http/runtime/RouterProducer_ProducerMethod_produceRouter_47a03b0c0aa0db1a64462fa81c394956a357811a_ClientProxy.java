/*
 * Implements Router by looking up the bean's current contextual instance on every call and
 * invoking the same method on it, so the proxy can be handed out and stored before the real router
 * exists. The bean and the context of its scope are fixed at construction. arc$delegate asks that
 * context on each call and lets it create the instance when none is held yet. The proxy keeps no
 * router state of its own, so routes, handlers and sub-routers added through it all end up in the
 * delegate.
 */
package io.quarkus.vertx.http.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.vertx.core.Handler;
import io.vertx.core.http.HttpMethod;
import io.vertx.core.http.HttpServerRequest;
import io.vertx.ext.web.Route;
import io.vertx.ext.web.Router;
import io.vertx.ext.web.RoutingContext;

import java.util.List;

/**
 * Client proxy for the produced Router; every call forwards to the instance held by the
 * application-scoped context.
 */
public class RouterProducer_ProducerMethod_produceRouter_47a03b0c0aa0db1a64462fa81c394956a357811a_ClientProxy implements ClientProxy, Router {

    /**
     * Supplies the scope and the creation logic for the delegate, and is what arc_bean returns.
     */
    private final RouterProducer_ProducerMethod_produceRouter_47a03b0c0aa0db1a64462fa81c394956a357811a_Bean bean;
    /**
     * The context that is active for the bean's scope when the proxy is built is kept for the
     * proxy's whole life, and later calls never look it up again.
     */
    private final InjectableContext context;

    public RouterProducer_ProducerMethod_produceRouter_47a03b0c0aa0db1a64462fa81c394956a357811a_ClientProxy(RouterProducer_ProducerMethod_produceRouter_47a03b0c0aa0db1a64462fa81c394956a357811a_Bean bean) {
        this.bean = bean;
        this.context = Arc.container().getActiveContext(bean.getScope());
    }

    private Router arc$delegate() {
        // The one-argument get only returns an instance the context already holds, or null, so the
        // common path allocates no CreationalContextImpl.
        Object instance = context.get(bean);
        if (instance == null) {
            // When no instance exists yet, the two-argument get lets the context create one
            // through the bean and keep it, so later calls take the branch above.
            instance = context.get(bean, new CreationalContextImpl(bean));
        }
        // The cast throws ClassCastException if the context holds something other than a Router.
        return (Router) instance;
    }

    /**
     * Returns the real router behind the proxy, and creates that router first if the context does
     * not hold one yet.
     */
    public Object arc_contextualInstance() {
        return arc$delegate();
    }

    public InjectableBean arc_bean() {
        return bean;
    }

    /**
     * Like every forwarding method here, this creates the delegate on first use before passing the
     * request on.
     */
    public void accept(HttpServerRequest request) {
        arc$delegate().accept(request);
    }

    public Route route() {
        return arc$delegate().route();
    }

    public Route route(HttpMethod method, String path) {
        return arc$delegate().route(method, path);
    }

    public Route route(String path) {
        return arc$delegate().route(path);
    }

    public Route routeWithRegex(HttpMethod method, String regex) {
        return arc$delegate().routeWithRegex(method, regex);
    }

    public Route routeWithRegex(String regex) {
        return arc$delegate().routeWithRegex(regex);
    }

    public Route get() {
        return arc$delegate().get();
    }

    public Route get(String path) {
        return arc$delegate().get(path);
    }

    public Route getWithRegex(String regex) {
        return arc$delegate().getWithRegex(regex);
    }

    public Route head() {
        return arc$delegate().head();
    }

    public Route head(String path) {
        return arc$delegate().head(path);
    }

    public Route headWithRegex(String regex) {
        return arc$delegate().headWithRegex(regex);
    }

    public Route options() {
        return arc$delegate().options();
    }

    public Route options(String path) {
        return arc$delegate().options(path);
    }

    public Route optionsWithRegex(String regex) {
        return arc$delegate().optionsWithRegex(regex);
    }

    public Route put() {
        return arc$delegate().put();
    }

    public Route put(String path) {
        return arc$delegate().put(path);
    }

    public Route putWithRegex(String regex) {
        return arc$delegate().putWithRegex(regex);
    }

    public Route post() {
        return arc$delegate().post();
    }

    public Route post(String path) {
        return arc$delegate().post(path);
    }

    public Route postWithRegex(String regex) {
        return arc$delegate().postWithRegex(regex);
    }

    public Route delete() {
        return arc$delegate().delete();
    }

    public Route delete(String path) {
        return arc$delegate().delete(path);
    }

    public Route deleteWithRegex(String regex) {
        return arc$delegate().deleteWithRegex(regex);
    }

    public Route trace() {
        return arc$delegate().trace();
    }

    public Route trace(String path) {
        return arc$delegate().trace(path);
    }

    public Route traceWithRegex(String regex) {
        return arc$delegate().traceWithRegex(regex);
    }

    public Route connect() {
        return arc$delegate().connect();
    }

    public Route connect(String path) {
        return arc$delegate().connect(path);
    }

    public Route connectWithRegex(String regex) {
        return arc$delegate().connectWithRegex(regex);
    }

    public Route patch() {
        return arc$delegate().patch();
    }

    public Route patch(String path) {
        return arc$delegate().patch(path);
    }

    public Route patchWithRegex(String regex) {
        return arc$delegate().patchWithRegex(regex);
    }

    public List<Route> getRoutes() {
        return arc$delegate().getRoutes();
    }

    /**
     * Returns whatever the delegate returns, not this proxy, so if the delegate returns itself,
     * chained calls after clear, mountSubRouter, exceptionHandler, errorHandler or modifiedHandler
     * go straight to the underlying instance.
     */
    public Router clear() {
        return arc$delegate().clear();
    }

    public Router mountSubRouter(String mountPoint, Router subRouter) {
        return arc$delegate().mountSubRouter(mountPoint, subRouter);
    }

    public Router exceptionHandler(Handler<Throwable> exceptionHandler) {
        return arc$delegate().exceptionHandler(exceptionHandler);
    }

    public Router errorHandler(int statusCode, Handler<RoutingContext> errorHandler) {
        return arc$delegate().errorHandler(statusCode, errorHandler);
    }

    /**
     * The parameter named context hides the field of the same name. arc$delegate still reads the
     * field, and the parameter is passed on untouched.
     */
    public void handleContext(RoutingContext context) {
        arc$delegate().handleContext(context);
    }

    public void handleFailure(RoutingContext context) {
        arc$delegate().handleFailure(context);
    }

    public Router modifiedHandler(Handler<Router> handler) {
        return arc$delegate().modifiedHandler(handler);
    }

    /**
     * Request handling goes through the same lookup as route setup, so each incoming request costs
     * one context lookup before it is dispatched.
     */
    public void handle(HttpServerRequest request) {
        arc$delegate().handle(request);
    }

    /**
     * Printing the proxy shows the delegate's text, and on first use it also creates the delegate.
     */
    public String toString() {
        return arc$delegate().toString();
    }
}
