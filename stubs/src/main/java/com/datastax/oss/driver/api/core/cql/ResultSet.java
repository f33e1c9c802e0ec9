/*
 * Part of the stand-in for the Cassandra driver and cluster, used because the real driver and a
 * real Cassandra cluster are not available here.
 */
package com.datastax.oss.driver.api.core.cql;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The rows a statement returned. A result set is read once: {@link #one()}, {@link #all()} and
 * iteration all take rows from the same single pass.
 */
public interface ResultSet extends Iterable<Row> {

  /** Returns the next row, or null if there is none left. */
  default Row one() {
    Iterator<Row> rows = iterator();
    return rows.hasNext() ? rows.next() : null;
  }

  /** Returns all rows not read yet. */
  default List<Row> all() {
    List<Row> rows = new ArrayList<>();
    iterator().forEachRemaining(rows::add);
    return rows;
  }
}
