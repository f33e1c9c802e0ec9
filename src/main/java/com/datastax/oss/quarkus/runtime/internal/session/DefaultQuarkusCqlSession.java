/*
 * Each method calls the same method on the wrapped driver session and returns its result
 * unchanged, so the CqlSession, reactive, continuous-paging and graph views all share one driver
 * session. No state lives here besides the delegate, and no call adds checks, retries or
 * conversions, so results and exceptions are the delegate's own.
 */
package com.datastax.oss.quarkus.runtime.internal.session;

import com.datastax.dse.driver.api.core.cql.continuous.ContinuousResultSet;
import com.datastax.dse.driver.api.core.cql.continuous.reactive.ContinuousReactiveResultSet;
import com.datastax.dse.driver.api.core.cql.reactive.ReactiveResultSet;
import com.datastax.dse.driver.api.core.graph.GraphResultSet;
import com.datastax.dse.driver.api.core.graph.GraphStatement;
import com.datastax.dse.driver.api.core.graph.reactive.ReactiveGraphResultSet;
import com.datastax.oss.driver.api.core.CqlSession;
import com.datastax.oss.driver.api.core.context.DriverContext;
import com.datastax.oss.driver.api.core.cql.PrepareRequest;
import com.datastax.oss.driver.api.core.cql.PreparedStatement;
import com.datastax.oss.driver.api.core.cql.ResultSet;
import com.datastax.oss.driver.api.core.cql.SimpleStatement;
import com.datastax.oss.driver.api.core.cql.Statement;
import com.datastax.oss.driver.api.core.metadata.Metadata;
import com.datastax.oss.driver.api.core.session.Request;
import com.datastax.oss.driver.api.core.type.reflect.GenericType;
import com.datastax.oss.quarkus.runtime.api.session.QuarkusCqlSession;

import java.util.Optional;
import java.util.concurrent.CompletionStage;

/**
 * The application's session: runs everything on the session that the driver built.
 */
public class DefaultQuarkusCqlSession implements QuarkusCqlSession {

    /**
     * The driver session that CassandraClientProducer builds. Closing the wrapper closes it, since
     * the close calls forward here.
     */
    private final CqlSession delegate;

    /**
     * There is no null check, so a null delegate shows up only as a NullPointerException at the
     * first call.
     */
    public DefaultQuarkusCqlSession(CqlSession delegate) {
        this.delegate = delegate;
    }

    @Override
    public String getName() {
        return delegate.getName();
    }

    @Override
    public Metadata getMetadata() {
        return delegate.getMetadata();
    }

    @Override
    public boolean isSchemaMetadataEnabled() {
        return delegate.isSchemaMetadataEnabled();
    }

    /**
     * Passes the Boolean through as given, including null.
     */
    @Override
    public CompletionStage<Metadata> setSchemaMetadataEnabled(Boolean newValue) {
        return delegate.setSchemaMetadataEnabled(newValue);
    }

    /**
     * Like the other async methods, returns the delegate's stage itself, so completion and failure
     * come straight from the driver.
     */
    @Override
    public CompletionStage<Metadata> refreshSchemaAsync() {
        return delegate.refreshSchemaAsync();
    }

    @Override
    public CompletionStage<Boolean> checkSchemaAgreementAsync() {
        return delegate.checkSchemaAgreementAsync();
    }

    @Override
    public DriverContext getContext() {
        return delegate.getContext();
    }

    /**
     * FruitDaoProducer reads the keyspace through here. It is empty when the settings named none,
     * because the builder then got no keyspace.
     */
    @Override
    public Optional<String> getKeyspace() {
        return delegate.getKeyspace();
    }

    @Override
    public Optional<?> getMetrics() {
        return delegate.getMetrics();
    }

    @Override
    public boolean isClosed() {
        return delegate.isClosed();
    }

    /**
     * The generic entry point: the GenericType argument picks the result type of the delegate's
     * request processing.
     */
    @Override
    public <RequestT extends Request, ResultT> ResultT execute(RequestT request, GenericType<ResultT> resultType) {
        return delegate.execute(request, resultType);
    }

    /**
     * Returns the delegate's future, so it completes whether the session was closed through this
     * wrapper or through the delegate itself.
     */
    @Override
    public CompletionStage<Void> closeFuture() {
        return delegate.closeFuture();
    }

    @Override
    public CompletionStage<Void> closeAsync() {
        return delegate.closeAsync();
    }

    @Override
    public CompletionStage<Void> forceCloseAsync() {
        return delegate.forceCloseAsync();
    }

    /**
     * Blocks the calling thread until the delegate returns the result set or throws.
     */
    @Override
    public ResultSet execute(Statement<?> statement) {
        return delegate.execute(statement);
    }

    @Override
    public PreparedStatement prepare(SimpleStatement statement) {
        return delegate.prepare(statement);
    }

    /**
     * FruitDao and FruitDaoReactive reach this overload from their constructors.
     */
    @Override
    public PreparedStatement prepare(String query) {
        return delegate.prepare(query);
    }

    @Override
    public PreparedStatement prepare(PrepareRequest request) {
        return delegate.prepare(request);
    }

    @Override
    public CompletionStage<ResultSet> executeAsync(Statement<?> statement) {
        return delegate.executeAsync(statement);
    }

    @Override
    public CompletionStage<ResultSet> executeAsync(String query) {
        return delegate.executeAsync(query);
    }

    @Override
    public CompletionStage<PreparedStatement> prepareAsync(SimpleStatement statement) {
        return delegate.prepareAsync(statement);
    }

    @Override
    public CompletionStage<PreparedStatement> prepareAsync(String query) {
        return delegate.prepareAsync(query);
    }

    @Override
    public CompletionStage<PreparedStatement> prepareAsync(PrepareRequest request) {
        return delegate.prepareAsync(request);
    }

    /**
     * Used by FruitDaoReactive, which wraps the returned ReactiveResultSet in Mutiny as a
     * publisher.
     */
    @Override
    public ReactiveResultSet executeReactive(Statement<?> statement) {
        return delegate.executeReactive(statement);
    }

    @Override
    public ReactiveResultSet executeReactive(String query) {
        return delegate.executeReactive(query);
    }

    /**
     * The continuous-paging calls below forward like the rest, for statements and, in the reactive
     * form, for plain query strings too.
     */
    @Override
    public ContinuousResultSet executeContinuously(Statement<?> statement) {
        return delegate.executeContinuously(statement);
    }

    @Override
    public CompletionStage<ContinuousResultSet> executeContinuouslyAsync(Statement<?> statement) {
        return delegate.executeContinuouslyAsync(statement);
    }

    @Override
    public ContinuousReactiveResultSet executeContinuouslyReactive(Statement<?> statement) {
        return delegate.executeContinuouslyReactive(statement);
    }

    @Override
    public ContinuousReactiveResultSet executeContinuouslyReactive(String query) {
        return delegate.executeContinuouslyReactive(query);
    }

    /**
     * Graph statements reach the delegate through this overload of execute, which is chosen by the
     * static GraphStatement type.
     */
    @Override
    public GraphResultSet execute(GraphStatement<?> statement) {
        return delegate.execute(statement);
    }

    @Override
    public CompletionStage<GraphResultSet> executeAsync(GraphStatement<?> statement) {
        return delegate.executeAsync(statement);
    }

    @Override
    public ReactiveGraphResultSet executeReactive(GraphStatement<?> statement) {
        return delegate.executeReactive(statement);
    }

    /**
     * Shows the delegate's text, so logs name the driver session rather than this wrapper.
     */
    @Override
    public String toString() {
        return delegate.toString();
    }
}
