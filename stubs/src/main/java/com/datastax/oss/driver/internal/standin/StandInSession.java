/*
 * Part of the stand-in for the Cassandra driver and cluster, used because the real driver and a
 * real Cassandra cluster are not available here.
 */
package com.datastax.oss.driver.internal.standin;

import com.datastax.dse.driver.api.core.cql.continuous.ContinuousResultSet;
import com.datastax.dse.driver.api.core.cql.continuous.reactive.ContinuousReactiveResultSet;
import com.datastax.dse.driver.api.core.cql.reactive.ReactiveResultSet;
import com.datastax.dse.driver.api.core.cql.reactive.ReactiveRow;
import com.datastax.dse.driver.api.core.graph.GraphResultSet;
import com.datastax.dse.driver.api.core.graph.GraphStatement;
import com.datastax.dse.driver.api.core.graph.reactive.ReactiveGraphResultSet;
import com.datastax.oss.driver.api.core.CqlSession;
import com.datastax.oss.driver.api.core.DriverException;
import com.datastax.oss.driver.api.core.context.DriverContext;
import com.datastax.oss.driver.api.core.cql.BoundStatement;
import com.datastax.oss.driver.api.core.cql.PrepareRequest;
import com.datastax.oss.driver.api.core.cql.PreparedStatement;
import com.datastax.oss.driver.api.core.cql.ResultSet;
import com.datastax.oss.driver.api.core.cql.SimpleStatement;
import com.datastax.oss.driver.api.core.cql.Statement;
import com.datastax.oss.driver.api.core.metadata.Metadata;
import com.datastax.oss.driver.api.core.session.Request;
import com.datastax.oss.driver.api.core.type.reflect.GenericType;
import io.smallrye.mutiny.Multi;
import io.smallrye.mutiny.Uni;
import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

/**
 * A session on an in-memory {@link StandInCluster}. Statements run on the caller's thread
 * (execute), or on the session's executor (async and reactive). Closing is graceful: requests
 * accepted before closeAsync() finish first, later ones are refused with IllegalStateException.
 */
public final class StandInSession implements CqlSession {

  private static final AtomicInteger SESSION_COUNT = new AtomicInteger();

  private final String name = "s" + SESSION_COUNT.getAndIncrement();
  private final StandInCluster cluster;
  private final List<InetSocketAddress> contactPoints;
  private final String localDatacenter;
  private final String keyspace;
  private final Executor executor;
  private final DriverContext context;

  private final Object lock = new Object();
  /** Requests accepted and not finished yet; guarded by lock. */
  private final Set<CompletableFuture<Void>> inFlight = new HashSet<>();

  private final CompletableFuture<Void> closed = new CompletableFuture<>();
  private volatile boolean closing;
  private volatile boolean schemaMetadataEnabled = true;

  public StandInSession(
      StandInCluster cluster,
      List<InetSocketAddress> contactPoints,
      String localDatacenter,
      String keyspace,
      String compression,
      Executor executor) {
    this.cluster = cluster;
    this.contactPoints = List.copyOf(contactPoints);
    this.localDatacenter = localDatacenter;
    this.keyspace = keyspace;
    this.executor = executor;
    // The compression setting is used only in this description text, so requests are never
    // compressed; the real driver applies the configured compression to its connections.
    String settings =
        "contact points " + this.contactPoints + ", local datacenter " + localDatacenter
            + ", keyspace " + keyspace + ", compression " + compression;
    // The context can only describe the settings through toString, whereas the real driver's
    // context gives access to configuration and internal components.
    this.context =
        new DriverContext() {
          @Override
          public String toString() {
            return "DriverContext[" + settings + "]";
          }
        };
  }

  // ---- CQL ----------------------------------------------------------------------------------

  @Override
  public ResultSet execute(Statement<?> statement) {
    return runAccepted(() -> new StandInResultSet(run(statement)));
  }

  @Override
  public CompletionStage<ResultSet> executeAsync(Statement<?> statement) {
    return submit(() -> new StandInResultSet(run(statement)));
  }

  @Override
  public ContinuousResultSet executeContinuously(Statement<?> statement) {
    return runAccepted(() -> new StandInResultSet(run(statement)));
  }

