/*
 * Stands in for the application-scoped QuarkusJsonbContextResolver. Each getContext or toString
 * call looks up the current contextual instance and forwards to it. The context is fetched once,
 * from the bean's scope, at construction. arc$delegate first asks for an existing instance and
 * creates one through the bean only when the context holds none.
 */
package io.quarkus.resteasy.common.runtime.jsonb;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.CreationalContextImpl;

import javax.json.bind.Jsonb;

/**
 * Client proxy that delegates calls to the contextual instance of io.quarkus.resteasy.common.runtime.jsonb.QuarkusJsonbContextResolver
 */
@SuppressWarnings("all")
public class QuarkusJsonbContextResolver_ClientProxy extends QuarkusJsonbContextResolver implements ClientProxy
{

    private final QuarkusJsonbContextResolver_Bean bean;
    private final InjectableContext context;

    public QuarkusJsonbContextResolver_ClientProxy(QuarkusJsonbContextResolver_Bean bean)
    {
        this.bean = bean;
        this.context = Arc.container().getActiveContext(bean.getScope());
    }

    private QuarkusJsonbContextResolver arc$delegate()
    {
        QuarkusJsonbContextResolver_Bean bean = this.bean;
        InjectableContext context = this.context;
        QuarkusJsonbContextResolver result = (QuarkusJsonbContextResolver) context.get(bean);
        if (result == null)
        {
            result = (QuarkusJsonbContextResolver) context.get(bean, new CreationalContextImpl(bean));
        }
        return result;
    }

    public Object arc_contextualInstance()
    {
        return arc$delegate();
    }

    public InjectableBean arc_bean()
    {
        return bean;
    }

    public Jsonb getContext(Class type)
    {
        // bean is null only while the superclass constructor runs, before this field is set, so
        // calls made then fall back to the resolver's own behaviour.
        if (bean != null)
        {
            return arc$delegate().getContext(type);
        }
        return super.getContext(type);
    }

    public String toString()
    {
        if (bean != null)
        {
            return arc$delegate().toString();
        }
        return super.toString();
    }
}
