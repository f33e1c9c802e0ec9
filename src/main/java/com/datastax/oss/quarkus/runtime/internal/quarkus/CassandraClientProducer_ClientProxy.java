/*
 * Client proxy for CassandraClientProducer. Each overridden getter, setter and
 * createCassandraClient resolves the application-scoped instance through delegate and forwards the
 * call, so every caller works on one shared producer and its state. Config, metrics config, metric
 * registry, protocol compression and the main event loop set through the proxy land on that
 * instance. createCassandraClient then runs against whatever those setters stored. While the bean
 * field is still null, calls fall back to the superclass bodies instead of delegating.
 */
package com.datastax.oss.quarkus.runtime.internal.quarkus;

import com.datastax.oss.quarkus.runtime.api.config.CassandraClientConfig;
import com.datastax.oss.quarkus.runtime.api.session.QuarkusCqlSession;
import com.datastax.oss.quarkus.runtime.internal.metrics.MetricsConfig;

import io.netty.channel.EventLoopGroup;
import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.CreationalContextImpl;

import javax.enterprise.context.spi.Contextual;

import org.eclipse.microprofile.metrics.MetricRegistry;

public class CassandraClientProducer_ClientProxy
        extends
            CassandraClientProducer
        implements
            ClientProxy {

    private final CassandraClientProducer_Bean bean;
    private final io.quarkus.arc.InjectableContext context;

    public CassandraClientProducer_ClientProxy(CassandraClientProducer_Bean bean) {
        this.bean = bean;
        // The context for the bean's scope is fetched once and kept, so the proxy must be built
        // while the application context is active.
        this.context = Arc.container().getActiveContext(bean.getScope());
    }

    private CassandraClientProducer delegate() {
        CassandraClientProducer_Bean bean = this.bean;
        InjectableContext context = this.context;
        Contextual<CassandraClientProducer> contextual = bean;
        InjectableContext ctx = context;
        // This call only reads. A null result means no instance exists yet, and the call below,
        // given a new creational context, has the context create and store one through the bean's
        // create.
        CassandraClientProducer instance = ctx.get(contextual);
        if (instance == null) {
            instance = ctx.get(contextual, new CreationalContextImpl<CassandraClientProducer>(contextual));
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
    public CassandraClientConfig getCassandraClientConfig() {
        InjectableBean bean = this.bean;
        // bean is null only during the CassandraClientProducer constructor, before this
        // constructor assigns the field. Overridable calls made then run the superclass body.
        if (bean != null) {
            return this.delegate().getCassandraClientConfig();
        }
        return super.getCassandraClientConfig();
    }

    @Override
    public void setProtocolCompression(String compression) {
        InjectableBean bean = this.bean;
        if (bean != null) {
            // The value is stored on the contextual instance, not on the proxy. Later getter calls
            // and createCassandraClient read it from that same instance, since delegate resolves
            // the same stored object.
            this.delegate().setProtocolCompression(compression);
            return;
        }
        super.setProtocolCompression(compression);
    }

    @Override
    public String getProtocolCompression() {
        InjectableBean bean = this.bean;
        if (bean != null) {
            return this.delegate().getProtocolCompression();
        }
        return super.getProtocolCompression();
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
    public void setCassandraClientConfig(CassandraClientConfig config) {
        InjectableBean bean = this.bean;
        if (bean != null) {
            // Config set here is what createCassandraClient and getCassandraClientConfig later
            // see, because all three resolve the same delegate.
            this.delegate().setCassandraClientConfig(config);
            return;
        }
        super.setCassandraClientConfig(config);
    }

    @Override
    public QuarkusCqlSession createCassandraClient() {
        InjectableBean bean = this.bean;
        if (bean != null) {
            // The proxy keeps no copy of the returned session, so each call reaches the delegate's
            // createCassandraClient.
            return this.delegate().createCassandraClient();
        }
        return super.createCassandraClient();
    }

    @Override
    public MetricsConfig getMetricsConfig() {
        InjectableBean bean = this.bean;
        if (bean != null) {
            return this.delegate().getMetricsConfig();
        }
        return super.getMetricsConfig();
    }

    @Override
    public MetricRegistry getMetricRegistry() {
        InjectableBean bean = this.bean;
        if (bean != null) {
            return this.delegate().getMetricRegistry();
        }
        return super.getMetricRegistry();
    }

    @Override
    public void setMetricsConfig(MetricsConfig config) {
        InjectableBean bean = this.bean;
        if (bean != null) {
            // Metrics configuration and the registry are both forwarded to the shared producer, so
            // either one can be set before createCassandraClient is called.
            this.delegate().setMetricsConfig(config);
            return;
        }
        super.setMetricsConfig(config);
    }

    @Override
    public void setMetricRegistry(MetricRegistry registry) {
        InjectableBean bean = this.bean;
        if (bean != null) {
            this.delegate().setMetricRegistry(registry);
            return;
        }
        super.setMetricRegistry(registry);
    }

    @Override
    public void setMainEventLoop(EventLoopGroup group) {
        InjectableBean bean = this.bean;
        if (bean != null) {
            // The event loop group is held by the delegate. Setting it through any reference to
            // this proxy changes what getMainEventLoop returns for every caller.
            this.delegate().setMainEventLoop(group);
            return;
        }
        super.setMainEventLoop(group);
    }

    @Override
    public EventLoopGroup getMainEventLoop() {
        InjectableBean bean = this.bean;
        if (bean != null) {
            return this.delegate().getMainEventLoop();
        }
        return super.getMainEventLoop();
    }
}