  @Override
  public CompletionStage<ContinuousResultSet> executeContinuouslyAsync(Statement<?> statement) {
    return submit(() -> new StandInResultSet(run(statement)));
  }

  @Override
  public ReactiveResultSet executeReactive(Statement<?> statement) {
    Multi<ReactiveRow> rows = reactiveRows(statement);
    return subscriber -> rows.subscribe(subscriber);
  }

  @Override
  public ContinuousReactiveResultSet executeContinuouslyReactive(Statement<?> statement) {
    Multi<ReactiveRow> rows = reactiveRows(statement);
    return subscriber -> rows.subscribe(subscriber);
  }

  @Override
  public PreparedStatement prepare(PrepareRequest request) {
    return runAccepted(() -> prepareNow(request));
  }

  @Override
  public CompletionStage<PreparedStatement> prepareAsync(PrepareRequest request) {
    return submit(() -> prepareNow(request));
  }

  @Override
  @SuppressWarnings("unchecked")
  public <RequestT extends Request, ResultT> ResultT execute(
      RequestT request, GenericType<ResultT> resultType) {
    if (request instanceof Statement && resultType.getRawType() == ResultSet.class) {
      return (ResultT) execute((Statement<?>) request);
    }
    throw new IllegalArgumentException(
        "Cannot run " + request + " for a result of type " + resultType);
  }

  // ---- Graph: the stand-in cluster has no graph engine ----------------------------------------

  @Override
  public GraphResultSet execute(GraphStatement<?> statement) {
    return runAccepted(() -> failGraph(statement));
  }

  @Override
  public CompletionStage<GraphResultSet> executeAsync(GraphStatement<?> statement) {
    return submit(() -> failGraph(statement));
  }

  @Override
  public ReactiveGraphResultSet executeReactive(GraphStatement<?> statement) {
    Multi<Object> results =
        Uni.createFrom()
            .completionStage(() -> executeAsync(statement))
            .onItem()
            .produceMulti(result -> Multi.createFrom().item(result));
    return subscriber -> results.subscribe(subscriber);
  }

  /**
   * Every graph statement fails here, on every execute path, whereas the real DSE driver sends it
   * to the cluster's graph engine.
   */
  private static GraphResultSet failGraph(GraphStatement<?> statement) {
    throw new DriverException(
        "Graph queries are not supported: this cluster has no graph engine (" + statement + ")");
  }

  // ---- Running statements -----------------------------------------------------------------

  private List<StandInRow> run(Statement<?> statement) {
    Objects.requireNonNull(statement, "statement");
    if (statement instanceof SimpleStatement) {
      SimpleStatement simple = (SimpleStatement) statement;
      return CqlParser.parse(simple.getQuery()).execute(this, simple.getPositionalValues());
    }
    if (statement instanceof BoundStatement) {
      BoundStatement bound = (BoundStatement) statement;
      PreparedStatement prepared = bound.getPreparedStatement();
      ParsedStatement parsed =
          prepared instanceof DefaultPreparedStatement
              ? ((DefaultPreparedStatement) prepared).parsed()
              : CqlParser.parse(prepared.getQuery());
      return parsed.execute(this, bound.getValues());
    }
    throw new IllegalArgumentException(
        "Unsupported kind of statement: " + statement.getClass().getName());
  }

  private PreparedStatement prepareNow(PrepareRequest request) {
    String query = Objects.requireNonNull(request.getQuery(), "query");
    ParsedStatement parsed = CqlParser.parse(query);
    parsed.check(this);
    return new DefaultPreparedStatement(query, parsed);
  }

  private Multi<ReactiveRow> reactiveRows(Statement<?> statement) {
    return Uni.createFrom()
        .completionStage(() -> submit(() -> run(statement)))
        .onItem()
        .produceMulti(rows -> Multi.createFrom().iterable(rows));
  }

  /** Runs work on the caller's thread, if the session still accepts requests. */
  private <T> T runAccepted(Supplier<T> work) {
    CompletableFuture<Void> request = accept();
    try {
      return work.get();
    } finally {
      finish(request);
    }
  }

