/*
 * Part of the stand-in for the Cassandra driver and cluster, used because the real driver and a
 * real Cassandra cluster are not available here.
 */
package com.datastax.oss.driver.api.core.cql;

import com.datastax.oss.driver.api.core.session.Session;
import java.util.concurrent.CompletionStage;

/** Runs CQL without waiting; a failure completes the stage exceptionally. */
public interface AsyncCqlSession extends Session {

  CompletionStage<ResultSet> executeAsync(Statement<?> statement);

  default CompletionStage<ResultSet> executeAsync(String query) {
    return executeAsync(SimpleStatement.newInstance(query));
  }

  /** Prepares the statement's query (its values are not used). */
  default CompletionStage<PreparedStatement> prepareAsync(SimpleStatement statement) {
    // Keeps only the query; the driver also keeps other statement options.
    PrepareRequest request = statement::getQuery;
    return prepareAsync(request);
  }

  default CompletionStage<PreparedStatement> prepareAsync(String query) {
    PrepareRequest request = () -> query;
    return prepareAsync(request);
  }

  CompletionStage<PreparedStatement> prepareAsync(PrepareRequest request);
}
