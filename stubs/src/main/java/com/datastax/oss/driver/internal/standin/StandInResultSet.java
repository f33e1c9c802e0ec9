/*
 * Part of the stand-in for the Cassandra driver and cluster, used because the real driver and a
 * real Cassandra cluster are not available here.
 */
package com.datastax.oss.driver.internal.standin;

import com.datastax.dse.driver.api.core.cql.continuous.ContinuousResultSet;
import com.datastax.oss.driver.api.core.cql.Row;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/** The rows of a statement, read in a single pass. */
final class StandInResultSet implements ContinuousResultSet {

  private final List<StandInRow> rows;
  private int next;

  StandInResultSet(List<StandInRow> rows) {
    this.rows = rows;
  }

  @Override
  public Iterator<Row> iterator() {
    return new Iterator<>() {
      @Override
      public boolean hasNext() {
        return next < rows.size();
      }

      @Override
      public Row next() {
        if (!hasNext()) {
          throw new NoSuchElementException();
        }
        return rows.get(next++);
      }
    };
  }

  @Override
  public String toString() {
    return "ResultSet[" + (rows.size() - next) + " rows left]";
  }
}