  /**
   * Runs work on the executor. The returned stage completes with its result, or exceptionally
   * with its failure, or with IllegalStateException if the session is closed.
   */
  private <T> CompletableFuture<T> submit(Supplier<? extends T> work) {
    CompletableFuture<T> result = new CompletableFuture<>();
    CompletableFuture<Void> request;
    try {
      request = accept();
    } catch (IllegalStateException e) {
      result.completeExceptionally(e);
      return result;
    }
    try {
      executor.execute(
          () -> {
            T value = null;
            Throwable failure = null;
            try {
              value = work.get();
            } catch (Throwable t) {
              failure = t;
            }
            // Finish first: what runs on completion may close this session and wait for it.
            finish(request);
            if (failure == null) {
              result.complete(value);
            } else {
              result.completeExceptionally(failure);
            }
          });
    } catch (RuntimeException e) {
      finish(request);
      result.completeExceptionally(e);
    }
    return result;
  }

  private CompletableFuture<Void> accept() {
    synchronized (lock) {
      if (closing) {
        throw new IllegalStateException("Session " + name + " is closed");
      }
      CompletableFuture<Void> request = new CompletableFuture<>();
      inFlight.add(request);
      return request;
    }
  }

  private void finish(CompletableFuture<Void> request) {
    synchronized (lock) {
      inFlight.remove(request);
    }
    request.complete(null);
  }

  /** The keyspace of a statement: the one it names, else the session's (maybe null). */
  String keyspaceFor(String named) {
    return named != null ? named : keyspace;
  }

  StandInTable table(String named, String table, boolean forWriting) {
    String target = keyspaceFor(named);
    if (!forWriting && StandInCluster.isSystemLocal(target, table)) {
      // The system.local row is rebuilt on each read from the first contact point and the
      // configured local datacenter, rather than being read from the node that answers as in a
      // real cluster.
      return cluster.systemLocal(localDatacenter, contactPoints.get(0));
    }
    return cluster.table(target, table, forWriting);
  }

  StandInCluster cluster() {
    return cluster;
  }

  // ---- Session ------------------------------------------------------------------------------

  @Override
  public String getName() {
    return name;
  }

  @Override
  public Metadata getMetadata() {
    return cluster;
  }

  @Override
  public boolean isSchemaMetadataEnabled() {
    return schemaMetadataEnabled;
  }

  @Override
  public CompletionStage<Metadata> setSchemaMetadataEnabled(Boolean newValue) {
    schemaMetadataEnabled = newValue == null || newValue;
    return refreshSchemaAsync();
  }

  @Override
  public CompletionStage<Metadata> refreshSchemaAsync() {
    // Completes at once with the in-memory cluster as it stands, whereas the real driver first
    // queries the cluster's schema tables before completing.
    return CompletableFuture.completedFuture(cluster);
  }

  @Override
  public CompletionStage<Boolean> checkSchemaAgreementAsync() {
    // Always reports agreement, whereas the real driver compares the schema versions that the
    // nodes report.
    return CompletableFuture.completedFuture(true);
  }

  @Override
  public DriverContext getContext() {
    return context;
  }

  @Override
  public Optional<String> getKeyspace() {
    return Optional.ofNullable(keyspace);
  }

  @Override
  public Optional<?> getMetrics() {
    return Optional.empty();
  }

  @Override
  public boolean isClosed() {
    return closing;
  }

  @Override
  public CompletionStage<Void> closeFuture() {
    return closed.copy();
  }

  @Override
  public CompletionStage<Void> closeAsync() {
    CompletableFuture<?>[] pending;
    synchronized (lock) {
      if (closing) {
        return closed.copy();
      }
      closing = true;
      pending = inFlight.toArray(new CompletableFuture<?>[0]);
    }
    CompletableFuture.allOf(pending).whenComplete((done, error) -> closed.complete(null));
    return closed.copy();
  }

  @Override
  public CompletionStage<Void> forceCloseAsync() {
    synchronized (lock) {
      closing = true;
    }
    closed.complete(null);
    return closed.copy();
  }

  @Override
  public String toString() {
    return "Session " + name + " (" + context + ")";
  }
}
