/*
 * Starts the dependency-injection container at startup and then sets up the bean container from
 * it, using a one-entry listener list and a fixed set of type names. deploy allocates the slot
 * array and hands it to deploy_0, which keeps every intermediate value in those slots and
 * exchanges values with other tasks only through the StartupContext. It reads the shutdown context
 * and the object stored under proxykey110, and publishes the container under proxykey125. It
 * publishes the bean container under proxykey127. The command-line-arguments task that stores
 * proxykey110 has to run before this one, and the tasks that read proxykey127 have to run after
 * it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

/**
 * BUILD STEP
 * <ol>
 * <li>io.quarkus.arc.runtime.ArcRecorder#getContainer(io.quarkus.runtime.ShutdownContext)</li>
 * <li>io.quarkus.arc.runtime.ArcRecorder#initBeanContainer(io.quarkus.arc.ArcContainer, java.util.List, java.util.Collection)
 * </li>
 * </ol>
 */
public class ArcProcessor$generateResources_1120260799 implements StartupTask {

    /**
     * Sizes the slot array to the five values this step keeps: the recorder, the listener list
     * twice and the type-name set twice. A smaller array would throw ArrayIndexOutOfBoundsException in
     * deploy_0.
     */
    public void deploy(final StartupContext context) {
        Object[] locals = new Object[5];
        // deploy declares no checked exceptions, so any Exception from deploy_0 reaches the caller
        // wrapped in a RuntimeException, with the original as its cause.
        try {
            deploy_0(context, locals);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void deploy_0(final StartupContext context, final Object[] locals) throws Exception {
        // Slot 0 holds the single ArcRecorder, so getContainer and initBeanContainer are called on
        // the same instance.
        locals[0] = new ArcRecorder();
        Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        Object recorder = locals[0];
        // The shutdown context is looked up with its class name as the key and is cast at the
        // call, so a value of another type throws ClassCastException here.
        Object container = ((ArcRecorder) recorder).getContainer((ShutdownContext) shutdownContext);
        // The container is published before initBeanContainer runs. It is fetched again from the
        // context under the same key further down, instead of reusing this local.
        context.putValue("proxykey125", container);
        // The listener list gets exactly one entry: the object that the command-line-arguments
        // task stored under proxykey110.
        locals[1] = new ArrayList();
        Object listeners = locals[1];
        Object listener = context.getValue("proxykey110");
        ((Collection) listeners).add(listener);
        // Slot 2 refers to the same list as slot 1, not a copy, so the list passed to
        // initBeanContainer is the one filled above.
        locals[2] = listeners;
        // A HashSet keeps each type name once and ignores insertion order. Reordering or repeating
        // the adds below does not change what initBeanContainer receives.
        locals[3] = new HashSet();
        Object typeNames = locals[3];
        ((Collection) typeNames).add("java.lang.Float");
        ((Collection) typeNames).add("io.quarkus.runtime.shutdown.ShutdownConfig");
        ((Collection) typeNames).add("org.eclipse.microprofile.metrics.Histogram");
        ((Collection) typeNames).add("java.lang.Integer");
        ((Collection) typeNames).add("io.smallrye.metrics.MetricProducer");
        ((Collection) typeNames).add("org.eclipse.microprofile.metrics.Meter");
        ((Collection) typeNames).add("io.quarkus.vertx.core.runtime.config.VertxConfiguration");
        ((Collection) typeNames).add("org.eclipse.microprofile.metrics.ConcurrentGauge");
        ((Collection) typeNames).add("java.lang.Enum");
        ((Collection) typeNames).add("java.lang.Character");
        ((Collection) typeNames).add("java.lang.Long");
        ((Collection) typeNames).add("java.lang.Short");
        ((Collection) typeNames).add("io.quarkus.arc.impl.InjectableRequestContextController");
        ((Collection) typeNames).add("java.lang.Byte");
        ((Collection) typeNames).add("io.quarkus.runtime.ApplicationConfig");
        ((Collection) typeNames).add("java.util.Collection");
        ((Collection) typeNames).add("java.util.Set");
        ((Collection) typeNames).add("org.eclipse.microprofile.config.Config");
        ((Collection) typeNames).add("java.io.Serializable");
        ((Collection) typeNames).add("org.eclipse.microprofile.metrics.Timer");
        ((Collection) typeNames).add("java.util.List");
        ((Collection) typeNames).add("io.quarkus.resteasy.runtime.JaxRsSecurityConfig");
        ((Collection) typeNames).add("io.quarkus.vertx.http.runtime.security.BasicAuthenticationMechanism");
        ((Collection) typeNames).add("io.quarkus.runtime.logging.LogConfig");
        ((Collection) typeNames).add("java.util.Optional");
        ((Collection) typeNames).add("io.quarkus.runtime.LocalesBuildTimeConfig");
        ((Collection) typeNames).add("org.eclipse.microprofile.metrics.MetricRegistry");
        ((Collection) typeNames).add("org.eclipse.microprofile.metrics.Gauge");
        ((Collection) typeNames).add("java.lang.Double");
        ((Collection) typeNames).add("org.eclipse.microprofile.metrics.Metric");
        ((Collection) typeNames).add("java.util.OptionalDouble");
        ((Collection) typeNames).add("io.quarkus.runtime.LaunchMode");
        ((Collection) typeNames).add("java.util.OptionalInt");
        ((Collection) typeNames).add("java.lang.Iterable");
        ((Collection) typeNames).add("io.quarkus.vertx.http.runtime.HttpConfiguration");
        ((Collection) typeNames).add("java.util.OptionalLong");
        ((Collection) typeNames).add("org.eclipse.microprofile.metrics.SimpleTimer");
        ((Collection) typeNames).add("org.eclipse.microprofile.metrics.Counter");
        ((Collection) typeNames).add("io.quarkus.runtime.BannerRuntimeConfig");
        ((Collection) typeNames).add("io.quarkus.vertx.http.runtime.security.HttpAuthenticationMechanism");
        ((Collection) typeNames).add("java.lang.Boolean");
        ((Collection) typeNames).add("io.quarkus.vertx.http.runtime.HttpBuildTimeConfig");
        ((Collection) typeNames).add("java.lang.Number");
        ((Collection) typeNames).add("javax.enterprise.context.control.RequestContextController");
        ((Collection) typeNames).add("io.quarkus.runtime.ThreadPoolConfig");
        ((Collection) typeNames).add("org.eclipse.microprofile.metrics.Counting");
        ((Collection) typeNames).add("io.quarkus.runtime.CommandLineRuntimeConfig");
        ((Collection) typeNames).add("org.eclipse.microprofile.metrics.Metered");
        ((Collection) typeNames).add("org.eclipse.microprofile.metrics.Sampling");
        ((Collection) typeNames).add("java.lang.Object");
        ((Collection) typeNames).add("java.lang.Comparable");
        ((Collection) typeNames).add("io.quarkus.runtime.TopLevelRootConfig");
        ((Collection) typeNames).add("io.quarkus.arc.runtime.LaunchModeProducer");
        locals[4] = typeNames;
        Object arcContainer = context.getValue("proxykey125");
        Object listenerList = locals[2];
        Object typeNameSet = locals[4];
        Object arcRecorder = locals[0];
        // All three arguments are cast from Object at the call. A context value of the wrong type
        // throws ClassCastException, which deploy wraps in a RuntimeException.
        Object beanContainer = ((ArcRecorder) arcRecorder).initBeanContainer((ArcContainer) arcContainer, (List) listenerList, (Collection) typeNameSet);
        // This stored result is read from proxykey127 by the Cassandra client, lifecycle-events
        // and RESTEasy injection tasks.
        context.putValue("proxykey127", beanContainer);
    }

}
