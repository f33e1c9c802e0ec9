/*
 * Wraps the single control object published under proxykey122 in a one-element list and passes
 * that list to BlockingOperationRecorder.control at startup. Nothing is written back to the
 * context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.BlockingOperationRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * BUILD STEP
 * <ol>
 * <li>io.quarkus.runtime.BlockingOperationRecorder#control(java.util.List)</li>
 * </ol>
 */
public class BlockingOperationControlBuildStep$blockingOP558072755 implements StartupTask {

    public void deploy(final StartupContext context) {
        Object[] locals = new Object[3];
        deploy_0(context, locals);
    }

    public void deploy_0(final StartupContext context, final Object[] locals) {
        locals[1] = new ArrayList();
        Object controls = locals[1];
        Object control = context.getValue("proxykey122");
        ((Collection) controls).add(control);
        // Slots 1 and 2 refer to the same list, so the recorder gets exactly the list the control
        // was added to.
        locals[2] = controls;
        locals[0] = new BlockingOperationRecorder();
        Object controlList = locals[2];
        ((BlockingOperationRecorder) locals[0]).control((List) controlList);
    }

}
