/*
 * Proxy that stands in for the QuarkusCqlSession bean and forwards each session call to the
 * instance held by the bean's scope context. The constructor stores the bean and looks up the
 * active context for its scope once. After that, delegate() asks that context for an existing
 * instance and creates one only when none is there. Each forwarding method calls delegate() again,
 * so the proxy never keeps a session reference of its own. The first call that needs the session
 * may therefore be the one that creates it.
 */
package com.datastax.oss.quarkus.runtime.internal.quarkus;

import com.datastax.dse.driver.api.core.cql.continuous.ContinuousResultSet;
import com.datastax.dse.driver.api.core.cql.continuous.ContinuousSession;
import com.datastax.dse.driver.api.core.cql.continuous.reactive.ContinuousReactiveResultSet;
import com.datastax.dse.driver.api.core.cql.continuous.reactive.ContinuousReactiveSession;
import com.datastax.dse.driver.api.core.cql.reactive.ReactiveResultSet;
import com.datastax.dse.driver.api.core.cql.reactive.ReactiveSession;
import com.datastax.dse.driver.api.core.graph.GraphResultSet;
import com.datastax.dse.driver.api.core.graph.GraphSession;
import com.datastax.dse.driver.api.core.graph.GraphStatement;
import com.datastax.dse.driver.api.core.graph.reactive.ReactiveGraphResultSet;
import com.datastax.dse.driver.api.core.graph.reactive.ReactiveGraphSession;
import com.datastax.oss.driver.api.core.AsyncAutoCloseable;
import com.datastax.oss.driver.api.core.context.DriverContext;
import com.datastax.oss.driver.api.core.cql.AsyncCqlSession;
import com.datastax.oss.driver.api.core.cql.PrepareRequest;
import com.datastax.oss.driver.api.core.cql.PreparedStatement;
import com.datastax.oss.driver.api.core.cql.ResultSet;
import com.datastax.oss.driver.api.core.cql.SimpleStatement;
import com.datastax.oss.driver.api.core.cql.Statement;
import com.datastax.oss.driver.api.core.cql.SyncCqlSession;
import com.datastax.oss.driver.api.core.metadata.Metadata;
import com.datastax.oss.driver.api.core.session.Request;
import com.datastax.oss.driver.api.core.session.Session;
import com.datastax.oss.driver.api.core.type.reflect.GenericType;
import com.datastax.oss.quarkus.runtime.api.session.QuarkusCqlSession;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.util.Optional;
import java.util.concurrent.CompletionStage;

/**
 * ClientProxy for the session bean.
 */
public class CassandraClientProducer_ProducerMethod_createCassandraClient_5a0b52609e90a9192707435ea76168cd66433ddc_ClientProxy implements ClientProxy, QuarkusCqlSession {

    /**
     * Serves as the lookup key in the context, supplies the scope in the constructor, and owns the
     * creational context built when an instance is created.
     */
    private final CassandraClientProducer_ProducerMethod_createCassandraClient_5a0b52609e90a9192707435ea76168cd66433ddc_Bean bean;
    /**
     * Fetched once at construction, so every later call goes to the context that was active for
     * the bean's scope when the proxy was built.
     */
    private final InjectableContext context;

    public CassandraClientProducer_ProducerMethod_createCassandraClient_5a0b52609e90a9192707435ea76168cd66433ddc_ClientProxy(CassandraClientProducer_ProducerMethod_createCassandraClient_5a0b52609e90a9192707435ea76168cd66433ddc_Bean bean) {
        this.bean = bean;
        // Arc.container() must already be available here, because the context is looked up in the
        // constructor rather than on each call.
        this.context = Arc.container().getActiveContext(bean.getScope());
    }

    /**
     * Return an instance of the session bean.
     *
     * @return the session instance from the bean's active context
     */
    private QuarkusCqlSession delegate() {
        CassandraClientProducer_ProducerMethod_createCassandraClient_5a0b52609e90a9192707435ea76168cd66433ddc_Bean bean = this.bean;
        // Fast-path: context cache
        InjectableContext context = this.context;
        // The one-argument get only reads the context; it returns null when no instance exists yet
        // and creates nothing.
        Object instance = context.get(bean);
        if (instance != null) {
            return (QuarkusCqlSession) instance;
        }
        // Slow-path: create session
        instance = context.get(bean, new CreationalContextImpl<QuarkusCqlSession>(bean));
        // The two-argument get creates the instance through the bean when the context still has
        // none. The new CreationalContextImpl tied to this bean tracks the dependents made along
        // the way.
        return (QuarkusCqlSession) instance;
    }

    /**
     * Return the session instance
     */
    @Override
    public Object arc_contextualInstance() {
        // Resolves through the context on every call, so callers reach the instance that the context
        // currently holds.
        return delegate();
    }

    @Override
    public InjectableBean arc_bean() {
        // Returns the stored bean without touching the context, so this works before any session
        // has been created.
        return bean;
    }

