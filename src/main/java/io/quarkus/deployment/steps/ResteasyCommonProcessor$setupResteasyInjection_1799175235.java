/*
 * Sets up RESTEasy injection from the bean container stored under proxykey127 and a one-element
 * list holding a new ClientProxyUnwrapper. It stores the returned factory under proxykey133.
 * Reading proxykey127 means the dependency-injection resources task has to run before this one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.arc.runtime.ClientProxyUnwrapper;
import io.quarkus.resteasy.common.runtime.ResteasyInjectorFactoryRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * BUILD STEP
 * <ol>
 * <li>io.quarkus.resteasy.common.runtime.ResteasyInjectorFactoryRecorder#setup(io.quarkus.arc.runtime.BeanContainer, java.util.List)
 * </li>
 * </ol>
 */
public class ResteasyCommonProcessor$setupResteasyInjection_1799175235 implements StartupTask {

    public void deploy(final StartupContext context) {
        Object[] locals = new Object[5];
        deploy_0(context, locals);
    }

    public void deploy_0(final StartupContext context, final Object[] locals) {
        locals[3] = new ArrayList();
        Object unwrappers = locals[3];
        locals[1] = new ClientProxyUnwrapper();
        // Slots 1 and 2 hold the same unwrapper, and slots 3 and 4 the same list. The list passed
        // to setup is therefore the one the unwrapper was added to.
        locals[2] = locals[1];
        Object unwrapper = locals[2];
        ((Collection) unwrappers).add(unwrapper);
        locals[4] = unwrappers;
        locals[0] = new ResteasyInjectorFactoryRecorder();
        Object beanContainer = context.getValue("proxykey127");
        Object unwrapperList = locals[4];
        // The bean container and the list are cast at the call, so a wrongly typed context value
        // throws ClassCastException before setup runs.
        Object injectorFactory = ((ResteasyInjectorFactoryRecorder) locals[0]).setup((BeanContainer) beanContainer,
                (List) unwrapperList);
        context.putValue("proxykey133", injectorFactory);
    }

}
