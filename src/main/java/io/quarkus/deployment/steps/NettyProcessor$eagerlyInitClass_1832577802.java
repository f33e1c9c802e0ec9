/*
 * Startup task that creates a NettyRecorder and calls eagerlyInitChannelId once; deploy only
 * allocates the one-slot array deploy_0 fills.
 */
package io.quarkus.deployment.steps;

import io.quarkus.netty.runtime.NettyRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * BUILD STEP
 * <ol>
 * <li>io.quarkus.netty.runtime.NettyRecorder#eagerlyInitChannelId()</li>
 * </ol>
 */
public class NettyProcessor$eagerlyInitClass_1832577802 implements StartupTask {

    public void deploy(final StartupContext context) {
        Object[] locals = new Object[1];
        deploy_0(context, locals);
    }

    public void deploy_0(final StartupContext context, final Object[] locals) {
        // The recorder lives in slot 0 and is used once, right after.
        locals[0] = new NettyRecorder();
        ((NettyRecorder) locals[0]).eagerlyInitChannelId();
    }

}
