/*
 * Startup task that builds two lists, thread context providers and context manager extensions, and
 * hands both to SmallRyeContextPropagationRecorder.configureStaticInit. deploy_0 keeps the
 * providers in slot 1, the extensions in slot 2 and the recorder in slot 0, which is why deploy
 * allocates three slots.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * BUILD STEP
 * <ol>
 * <li>io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder#configureStaticInit(java.util.List, java.util.List)</li>
 * </ol>
 */
public class SmallRyeContextPropagationProcessor$buildStatic_850855720 implements StartupTask {

    public void deploy(final StartupContext context) {
        Object[] locals = new Object[3];
        deploy_0(context, locals);
    }

    public void deploy_0(final StartupContext context, final Object[] locals) {
        // The thread context providers and context manager extensions that the class path declares
        // as services.
        locals[1] = new ArrayList();
        // ArrayList keeps insertion order, so the ArC provider comes before the RESTEasy one.
        Object providers = locals[1];
        ((Collection) providers).add(new io.quarkus.arc.runtime.context.ArcContextProvider());
        ((Collection) providers).add(new io.quarkus.resteasy.common.runtime.ResteasyContextProvider());
        // The extension list holds just the Mutiny context manager extension.
        locals[2] = new ArrayList();
        Object extensions = locals[2];
        ((Collection) extensions).add(new io.smallrye.mutiny.context.MutinyContextManagerExtension());
        // The recorder is created only after both lists are filled; configureStaticInit receives
        // them as they stand at that point.
        locals[0] = new SmallRyeContextPropagationRecorder();
        ((SmallRyeContextPropagationRecorder) locals[0]).configureStaticInit((List) providers, (List) extensions);
    }

}
