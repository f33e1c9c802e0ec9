/*
 * Describes the CommandLineArgumentsProducer bean as application-scoped with types
 * {CommandLineArgumentsProducer, Object}, built once per descriptor through the thread's context
 * class loader. create makes a new producer instance on each call, while get(CreationalContext)
 * hands out a single lazily built client proxy instead of the instance. get() returns the
 * descriptor itself, so the object can be passed wherever a Supplier of this bean is wanted.
 */
package io.quarkus.arc.runtime;

import io.quarkus.arc.InjectableBean;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;

public class CommandLineArgumentsProducer_Bean implements InjectableBean, Supplier {

    private final Set types;
    /**
     * Volatile so a proxy stored by one thread is seen fully built by others; stays null until the
     * first get(CreationalContext).
     */
    private volatile CommandLineArgumentsProducer_ClientProxy proxy;

    private CommandLineArgumentsProducer_ClientProxy proxy() {
        // The field is read once into a local so the null check and the return use the same value.
        CommandLineArgumentsProducer_ClientProxy result = proxy;
        if (result != null) {
            return result;
        }
        result = new CommandLineArgumentsProducer_ClientProxy(this);
        proxy = result;
        return result;
    }

    {
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            Set typeSet = new HashSet();
            // Initialization is requested, and any failure to load goes to rethrow unchanged.
            Type producerType = Class.forName("io.quarkus.arc.runtime.CommandLineArgumentsProducer", true, loader);
            typeSet.add(producerType);
            Type objectType = Class.forName("java.lang.Object", true, loader);
            typeSet.add(objectType);
            // Wrapped unmodifiable so callers of getTypes cannot alter the bean's types.
            types = Collections.unmodifiableSet(typeSet);
        } catch (Throwable undeclared) {
            // rethrow always throws, so this throw is never reached; it lets the final field count
            // as assigned on every path.
            throw rethrow(undeclared);
        }
    }

    public String getIdentifier() {
        return "64cd4dad4f02b53662e6c06d41b7432fe7bc6fbe";
    }

    /**
     * Supplies this bean descriptor itself.
     */
    public Object get() {
        return this;
    }

    public CommandLineArgumentsProducer create(CreationalContext creationalContext) {
        return new io.quarkus.arc.runtime.CommandLineArgumentsProducer();
    }

    public CommandLineArgumentsProducer get(CreationalContext creationalContext) {
        // Callers get the proxy, never the instance that create returns.
        return this.proxy();
    }

    public Set getTypes() {
        return types;
    }

    public Class getScope() {
        return ApplicationScoped.class;
    }

    public Class getBeanClass() {
        return CommandLineArgumentsProducer.class;
    }

    public CommandLineArgumentsProducer_Bean() {
    }

    // Rethrows any throwable unchanged without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so a checked throwable passes out unwrapped.
        throw (T) thrown;
    }

}
