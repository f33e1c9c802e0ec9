/*
 * Registers shutdown listeners, together with the shutdown configuration, with a new
 * ShutdownRecorder. The list holds a fresh ShutdownReadinessListener first and then the value
 * stored in the context under "proxykey140", in that order, and is handed over whole through
 * setListeners.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.shutdown.ShutdownRecorder;
import io.quarkus.smallrye.health.runtime.ShutdownReadinessListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ShutdownListenerBuildStep$setupShutdown24485890 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        deploy_0(context, new Object[6]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[3] = new ArrayList();
        slots[1] = new ShutdownReadinessListener();
        slots[2] = slots[1];
        // slots[2] and slots[4] alias slots[1] and slots[3], so the listener added here and the
        // list passed below are those same objects.
        Object listeners = slots[3];
        Object readinessListener = slots[2];
        ((Collection)listeners).add(readinessListener);
        Object extraListener = context.getValue("proxykey140");
        ((Collection)listeners).add(extraListener);
        slots[4] = listeners;
        slots[5] = Config.ShutdownConfig_2;
        slots[0] = new ShutdownRecorder();
        Object listenerList = slots[4];
        Object shutdownConfig = slots[5];
        ((ShutdownRecorder)slots[0]).setListeners((List)listenerList, (ShutdownConfig)shutdownConfig);
    }
}
