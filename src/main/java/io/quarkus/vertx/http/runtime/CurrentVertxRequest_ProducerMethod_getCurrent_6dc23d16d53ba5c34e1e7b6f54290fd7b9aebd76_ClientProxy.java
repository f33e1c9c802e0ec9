/*
 * Implements RoutingContext by forwarding each method to the RoutingContext of the request active
 * on the calling thread. arc$delegate looks up the request context, takes the instance stored
 * there for the bean or has the context make one, and the forwarding method calls the same method
 * on it. No state lives in the proxy apart from the bean, so one proxy serves all requests, and
 * every method, toString included, throws ContextNotActiveException when no request is active.
 */
package io.quarkus.vertx.http.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.vertx.core.Handler;
import io.vertx.core.MultiMap;
import io.vertx.core.Vertx;
import io.vertx.core.buffer.Buffer;
import io.vertx.core.http.HttpMethod;
import io.vertx.core.http.HttpServerRequest;
import io.vertx.core.http.HttpServerResponse;
import io.vertx.core.json.JsonArray;
import io.vertx.core.json.JsonObject;
import io.vertx.ext.auth.User;
import io.vertx.ext.web.Cookie;
import io.vertx.ext.web.FileUpload;
import io.vertx.ext.web.LanguageHeader;
import io.vertx.ext.web.Locale;
import io.vertx.ext.web.ParsedHeaderValues;
import io.vertx.ext.web.Route;
import io.vertx.ext.web.RoutingContext;
import io.vertx.ext.web.Session;

import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.enterprise.context.ContextNotActiveException;

/**
 * Client proxy for the produced RoutingContext; every call forwards to the instance of the request
 * context active on the calling thread.
 */
public class CurrentVertxRequest_ProducerMethod_getCurrent_6dc23d16d53ba5c34e1e7b6f54290fd7b9aebd76_ClientProxy implements ClientProxy, RoutingContext {

    /**
     * Used only for its scope and as the key into the request context.
     */
    private final CurrentVertxRequest_ProducerMethod_getCurrent_6dc23d16d53ba5c34e1e7b6f54290fd7b9aebd76_Bean bean;

    public CurrentVertxRequest_ProducerMethod_getCurrent_6dc23d16d53ba5c34e1e7b6f54290fd7b9aebd76_ClientProxy(CurrentVertxRequest_ProducerMethod_getCurrent_6dc23d16d53ba5c34e1e7b6f54290fd7b9aebd76_Bean bean) {
        this.bean = bean;
    }

    /**
     * The context is looked up on each call, since a request context is active only on some
     * threads.
     */
    private RoutingContext arc$delegate() {
        InjectableContext context = Arc.container().getActiveContext(bean.getScope());
        if (context == null) {
            throw new ContextNotActiveException();
        }
        // The one-argument get answers null if this request has no RoutingContext yet; the
        // two-argument form then creates and stores one, so later calls in the same request reach
        // the same object.
        Object instance = context.get(bean);
        if (instance == null) {
            instance = context.get(bean, new CreationalContextImpl(bean));
        }
        return (RoutingContext) instance;
    }

    public Object arc_contextualInstance() {
        return arc$delegate();
    }

    /**
     * Returns the bean without touching any context, so it works even outside a request.
     */
    public InjectableBean arc_bean() {
        return bean;
    }

    /**
     * Each method resolves the delegate again, so two calls on this proxy made in different
     * requests reach different RoutingContext objects.
     */
    public HttpServerRequest request() {
        return arc$delegate().request();
    }

    public HttpServerResponse response() {
        return arc$delegate().response();
    }

    /**
     * Moves the current request's routing on; outside a request it throws rather than being
     * ignored.
     */
    public void next() {
        arc$delegate().next();
    }

    public void fail(int statusCode) {
        arc$delegate().fail(statusCode);
    }

    public void fail(Throwable throwable) {
        arc$delegate().fail(throwable);
    }

    public void fail(int statusCode, Throwable throwable) {
        arc$delegate().fail(statusCode, throwable);
    }

    /**
     * Returns what the delegate returns, not this proxy, so a chained call continues on the
     * underlying RoutingContext.
     */
    public RoutingContext put(String key, Object obj) {
        return arc$delegate().put(key, obj);
    }

    /**
     * T is set by the caller's target type; the proxy adds no type check of its own.
     */
    public <T> T get(String key) {
        return arc$delegate().get(key);
    }

    public <T> T remove(String key) {
        return arc$delegate().remove(key);
    }

    public Map<String, Object> data() {
        return arc$delegate().data();
    }

    public Vertx vertx() {
        return arc$delegate().vertx();
    }

    public String mountPoint() {
        return arc$delegate().mountPoint();
    }

    public Route currentRoute() {
        return arc$delegate().currentRoute();
    }

