/*
 * Sets up runtime logging from the shared LogConfig, three empty lists and the banner supplier
 * that the banner task published under proxykey95. Each list is a separate ArrayList stored twice
 * in adjacent slots, so the recorder receives three distinct empty lists rather than one shared
 * list. The banner task has to run before this one for its supplier to be in the context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.logging.LoggingSetupRecorder;

import java.util.ArrayList;
import java.util.List;

/**
 * BUILD STEP
 * <ol>
 * <li>io.quarkus.runtime.logging.LoggingSetupRecorder#initializeLogging(io.quarkus.runtime.logging.LogConfig,
 * java.util.List, java.util.List, java.util.List, io.quarkus.runtime.RuntimeValue)
 * </li>
 * </ol>
 */
public class LoggingResourceProcessor$setupLoggingRuntimeInit_509186666 implements StartupTask {

    public void deploy(final StartupContext context) {
        Object[] locals = new Object[8];
        deploy_0(context, locals);
    }

    public void deploy_0(final StartupContext context, final Object[] locals) {
        locals[1] = Config.LogConfig_2;
        locals[2] = new ArrayList();
        locals[3] = locals[2];
        locals[4] = new ArrayList();
        locals[5] = locals[4];
        locals[6] = new ArrayList();
        locals[7] = locals[6];
        locals[0] = new LoggingSetupRecorder();
        Object logConfig = locals[1];
        Object firstList = locals[3];
        Object secondList = locals[5];
        Object thirdList = locals[7];
        // The banner task's result is cast to RuntimeValue at the call, so it must be a
        // RuntimeValue or a ClassCastException is thrown.
        Object bannerSupplier = context.getValue("proxykey95");
        ((LoggingSetupRecorder) locals[0]).initializeLogging((LogConfig) logConfig, (List) firstList, (List) secondList,
                (List) thirdList, (RuntimeValue) bannerSupplier);
    }

}
