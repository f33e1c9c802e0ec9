/*
 * Exposes the CassandraClientConfig runtime config root as an injectable bean for the Arc
 * container. The constructor resolves the single bean type through the thread's context class
 * loader. create does not build anything: it hands back the object already stored in
 * Config.CassandraClientConfig_2. get(CreationalContext) wraps create and records the result with
 * the caller's creational context, so lookups made before that static field is filled fail.
 */
package com.datastax.oss.quarkus.runtime.api.config;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.runtime.generated.Config;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.CreationException;

public class CassandraClientConfig_41e25610b90aeae28fec589a317b141f557bc7e2_Synthetic_Bean
        implements
        InjectableBean,
        Supplier {

    private final Set types;
    private final Map params;

    public CassandraClientConfig_41e25610b90aeae28fec589a317b141f557bc7e2_Synthetic_Bean() {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            Set typesValue = new HashSet();
            // The class is loaded by name and initialized through the context class loader active
            // when the bean is constructed. A missing class surfaces as ClassNotFoundException,
            // which sneakyThrow rethrows unchanged.
            typesValue.add(Class.forName("com.datastax.oss.quarkus.runtime.api.config.CassandraClientConfig", true, classLoader));
            this.types = Collections.unmodifiableSet(typesValue);
            this.params = Collections.emptyMap();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public String getIdentifier() {
        return "41e25610b90aeae28fec589a317b141f557bc7e2";
    }

    public Object get() {
        return this;
    }

    public CassandraClientConfig get(CreationalContext creationalContext) {
        CassandraClientConfig instance = create(creationalContext);
        // The instance is registered as a dependency of the caller's creational context, so its
        // lifecycle follows that parent context.
        CreationalContextImpl.addDependencyToParent(this, instance, creationalContext);
        return instance;
    }

    public CassandraClientConfig create(CreationalContext creationalContext) {
        try {
            // A null field means the runtime config has not been populated yet. The
            // CreationException thrown below is caught by the surrounding catch and rethrown as
            // is.
            Object instance = Config.CassandraClientConfig_2;
            if (instance != null) {
                return (CassandraClientConfig) instance;
            }
            throw new CreationException(
                    "Config root [com.datastax.oss.quarkus.runtime.api.config.CassandraClientConfig] with config phase [RUN_TIME] not initialized yet.");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public Set getTypes() {
        return types;
    }

    @Override
    public Class getBeanClass() {
        return CassandraClientConfig.class;
    }

    /**
     * Erasure turns the cast into a no-op, so any Throwable, checked or not, propagates without
     * wrapping. The declared RuntimeException return lets callers write "throw sneakyThrow(t)" and
     * satisfy the compiler.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
