/*
 * Stands in for the application-scoped provider wherever it is injected: each overridden method
 * fetches the instance held by the application context and forwards the call to it. The context is
 * looked up once, when the proxy is built, and the instance is created there on first access if it
 * is absent.
 */
package io.quarkus.smallrye.context.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.util.concurrent.ExecutorService;

import org.eclipse.microprofile.context.ManagedExecutor;
import org.eclipse.microprofile.context.ThreadContext;

/**
 * Client proxy for SmallRyeContextPropagationProvider; methods forward to the instance held by the
 * application-scoped context.
 */
public class SmallRyeContextPropagationProvider_ClientProxy extends SmallRyeContextPropagationProvider implements ClientProxy {

    private final SmallRyeContextPropagationProvider_Bean bean;
    private final InjectableContext context;

    public SmallRyeContextPropagationProvider_ClientProxy(SmallRyeContextPropagationProvider_Bean bean) {
        this.bean = bean;
        // Captured at construction, so the application context must already be active when the
        // bean first builds this proxy.
        this.context = Arc.container().getActiveContext(bean.getScope());
    }

    private SmallRyeContextPropagationProvider arc$delegate() {
        // The one-argument get returns null when the context holds no instance yet; only then is
        // the two-argument get used, which may create one.
        Object instance = context.get(bean);
        if (instance == null) {
            instance = context.get(bean, new CreationalContextImpl(bean));
        }
        return (SmallRyeContextPropagationProvider) instance;
    }

    public Object arc_contextualInstance() {
        return arc$delegate();
    }

    public InjectableBean arc_bean() {
        return bean;
    }

    @Override
    void initialize(ExecutorService executorService) {
        // bean is still null while the superclass constructor runs, because fields of this class
        // are assigned after it returns; calls made then use the superclass's own method instead
        // of a delegate.
        if (bean != null) {
            arc$delegate().initialize(executorService);
            return;
        }
        super.initialize(executorService);
    }

    @Override
    public ThreadContext getAllThreadContext() {
        if (bean != null) {
            return arc$delegate().getAllThreadContext();
        }
        return super.getAllThreadContext();
    }

    @Override
    public ManagedExecutor getAllManagedExecutor() {
        if (bean != null) {
            return arc$delegate().getAllManagedExecutor();
        }
        return super.getAllManagedExecutor();
    }

    @Override
    public String toString() {
        if (bean != null) {
            return arc$delegate().toString();
        }
        return super.toString();
    }
}
