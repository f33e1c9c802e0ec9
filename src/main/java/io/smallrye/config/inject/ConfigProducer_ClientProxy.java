/*
 * Subclasses ConfigProducer so it can be injected wherever a ConfigProducer is expected, and
 * reroutes each overridden method to the contextual instance found through the bean's scope
 * context. Each override first checks bean. After construction the call goes to the delegate,
 * while bean is still null the inherited code runs on the proxy itself. The producer methods are
 * package-private, and overriding them works only because the proxy sits in the same package.
 */
package io.smallrye.config.inject;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.util.List;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.OptionalLong;
import java.util.Set;

import javax.enterprise.inject.spi.InjectionPoint;

import org.eclipse.microprofile.config.Config;

/**
 * Client proxy for ConfigProducer; methods forward to the instance held by the application-scoped
 * context.
 */
public class ConfigProducer_ClientProxy extends ConfigProducer implements ClientProxy {

    /**
     * This field is assigned only after the ConfigProducer constructor has returned, so any
     * overridden method that constructor calls sees null here.
     */
    private final ConfigProducer_Bean bean;
    /**
     * Holds the context active for the bean's scope at construction, and it is kept for the
     * proxy's lifetime.
     */
    private final InjectableContext context;

    public ConfigProducer_ClientProxy(ConfigProducer_Bean bean) {
        this.bean = bean;
        this.context = Arc.container().getActiveContext(bean.getScope());
    }

    private ConfigProducer arc$delegate() {
        // Returns the existing instance, or null, without allocating a creational context.
        Object instance = context.get(bean);
        if (instance == null) {
            // When no instance exists yet, the context creates one through
            // ConfigProducer_Bean.create and stores it for later calls.
            instance = context.get(bean, new CreationalContextImpl(bean));
        }
        return (ConfigProducer) instance;
    }

    /**
     * Unwraps the proxy to the real instance. The String producer bean calls this so it can invoke
     * produceStringConfigProperty directly on the instance.
     */
    public Object arc_contextualInstance() {
        return arc$delegate();
    }

    public InjectableBean arc_bean() {
        return bean;
    }

    @Override
    Config getConfig(InjectionPoint injectionPoint) {
        // A null constructor argument cannot get here, because the constructor dereferences bean
        // right after assigning it. So null here means the superclass constructor is still
        // running.
        if (bean != null) {
            return arc$delegate().getConfig(injectionPoint);
        }
        return super.getConfig(injectionPoint);
    }

    @Override
    String produceStringConfigProperty(InjectionPoint injectionPoint) {
        // The InjectionPoint is passed to the delegate unchanged, and the delegate's result is
        // returned as is.
        if (bean != null) {
            return arc$delegate().produceStringConfigProperty(injectionPoint);
        }
        return super.produceStringConfigProperty(injectionPoint);
    }

    @Override
    Long getLongValue(InjectionPoint injectionPoint) {
        // Boxed return types carry whatever the delegate returns, null included, back to the
        // caller without any conversion.
        if (bean != null) {
            return arc$delegate().getLongValue(injectionPoint);
        }
        return super.getLongValue(injectionPoint);
    }

    @Override
    Integer getIntegerValue(InjectionPoint injectionPoint) {
        if (bean != null) {
            return arc$delegate().getIntegerValue(injectionPoint);
        }
        return super.getIntegerValue(injectionPoint);
    }

    @Override
    Float produceFloatConfigProperty(InjectionPoint injectionPoint) {
        if (bean != null) {
            return arc$delegate().produceFloatConfigProperty(injectionPoint);
        }
        return super.produceFloatConfigProperty(injectionPoint);
    }

    @Override
    Double produceDoubleConfigProperty(InjectionPoint injectionPoint) {
        if (bean != null) {
            return arc$delegate().produceDoubleConfigProperty(injectionPoint);
        }
        return super.produceDoubleConfigProperty(injectionPoint);
    }

    @Override
    Boolean produceBooleanConfigProperty(InjectionPoint injectionPoint) {
        if (bean != null) {
            return arc$delegate().produceBooleanConfigProperty(injectionPoint);
        }
        return super.produceBooleanConfigProperty(injectionPoint);
    }

    @Override
    Short produceShortConfigProperty(InjectionPoint injectionPoint) {
        if (bean != null) {
            return arc$delegate().produceShortConfigProperty(injectionPoint);
        }
        return super.produceShortConfigProperty(injectionPoint);
    }

    @Override
    Byte produceByteConfigProperty(InjectionPoint injectionPoint) {
        if (bean != null) {
            return arc$delegate().produceByteConfigProperty(injectionPoint);
        }
        return super.produceByteConfigProperty(injectionPoint);
    }

    @Override
    Character produceCharacterConfigProperty(InjectionPoint injectionPoint) {
        if (bean != null) {
            return arc$delegate().produceCharacterConfigProperty(injectionPoint);
        }
        return super.produceCharacterConfigProperty(injectionPoint);
    }

    /**
     * T is inferred from the caller's target type, and the proxy adds no check on the element
     * type.
     */
    @Override
    <T> Optional<T> produceOptionalConfigValue(InjectionPoint injectionPoint) {
        if (bean != null) {
            return arc$delegate().produceOptionalConfigValue(injectionPoint);
        }
        return super.produceOptionalConfigValue(injectionPoint);
    }

    @Override
    <T> Set<T> producesSetConfigProperty(InjectionPoint injectionPoint) {
        if (bean != null) {
            // The returned set is the delegate's own object, passed back without copying.
            return arc$delegate().producesSetConfigProperty(injectionPoint);
        }
        return super.producesSetConfigProperty(injectionPoint);
    }

    @Override
    <T> List<T> producesListConfigProperty(InjectionPoint injectionPoint) {
        if (bean != null) {
            // Like the set variant, the list comes back from the delegate unchanged.
            return arc$delegate().producesListConfigProperty(injectionPoint);
        }
        return super.producesListConfigProperty(injectionPoint);
    }

    @Override
    OptionalInt produceOptionalIntConfigProperty(InjectionPoint injectionPoint) {
        if (bean != null) {
            // The primitive optional types are forwarded the same way as the boxed ones, with no
            // fallback value supplied here.
            return arc$delegate().produceOptionalIntConfigProperty(injectionPoint);
        }
        return super.produceOptionalIntConfigProperty(injectionPoint);
    }

    @Override
    OptionalLong produceOptionalLongConfigProperty(InjectionPoint injectionPoint) {
        if (bean != null) {
            return arc$delegate().produceOptionalLongConfigProperty(injectionPoint);
        }
        return super.produceOptionalLongConfigProperty(injectionPoint);
    }

    @Override
    OptionalDouble produceOptionalDoubleConfigProperty(InjectionPoint injectionPoint) {
        if (bean != null) {
            return arc$delegate().produceOptionalDoubleConfigProperty(injectionPoint);
        }
        return super.produceOptionalDoubleConfigProperty(injectionPoint);
    }

    @Override
    public String toString() {
        // toString also forwards, so after construction, printing the proxy creates the delegate
        // if the context does not hold one yet.
        if (bean != null) {
            return arc$delegate().toString();
        }
        return super.toString();
    }
}
