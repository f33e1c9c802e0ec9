/*
 * Builds the startup banner supplier from a fixed multi-line text and the runtime banner
 * configuration. It publishes the supplier under proxykey95, where the logging setup task reads
 * it, so that task has to run afterwards.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.BannerRecorder;
import io.quarkus.runtime.BannerRuntimeConfig;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

/**
 * BUILD STEP
 * <ol>
 * <li>io.quarkus.runtime.BannerRecorder#provideBannerSupplier(java.lang.String, io.quarkus.runtime.BannerRuntimeConfig)
 * </li>
 * </ol>
 */
public class BannerProcessor$recordBanner_1279842229 implements StartupTask {

    public void deploy(final StartupContext context) {
        Object[] locals = new Object[2];
        deploy_0(context, locals);
    }

    public void deploy_0(final StartupContext context, final Object[] locals) {
        // Slot 1 takes the shared BannerRuntimeConfig instance from the Config holder. The
        // recorder in slot 0 receives it cast back to its type at the call.
        locals[1] = Config.BannerRuntimeConfig_2;
        locals[0] = new BannerRecorder();
        Object bannerSupplier = ((BannerRecorder) locals[0]).provideBannerSupplier(
                "__  ____  __  _____   ___  __ ____  ______ \n --/ __ \\/ / / / _ | / _ \\/ //_/ / / / __/ \n -/ /_/ / /_/ / __ |/ , _/ ,< / /_/ /\\ \\   \n--\\___\\_\\____/_/ |_/_/|_/_/|_|\\____/___/   \n",
                (BannerRuntimeConfig) locals[1]);
        context.putValue("proxykey95", bannerSupplier);
    }

}
