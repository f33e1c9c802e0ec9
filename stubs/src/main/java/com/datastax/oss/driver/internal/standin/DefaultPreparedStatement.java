/*
 * Part of the stand-in for the Cassandra driver and cluster, used because the real driver and a
 * real Cassandra cluster are not available here.
 */
package com.datastax.oss.driver.internal.standin;

import com.datastax.oss.driver.api.core.cql.BoundStatement;
import com.datastax.oss.driver.api.core.cql.PreparedStatement;

/** A query parsed and checked once, run with the values of each bound statement. */
final class DefaultPreparedStatement implements PreparedStatement {

  private final String query;
  private final ParsedStatement parsed;

  DefaultPreparedStatement(String query, ParsedStatement parsed) {
    this.query = query;
    this.parsed = parsed;
  }

  ParsedStatement parsed() {
    return parsed;
  }

  @Override
  public String getQuery() {
    return query;
  }

  @Override
  public BoundStatement bind(Object... values) {
    // Unlike the driver, values are checked only when executed.
    return new DefaultBoundStatement(this, DefaultSimpleStatement.copy(values));
  }

  @Override
  public String toString() {
    return "PreparedStatement[" + query + "]";
  }
}
