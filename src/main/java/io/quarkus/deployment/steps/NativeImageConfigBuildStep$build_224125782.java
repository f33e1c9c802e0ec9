/*
 * Turns native SSL support on at startup by passing true to a new SslContextConfigurationRecorder.
 * Nothing is read from or written to the context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ssl.SslContextConfigurationRecorder;

/**
 * BUILD STEP
 * <ol>
 * <li>io.quarkus.runtime.ssl.SslContextConfigurationRecorder#setSslNativeEnabled(boolean)</li>
 * </ol>
 */
public class NativeImageConfigBuildStep$build_224125782 implements StartupTask {

    public void deploy(final StartupContext context) {
        Object[] locals = new Object[1];
        deploy_0(context, locals);
    }

    public void deploy_0(final StartupContext context, final Object[] locals) {
        locals[0] = new SslContextConfigurationRecorder();
        // The boxed true is unboxed for setSslNativeEnabled(boolean).
        Boolean sslNativeEnabled = true;
        ((SslContextConfigurationRecorder) locals[0]).setSslNativeEnabled(sslNativeEnabled);
    }

}