    /***** Implement CqlSession interface **********************/

    @Override
    public PreparedStatement prepare(SimpleStatement statement) {
        // Each forwarding method resolves delegate() again. The first session call can create the
        // session, and later calls reach whatever instance the context then holds.
        return delegate().prepare(statement);
    }

    @Override
    public GraphResultSet execute(GraphStatement graphStatement) {
        // Java picks the overload from the declared argument type at compile time, so the proxy
        // forwards to the same overload the caller chose.
        return delegate().execute(graphStatement);
    }

    @Override
    public CompletionStage prepareAsync(SimpleStatement statement) {
        return delegate().prepareAsync(statement);
    }

    @Override
    public CompletionStage executeAsync(GraphStatement graphStatement) {
        return delegate().executeAsync(graphStatement);
    }

    @Override
    public CompletionStage closeFuture() {
        // Forwarding this call still resolves the instance, so asking the proxy for its close
        // future can create a session that did not exist yet.
        return delegate().closeFuture();
    }

    @Override
    public boolean isSchemaMetadataEnabled() {
        return delegate().isSchemaMetadataEnabled();
    }

    @Override
    public ReactiveResultSet executeReactive(Statement statement) {
        return delegate().executeReactive(statement);
    }

    @Override
    public CompletionStage forceCloseAsync() {
        return delegate().forceCloseAsync();
    }

    @Override
    public Object execute(Request request, GenericType genericType) {
        // Uses raw types, so the typed result from the delegate comes back as Object and the
        // caller has to cast it.
        return delegate().execute(request, genericType);
    }

    @Override
    public Metadata getMetadata() {
        return delegate().getMetadata();
    }

    @Override
    public CompletionStage closeAsync() {
        return delegate().closeAsync();
    }

    @Override
    public boolean isClosed() {
        return delegate().isClosed();
    }

    @Override
    public ContinuousReactiveResultSet executeContinuouslyReactive(Statement<?> statement) {
        return delegate().executeContinuouslyReactive(statement);
    }

    @Override
    public CompletionStage executeContinuouslyAsync(Statement<?> statement) {
        return delegate().executeContinuouslyAsync(statement);
    }

    @Override
    public void close() {
        // Closes the contextual instance, which the context keeps, so later calls reach a closed
        // session.
        delegate().close();
    }

    @Override
    public PreparedStatement prepare(PrepareRequest request) {
        return delegate().prepare(request);
    }

    @Override
    public Optional getKeyspace() {
        return delegate().getKeyspace();
    }

    @Override
    public DriverContext getContext() {
        return delegate().getContext();
    }

    @Override
    public ContinuousResultSet executeContinuously(Statement<?> statement) {
        return delegate().executeContinuously(statement);
    }

    @Override
    public CompletionStage executeAsync(Statement<?> statement) {
        return delegate().executeAsync(statement);
    }

    @Override
    public Metadata refreshSchema() {
        return delegate().refreshSchema();
    }

    @Override
    public CompletionStage prepareAsync(PrepareRequest request) {
        return delegate().prepareAsync(request);
    }

    @Override
    public String toString() {
        // Printing the proxy prints the underlying session, and resolving it can create that
        // session.
        return delegate().toString();
    }

    @Override
    public ReactiveGraphResultSet executeReactive(GraphStatement graphStatement) {
        return delegate().executeReactive(graphStatement);
    }

    @Override
    public PreparedStatement prepare(String query) {
        return delegate().prepare(query);
    }

    @Override
    public ReactiveResultSet executeReactive(String query) {
        return delegate().executeReactive(query);
    }

    @Override
    public Optional getMetrics() {
        return delegate().getMetrics();
    }

    @Override
    public CompletionStage executeAsync(String query) {
        return delegate().executeAsync(query);
    }

    @Override
    public ResultSet execute(Statement statement) {
        return delegate().execute(statement);
    }

    @Override
    public CompletionStage refreshSchemaAsync() {
        return delegate().refreshSchemaAsync();
    }

    @Override
    public CompletionStage checkSchemaAgreementAsync() {
        return delegate().checkSchemaAgreementAsync();
    }

    @Override
    public ResultSet execute(String query) {
        return delegate().execute(query);
    }

    @Override
    public boolean checkSchemaAgreement() {
        return delegate().checkSchemaAgreement();
    }

    @Override
    public String getName() {
        return delegate().getName();
    }

    @Override
    public CompletionStage prepareAsync(String query) {
        return delegate().prepareAsync(query);
    }

    @Override
    public CompletionStage setSchemaMetadataEnabled(Boolean newValue) {
        // The Boolean is passed through unchanged, null included; the proxy does no checks of its
        // own.
        return delegate().setSchemaMetadataEnabled(newValue);
    }

    @Override
    public ContinuousReactiveResultSet executeContinuouslyReactive(String query) {
        return delegate().executeContinuouslyReactive(query);
    }
}
