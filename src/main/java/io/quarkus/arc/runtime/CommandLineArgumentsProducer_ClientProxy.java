/*
 * Stands in for the CommandLineArgumentsProducer bean wherever it is injected. Each overridden
 * method looks up the current instance in the bean's scope context and forwards the call to it,
 * creating the instance there on first use. The context is captured once in the constructor and
 * reused for every call.
 */
package io.quarkus.arc.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.util.function.Supplier;

/**
 * Client proxy for CommandLineArgumentsProducer; methods forward to the instance held by the
 * application-scoped context.
 */
public class CommandLineArgumentsProducer_ClientProxy extends CommandLineArgumentsProducer implements ClientProxy {

    private final CommandLineArgumentsProducer_Bean bean;
    private final InjectableContext context;

    public CommandLineArgumentsProducer_ClientProxy(CommandLineArgumentsProducer_Bean bean) {
        this.bean = bean;
        this.context = Arc.container().getActiveContext(bean.getScope());
    }

    /**
     * Asks first for an existing instance without a creational context; only when that yields null
     * does it call the two-argument get, which lets the context create one.
     */
    private CommandLineArgumentsProducer arc$delegate() {
        Object instance = context.get(bean);
        if (instance == null) {
            instance = context.get(bean, new CreationalContextImpl(bean));
        }
        return (CommandLineArgumentsProducer) instance;
    }

    public Object arc_contextualInstance() {
        return arc$delegate();
    }

    public InjectableBean arc_bean() {
        return bean;
    }

    @Override
    public String[] getCommandLineArgs() {
        // A null bean happens only while the superclass constructor runs, before this field is
        // assigned; calls made then fall through to the superclass code.
        if (bean != null) {
            return arc$delegate().getCommandLineArgs();
        }
        return super.getCommandLineArgs();
    }

    @Override
    public void setCommandLineArgs(Supplier<String[]> commandLineArgs) {
        if (bean != null) {
            // Returning here keeps the superclass setter from also running on the proxy itself.
            arc$delegate().setCommandLineArgs(commandLineArgs);
            return;
        }
        super.setCommandLineArgs(commandLineArgs);
    }

    @Override
    public String toString() {
        // toString also forwards, so printing the proxy shows the contextual instance's text.
        if (bean != null) {
            return arc$delegate().toString();
        }
        return super.toString();
    }
}
