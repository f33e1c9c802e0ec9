/*
 * Stands in for CassandraHealthCheck wherever it is injected, resolving the real instance on every
 * call. delegate asks the context captured in the constructor for the bean's instance. When none
 * exists, it asks again with a new creational context so the context creates and keeps one. Every
 * overridden method forwards to that instance.
 */
package com.datastax.oss.quarkus.runtime.internal.health;

import com.datastax.oss.quarkus.runtime.api.session.QuarkusCqlSession;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.CreationalContextImpl;

import javax.enterprise.context.spi.Contextual;

import org.eclipse.microprofile.health.HealthCheckResponse;

public class CassandraHealthCheck_ClientProxy
        extends
            CassandraHealthCheck
        implements
            ClientProxy {

    private final CassandraHealthCheck_Bean bean;
    private final io.quarkus.arc.InjectableContext context;

    public CassandraHealthCheck_ClientProxy(CassandraHealthCheck_Bean bean) {
        this.bean = bean;
        // The ApplicationScoped context is looked up only once, here. The proxy must therefore be
        // built while that context is active, and it keeps using that context afterwards.
        this.context = Arc.container().getActiveContext(bean.getScope());
    }

    private CassandraHealthCheck delegate() {
        CassandraHealthCheck_Bean bean = this.bean;
        InjectableContext context = this.context;
        Contextual<CassandraHealthCheck> contextual = bean;
        InjectableContext ctx = context;
        CassandraHealthCheck instance = ctx.get(contextual);
        // The first lookup only reads. A null means nothing is stored yet, so the second call,
        // given a creational context, lets the context build the instance through the bean's
        // create.
        if (instance == null) {
            instance = ctx.get(contextual, new CreationalContextImpl<CassandraHealthCheck>(contextual));
        }
        return instance;
    }

    @Override
    public Object arc_contextualInstance() {
        return delegate();
    }

    public InjectableBean arc_bean() {
        return this.bean;
    }

    @Override
    public QuarkusCqlSession beanProvider() {
        InjectableBean bean = this.bean;
        // bean is null only while the CassandraHealthCheck constructor runs, before this
        // constructor assigns the field. Calls made at that point run the superclass body instead
        // of delegating to an instance that cannot exist yet.
        if (bean != null) {
            return this.delegate().beanProvider();
        }
        return super.beanProvider();
    }

    @Override
    public HealthCheckResponse call() {
        InjectableBean bean = this.bean;
        if (bean != null) {
            return this.delegate().call();
        }
        return super.call();
    }

    @Override
    public String toString() {
        InjectableBean bean = this.bean;
        if (bean != null) {
            return this.delegate().toString();
        }
        return super.toString();
    }

    @Override
    public void init() {
        InjectableBean bean = this.bean;
        if (bean != null) {
            this.delegate().init();
            return;
        }
        super.init();
    }
}
