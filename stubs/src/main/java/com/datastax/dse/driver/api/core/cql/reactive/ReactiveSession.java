/*
 * Part of the stand-in for the Cassandra driver and cluster, used because the real driver and a
 * real Cassandra cluster are not available here.
 */
package com.datastax.dse.driver.api.core.cql.reactive;

import com.datastax.oss.driver.api.core.cql.SimpleStatement;
import com.datastax.oss.driver.api.core.cql.Statement;
import com.datastax.oss.driver.api.core.session.Session;

/** Runs CQL as a publisher of rows. */
public interface ReactiveSession extends Session {

  /** Returns rows that are fetched when subscribed; a failure is signalled with onError. */
  ReactiveResultSet executeReactive(Statement<?> statement);

  default ReactiveResultSet executeReactive(String query) {
    return executeReactive(SimpleStatement.newInstance(query));
  }
}
