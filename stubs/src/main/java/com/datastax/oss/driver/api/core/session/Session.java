/*
 * Part of the stand-in for the Cassandra driver and cluster, used because the real driver and a
 * real Cassandra cluster are not available here.
 */
package com.datastax.oss.driver.api.core.session;

import com.datastax.oss.driver.api.core.AsyncAutoCloseable;
import com.datastax.oss.driver.api.core.context.DriverContext;
import com.datastax.oss.driver.api.core.metadata.Metadata;
import com.datastax.oss.driver.api.core.type.reflect.GenericType;
import java.util.Optional;
import java.util.concurrent.CompletionStage;

/** A connection to a cluster. */
public interface Session extends AsyncAutoCloseable {

  String getName();

  Metadata getMetadata();

  boolean isSchemaMetadataEnabled();

  /** Turns schema metadata on or off; null restores the default (on). */
  CompletionStage<Metadata> setSchemaMetadataEnabled(Boolean newValue);

  CompletionStage<Metadata> refreshSchemaAsync();

  default Metadata refreshSchema() {
    // join wraps a failure in CompletionException, here and in checkSchemaAgreement; the driver's
    // blocking methods throw the underlying exception itself.
    return refreshSchemaAsync().toCompletableFuture().join();
  }

  CompletionStage<Boolean> checkSchemaAgreementAsync();

  default boolean checkSchemaAgreement() {
    return checkSchemaAgreementAsync().toCompletableFuture().join();
  }

  DriverContext getContext();

  /** The keyspace the session is bound to, if any. */
  Optional<String> getKeyspace();

  /** The session's metrics, if it keeps any. */
  Optional<?> getMetrics();

  boolean isClosed();

  /**
   * Runs a request and returns its result as the given type.
   *
   * @throws IllegalArgumentException if the session cannot run that request for that type
   */
  <RequestT extends Request, ResultT> ResultT execute(
      RequestT request, GenericType<ResultT> resultType);
}
