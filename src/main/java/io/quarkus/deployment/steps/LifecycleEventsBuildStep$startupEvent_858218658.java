/*
 * Passes the shutdown context and the bean container stored under proxykey127 to
 * ArcRecorder.handleLifecycleEvents at startup, and publishes nothing back. Because it reads
 * proxykey127, the dependency-injection resources task has to store the bean container first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * BUILD STEP
 * <ol>
 * <li>io.quarkus.arc.runtime.ArcRecorder#handleLifecycleEvents(io.quarkus.runtime.ShutdownContext, io.quarkus.arc.runtime.BeanContainer)</li>
 * </ol>
 */
public class LifecycleEventsBuildStep$startupEvent_858218658 implements StartupTask {

    public void deploy(final StartupContext context) {
        Object[] locals = new Object[1];
        deploy_0(context, locals);
    }

    public void deploy_0(final StartupContext context, final Object[] locals) {
        locals[0] = new ArcRecorder();
        Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        // Both values are cast at the call, so a missing or wrongly typed entry surfaces inside
        // handleLifecycleEvents or as ClassCastException.
        Object beanContainer = context.getValue("proxykey127");
        ((ArcRecorder) locals[0]).handleLifecycleEvents((ShutdownContext) shutdownContext,
                (BeanContainer) beanContainer);
    }

}