    public String normalisedPath() {
        return arc$delegate().normalisedPath();
    }

    public Cookie getCookie(String name) {
        return arc$delegate().getCookie(name);
    }

    /**
     * Two addCookie overloads take different Cookie types, the core HTTP one and the web one; each
     * reaches the delegate overload with the same parameter type.
     */
    public RoutingContext addCookie(io.vertx.core.http.Cookie cookie) {
        return arc$delegate().addCookie(cookie);
    }

    public RoutingContext addCookie(Cookie cookie) {
        return arc$delegate().addCookie(cookie);
    }

    public Cookie removeCookie(String name) {
        return arc$delegate().removeCookie(name);
    }

    public Cookie removeCookie(String name, boolean invalidate) {
        return arc$delegate().removeCookie(name, invalidate);
    }

    public int cookieCount() {
        return arc$delegate().cookieCount();
    }

    public Set<Cookie> cookies() {
        return arc$delegate().cookies();
    }

    public Map<String, io.vertx.core.http.Cookie> cookieMap() {
        return arc$delegate().cookieMap();
    }

    public String getBodyAsString() {
        return arc$delegate().getBodyAsString();
    }

    public String getBodyAsString(String encoding) {
        return arc$delegate().getBodyAsString(encoding);
    }

    public JsonObject getBodyAsJson() {
        return arc$delegate().getBodyAsJson();
    }

    public JsonArray getBodyAsJsonArray() {
        return arc$delegate().getBodyAsJsonArray();
    }

    public Buffer getBody() {
        return arc$delegate().getBody();
    }

    public Set<FileUpload> fileUploads() {
        return arc$delegate().fileUploads();
    }

    /**
     * Session and user are read from the current request's delegate, so each request sees only its
     * own.
     */
    public Session session() {
        return arc$delegate().session();
    }

    public User user() {
        return arc$delegate().user();
    }

    public Throwable failure() {
        return arc$delegate().failure();
    }

    public int statusCode() {
        return arc$delegate().statusCode();
    }

    public String getAcceptableContentType() {
        return arc$delegate().getAcceptableContentType();
    }

    public ParsedHeaderValues parsedHeaders() {
        return arc$delegate().parsedHeaders();
    }

    /**
     * The returned id is issued by the delegate of the request active now; removeHeadersEndHandler
     * resolves the delegate again, so it must be called while the same request is active.
     */
    public int addHeadersEndHandler(Handler<Void> handler) {
        return arc$delegate().addHeadersEndHandler(handler);
    }

    public boolean removeHeadersEndHandler(int handlerID) {
        return arc$delegate().removeHeadersEndHandler(handlerID);
    }

    public int addBodyEndHandler(Handler<Void> handler) {
        return arc$delegate().addBodyEndHandler(handler);
    }

    /**
     * Same id rule as removeHeadersEndHandler, applied to body end handlers.
     */
    public boolean removeBodyEndHandler(int handlerID) {
        return arc$delegate().removeBodyEndHandler(handlerID);
    }

    public boolean failed() {
        return arc$delegate().failed();
    }

    /**
     * Replaces the body on the current request's delegate; the proxy keeps no copy.
     */
    public void setBody(Buffer body) {
        arc$delegate().setBody(body);
    }

    public void setSession(Session session) {
        arc$delegate().setSession(session);
    }

    public void setUser(User user) {
        arc$delegate().setUser(user);
    }

    public void clearUser() {
        arc$delegate().clearUser();
    }

    public void setAcceptableContentType(String contentType) {
        arc$delegate().setAcceptableContentType(contentType);
    }

    /**
     * Reroutes the request whose delegate is active now; the proxy itself is unchanged and goes on
     * forwarding to whichever request is current.
     */
    public void reroute(String path) {
        arc$delegate().reroute(path);
    }

    public void reroute(HttpMethod method, String path) {
        arc$delegate().reroute(method, path);
    }

    public List<Locale> acceptableLocales() {
        return arc$delegate().acceptableLocales();
    }

    public List<LanguageHeader> acceptableLanguages() {
        return arc$delegate().acceptableLanguages();
    }

    public Locale preferredLocale() {
        return arc$delegate().preferredLocale();
    }

    public LanguageHeader preferredLanguage() {
        return arc$delegate().preferredLanguage();
    }

    public Map<String, String> pathParams() {
        return arc$delegate().pathParams();
    }

    public String pathParam(String name) {
        return arc$delegate().pathParam(name);
    }

    public MultiMap queryParams() {
        return arc$delegate().queryParams();
    }

    public List<String> queryParam(String name) {
        return arc$delegate().queryParam(name);
    }

    /**
     * There is no superclass implementation to fall back on here, so toString always goes to the
     * delegate and throws outside a request like every other method.
     */
    public String toString() {
        return arc$delegate().toString();
    }
}
