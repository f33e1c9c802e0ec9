/*
 * Creates LifecycleEventRunner instances for ArC and injects two Event fields into each one.
 * startup is parameterized with StartupEvent and shutdown with ShutdownEvent. The constructor
 * builds one EventProvider per field, each given its parameterized type and an empty qualifier
 * set, and wraps it in a FixedValueSupplier. create pulls each provider and asks it for a
 * reference under a child of the caller's creational context. get returns a new instance on every
 * call and, when the context tracks dependent instances, records the instance with its parent.
 */
package io.quarkus.arc.runtime;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.EventProvider;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.ParameterizedTypeImpl;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.event.Event;

/**
 * Dependent bean for LifecycleEventRunner; create() fills the injected startup and shutdown
 * Event fields.
 */
public class LifecycleEventRunner_Bean implements InjectableBean, Supplier {

    /**
     * LifecycleEventRunner and Object, unmodifiable after construction.
     */
    private final Set types;
    /**
     * Returns the same startup EventProvider on every get.
     */
    private final Supplier startupSupplier;
    private final Supplier shutdownSupplier;

    public LifecycleEventRunner_Bean() {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            Class eventClass = Class.forName("javax.enterprise.event.Event", true, classLoader);
            // Represents Event<StartupEvent>, the exact type of the startup injection point.
            ParameterizedTypeImpl startupType = new ParameterizedTypeImpl(eventClass,
                    Class.forName("io.quarkus.runtime.StartupEvent", true, classLoader));
            // The empty set gives the injected Event no qualifiers of its own.
            this.startupSupplier = new FixedValueSupplier(new EventProvider(startupType, new HashSet()));
            ParameterizedTypeImpl shutdownType = new ParameterizedTypeImpl(eventClass,
                    Class.forName("io.quarkus.runtime.ShutdownEvent", true, classLoader));
            this.shutdownSupplier = new FixedValueSupplier(new EventProvider(shutdownType, new HashSet()));
            HashSet types = new HashSet();
            types.add(Class.forName("io.quarkus.arc.runtime.LifecycleEventRunner", true, classLoader));
            types.add(Class.forName("java.lang.Object", true, classLoader));
            this.types = Collections.unmodifiableSet(types);
        } catch (Throwable thrown) {
            // Rethrows the original Throwable unwrapped; rethrow never returns.
            throw rethrow(thrown);
        }
    }

    public String getIdentifier() {
        return "12fc2402a40566a35aaf6bd0cacea9be4bc27e02";
    }

    public Object get() {
        return this;
    }

    public LifecycleEventRunner create(CreationalContext creationalContext) {
        // The fields are assigned directly after the no-arg constructor, which works because this
        // class shares the package io.quarkus.arc.runtime with LifecycleEventRunner.
        LifecycleEventRunner instance = new LifecycleEventRunner();
        try {
            InjectableReferenceProvider provider = (InjectableReferenceProvider) startupSupplier.get();
            // A child creational context ties the Event reference to the context that creates this
            // instance.
            instance.startup = (Event) provider.get(CreationalContextImpl.child(provider, creationalContext));
        } catch (RuntimeException e) {
            // Only RuntimeException is wrapped, with a message naming the injection point; Errors
            // propagate as they are.
            throw new RuntimeException(
                    "Error injecting javax.enterprise.event.Event<io.quarkus.runtime.StartupEvent> io.quarkus.arc.runtime.LifecycleEventRunner.startup",
                    e);
        }
        // The shutdown field is filled only after startup succeeded; a failure in either step
        // returns no instance at all.
        try {
            InjectableReferenceProvider provider = (InjectableReferenceProvider) shutdownSupplier.get();
            instance.shutdown = (Event) provider.get(CreationalContextImpl.child(provider, creationalContext));
        } catch (RuntimeException e) {
            throw new RuntimeException(
                    "Error injecting javax.enterprise.event.Event<io.quarkus.runtime.ShutdownEvent> io.quarkus.arc.runtime.LifecycleEventRunner.shutdown",
                    e);
        }
        return instance;
    }

    public LifecycleEventRunner get(CreationalContext creationalContext) {
        LifecycleEventRunner instance = create(creationalContext);
        // Requires a CreationalContextImpl; another implementation fails the cast with
        // ClassCastException.
        if (((CreationalContextImpl) creationalContext).hasDependentInstances()) {
            CreationalContextImpl.addDependencyToParent(this, instance, creationalContext);
        }
        return instance;
    }

    public Set getTypes() {
        return types;
    }

    public Class getBeanClass() {
        return LifecycleEventRunner.class;
    }

    /**
     * The unchecked cast to the inferred T lets a checked Throwable leave undeclared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
