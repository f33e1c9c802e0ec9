/*
 * Sets up basic authentication from the shared HTTP build-time configuration and publishes the
 * result under proxykey113, where later startup tasks can read it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;

/**
 * BUILD STEP
 * <ol>
 * <li>io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder#setupBasicAuth(io.quarkus.vertx.http.runtime.HttpBuildTimeConfig)</li>
 * </ol>
 */
public class HttpSecurityProcessor$initBasicAuth583370107 implements StartupTask {

    public void deploy(final StartupContext context) {
        Object[] locals = new Object[2];
        deploy_0(context, locals);
    }

    public void deploy_0(final StartupContext context, final Object[] locals) {
        locals[1] = Config.HttpBuildTimeConfig_2;
        locals[0] = new HttpSecurityRecorder();
        Object buildTimeConfig = locals[1];
        // The configuration sits in slot 1 and the recorder in slot 0. Only the return value
        // leaves this method, through the context.
        Object basicAuth = ((HttpSecurityRecorder) locals[0]).setupBasicAuth((HttpBuildTimeConfig) buildTimeConfig);
        context.putValue("proxykey113", basicAuth);
    }

}
