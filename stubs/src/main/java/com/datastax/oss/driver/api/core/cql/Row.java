/*
 * Part of the stand-in for the Cassandra driver and cluster, used because the real driver and a
 * real Cassandra cluster are not available here.
 */
package com.datastax.oss.driver.api.core.cql;

/** One row of a result. */
public interface Row {

  /**
   * Returns the value of a text column (null if the row has no value there). The name is
   * case-insensitive unless it is in double quotes.
   *
   * @throws IllegalArgumentException if the row has no such column, or it is not a text column
   */
  String getString(String columnName);
}
