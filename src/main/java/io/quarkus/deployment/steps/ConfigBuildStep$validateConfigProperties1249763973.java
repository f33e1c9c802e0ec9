/*
 * Startup task that passes ConfigRecorder a map from each config property name with an injection
 * point to the set of Java type names it is injected as. In this case there are two properties,
 * each injected as String. deploy allocates a two-slot locals array: slot 1 holds the map and slot
 * 0 the recorder.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ConfigRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * BUILD STEP
 * <ol>
 * <li>io.quarkus.arc.runtime.ConfigRecorder#validateConfigProperties(java.util.Map)</li>
 * </ol>
 */
public class ConfigBuildStep$validateConfigProperties1249763973 implements StartupTask {

    public void deploy(final StartupContext context) {
        Object[] locals = new Object[2];
        deploy_0(context, locals);
    }

    public void deploy_0(final StartupContext context, final Object[] locals) {
        // The two @ConfigProperty injection points of SmallRyeHealthReporter, each with the type it
        // is injected as.
        locals[1] = new HashMap();
        Map properties = (Map) locals[1];
        // A set, so a property injected at several points with different types would carry several
        // names; each set here holds one.
        Set emptyChecksOutcomeTypes = new HashSet();
        emptyChecksOutcomeTypes.add("java.lang.String");
        properties.put("io.smallrye.health.emptyChecksOutcome", emptyChecksOutcomeTypes);
        Set uncheckedExceptionDataStyleTypes = new HashSet();
        uncheckedExceptionDataStyleTypes.add("java.lang.String");
        properties.put("io.smallrye.health.uncheckedExceptionDataStyle", uncheckedExceptionDataStyleTypes);
        // The recorder is created and called only after both entries are in the map, so validation
        // sees the complete set.
        locals[0] = new ConfigRecorder();
        ((ConfigRecorder) locals[0]).validateConfigProperties(properties);
    }

}
