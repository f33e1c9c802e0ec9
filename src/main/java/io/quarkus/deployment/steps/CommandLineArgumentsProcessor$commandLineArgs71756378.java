/*
 * Passes the raw command-line arguments supplier from the startup context to
 * ArcRecorder.initCommandLineArgs. It stores the returned object under proxykey110, where the
 * dependency-injection resources task reads it as the sole entry of its listener list.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.function.Supplier;

/**
 * BUILD STEP
 * <ol>
 * <li>io.quarkus.arc.runtime.ArcRecorder#initCommandLineArgs(java.util.function.Supplier)</li>
 * </ol>
 */
public class CommandLineArgumentsProcessor$commandLineArgs71756378 implements StartupTask {

    public void deploy(final StartupContext context) {
        Object[] locals = new Object[1];
        deploy_0(context, locals);
    }

    public void deploy_0(final StartupContext context, final Object[] locals) {
        locals[0] = new ArcRecorder();
        // The value is cast to Supplier at the call, so an object of any other type throws
        // ClassCastException there.
        Object rawArgs = context.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args");
        Object listener = ((ArcRecorder) locals[0]).initCommandLineArgs((Supplier) rawArgs);
        context.putValue("proxykey110", listener);
    }

}
