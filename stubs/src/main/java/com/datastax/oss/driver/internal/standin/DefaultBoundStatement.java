/*
 * Part of the stand-in for the Cassandra driver and cluster, used because the real driver and a
 * real Cassandra cluster are not available here.
 */
package com.datastax.oss.driver.internal.standin;

import com.datastax.oss.driver.api.core.cql.BoundStatement;
import com.datastax.oss.driver.api.core.cql.PreparedStatement;
import java.util.List;

/** A prepared statement with its values. */
final class DefaultBoundStatement implements BoundStatement {

  private final PreparedStatement preparedStatement;
  private final List<Object> values;

  DefaultBoundStatement(PreparedStatement preparedStatement, List<Object> values) {
    this.preparedStatement = preparedStatement;
    this.values = values;
  }

  @Override
  public PreparedStatement getPreparedStatement() {
    return preparedStatement;
  }

  @Override
  public List<Object> getValues() {
    return values;
  }

  @Override
  public String toString() {
    return "BoundStatement[" + preparedStatement.getQuery() + ", values " + values + "]";
  }
}
