/*
 * Part of the stand-in for the Cassandra driver and cluster, used because the real driver and a
 * real Cassandra cluster are not available here.
 */
package com.datastax.oss.driver.api.core.cql;

import com.datastax.oss.driver.internal.standin.DefaultSimpleStatement;
import java.util.List;

/** A CQL query string with values for its {@code ?} markers, by position. */
public interface SimpleStatement extends Statement<SimpleStatement> {

  static SimpleStatement newInstance(String query, Object... positionalValues) {
    return new DefaultSimpleStatement(query, positionalValues);
  }

  String getQuery();

  /** The values of the {@code ?} markers, in order (unmodifiable; may hold nulls). */
  List<Object> getPositionalValues();
}
