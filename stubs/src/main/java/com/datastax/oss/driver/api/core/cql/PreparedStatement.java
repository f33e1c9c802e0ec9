/*
 * Part of the stand-in for the Cassandra driver and cluster, used because the real driver and a
 * real Cassandra cluster are not available here.
 */
package com.datastax.oss.driver.api.core.cql;

/** A query that the cluster has checked and can run many times with different values. */
public interface PreparedStatement {

  String getQuery();

  /** Returns a statement that runs this query with these values for its markers, in order. */
  BoundStatement bind(Object... values);
}
