package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

/**
 * Startup task that hands ArC the suppliers of the synthetic beans created at static init; this
 * application has none, so the map is empty.
 */
public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        // Empty map: no synthetic bean is created at static init here, yet ArC is still handed the
        // map.
        slots[1] = new HashMap();
        slots[0] = new ArcRecorder();
        ((ArcRecorder) slots[0]).initStaticSupplierBeans((Map) slots[1]);
    }
}
