/*
 * Exposes an EventLoopGroup as a singleton bean qualified with @BossEventLoopGroup and @Any. Its
 * instance comes from a supplier kept in ArcRecorder.supplierMap under a key of its own. The
 * constructor resolves the type through the context class loader and freezes the type and
 * qualifier sets. get(CreationalContext) goes through the active Singleton context, which by CDI
 * rules calls create only when it holds no instance yet. A caller therefore receives the same
 * group on every call within that context.
 */
package io.netty.channel;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.netty.BossEventLoopGroup;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;
import javax.inject.Singleton;

/**
 * Singleton synthetic bean for the @BossEventLoopGroup EventLoopGroup that the runtime-init supplier
 * registered in ArcRecorder.supplierMap provides.
 */
public class EventLoopGroup_e0d9529bd8e82f33c3bbdde0861773027f3f2e0a_Synthetic_Bean implements InjectableBean, Supplier {

    /**
     * Unmodifiable set with the EventLoopGroup class only.
     */
    private final Set types;
    private final Set qualifiers;

    public EventLoopGroup_e0d9529bd8e82f33c3bbdde0861773027f3f2e0a_Synthetic_Bean() {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            HashSet types = new HashSet();
            // Loads and initializes the type through the context class loader; a missing class
            // raises ClassNotFoundException, handled by the catch below.
            types.add(Class.forName("io.netty.channel.EventLoopGroup", true, classLoader));
            this.types = Collections.unmodifiableSet(types);
            HashSet qualifiers = new HashSet();
            qualifiers.add(BossEventLoopGroup.Literal.INSTANCE);
            qualifiers.add(Any.Literal.INSTANCE);
            this.qualifiers = Collections.unmodifiableSet(qualifiers);
        } catch (Throwable thrown) {
            // Rethrows the original Throwable unwrapped; sneakyThrow never returns normally.
            throw sneakyThrow(thrown);
        }
    }

    public String getIdentifier() {
        return "e0d9529bd8e82f33c3bbdde0861773027f3f2e0a";
    }

    public Object get() {
        return this;
    }

    public EventLoopGroup create(CreationalContext creationalContext) {
        // The key differs from the main-loop bean's key, so each bean gets its own group; a
        // missing entry makes the lookup null and the chained get() throws NullPointerException.
        return (EventLoopGroup) ArcRecorder.supplierMap.get("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d").get();
    }

    public EventLoopGroup get(CreationalContext creationalContext) {
        return (EventLoopGroup) Arc.container().getActiveContext(Singleton.class).get(this, new CreationalContextImpl(this));
    }

    public Set getTypes() {
        return types;
    }

    public Set getQualifiers() {
        return qualifiers;
    }

    public Class getScope() {
        return Singleton.class;
    }

    public Class getBeanClass() {
        return EventLoopGroup.class;
    }

    /**
     * The unchecked cast to the inferred type T lets checked exceptions pass through without being
     * declared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
