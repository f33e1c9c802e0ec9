/*
 * Part of the stand-in for the Cassandra driver and cluster, used because the real driver and a
 * real Cassandra cluster are not available here.
 */
package com.datastax.oss.driver.internal.standin;

import com.datastax.oss.driver.api.core.cql.SimpleStatement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/** A query string with positional values. */
public final class DefaultSimpleStatement implements SimpleStatement {

  private final String query;
  private final List<Object> positionalValues;

  public DefaultSimpleStatement(String query, Object... positionalValues) {
    this.query = Objects.requireNonNull(query, "query");
    this.positionalValues = copy(positionalValues);
  }

  static List<Object> copy(Object[] values) {
    return values == null
        ? List.of()
        : Collections.unmodifiableList(new ArrayList<>(Arrays.asList(values)));
  }

  @Override
  public String getQuery() {
    return query;
  }

  @Override
  public List<Object> getPositionalValues() {
    return positionalValues;
  }

  @Override
  public String toString() {
    return "SimpleStatement[" + query + ", values " + positionalValues + "]";
  }
}
