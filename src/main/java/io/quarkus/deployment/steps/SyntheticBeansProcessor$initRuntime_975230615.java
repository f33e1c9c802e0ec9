/*
 * Gathers four values that earlier tasks put in the context into a map keyed by bean names, then
 * passes the map to ArcRecorder.initRuntimeSupplierBeans. Three of them come from
 * VertxCoreProcessor$build: the Vert.x value under "proxykey105" and the main and boss suppliers
 * under "proxykey112" and "proxykey114". That task must therefore run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initRuntime_975230615 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[1] = new HashMap();
        Object suppliers = slots[1];
        Object eventLoopGroup = context.getValue("proxykey114");
        ((Map)suppliers).put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d", eventLoopGroup);
        Object vertx = context.getValue("proxykey105");
        ((Map)suppliers).put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", vertx);
        Object basicAuthenticationMechanism = context.getValue("proxykey113");
        ((Map)suppliers).put("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c", basicAuthenticationMechanism);
        Object mainEventLoopGroup = context.getValue("proxykey112");
        ((Map)suppliers).put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0", mainEventLoopGroup);
        slots[2] = suppliers;
        slots[0] = new ArcRecorder();
        Object supplierMap = slots[2];
        ((ArcRecorder)slots[0]).initRuntimeSupplierBeans((Map)supplierMap);
    }
}
