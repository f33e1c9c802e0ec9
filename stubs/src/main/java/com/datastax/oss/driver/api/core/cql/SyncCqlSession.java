/*
 * Part of the stand-in for the Cassandra driver and cluster, used because the real driver and a
 * real Cassandra cluster are not available here.
 */
package com.datastax.oss.driver.api.core.cql;

import com.datastax.oss.driver.api.core.session.Session;

/** Runs CQL and waits for the result. Failures throw DriverException. */
public interface SyncCqlSession extends Session {

  ResultSet execute(Statement<?> statement);

  default ResultSet execute(String query) {
    return execute(SimpleStatement.newInstance(query));
  }

  /** Prepares the statement's query (its values are not used). */
  default PreparedStatement prepare(SimpleStatement statement) {
    PrepareRequest request = statement::getQuery;
    return prepare(request);
  }

  default PreparedStatement prepare(String query) {
    PrepareRequest request = () -> query;
    return prepare(request);
  }

  PreparedStatement prepare(PrepareRequest request);
}
