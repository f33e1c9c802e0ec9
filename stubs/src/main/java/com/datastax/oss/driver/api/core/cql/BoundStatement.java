/*
 * Part of the stand-in for the Cassandra driver and cluster, used because the real driver and a
 * real Cassandra cluster are not available here.
 */
package com.datastax.oss.driver.api.core.cql;

import java.util.List;

/** A prepared statement with values for its markers. */
public interface BoundStatement extends Statement<BoundStatement> {

  PreparedStatement getPreparedStatement();

  /** The bound values, in marker order (unmodifiable; may hold nulls). */
  List<Object> getValues();
}
