/*
 * Passes the executor stored under proxykey91 to a new ArcRecorder's initExecutor at startup, so
 * the task that publishes proxykey91 has to run earlier.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.concurrent.ExecutorService;

/**
 * BUILD STEP
 * <ol>
 * <li>io.quarkus.arc.runtime.ArcRecorder#initExecutor(java.util.concurrent.ExecutorService)</li>
 * </ol>
 */
public class ArcProcessor$setupExecutor_1831044820 implements StartupTask {

    public void deploy(final StartupContext context) {
        Object[] locals = new Object[1];
        deploy_0(context, locals);
    }

    public void deploy_0(final StartupContext context, final Object[] locals) {
        locals[0] = new ArcRecorder();
        // The value is cast to ExecutorService at the call, so an object of any other type throws
        // ClassCastException.
        Object executor = context.getValue("proxykey91");
        ((ArcRecorder) locals[0]).initExecutor((ExecutorService) executor);
    }

}
