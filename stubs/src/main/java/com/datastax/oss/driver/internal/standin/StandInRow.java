/*
 * Part of the stand-in for the Cassandra driver and cluster, used because the real driver and a
 * real Cassandra cluster are not available here.
 */
package com.datastax.oss.driver.internal.standin;

import com.datastax.dse.driver.api.core.cql.reactive.ReactiveRow;
import java.util.List;
import java.util.Locale;

/** A row of a result: column names, their CQL types and values, in selection order. */
final class StandInRow implements ReactiveRow {

  private final List<String> names;
  private final List<String> types;
  private final List<Object> values;

  StandInRow(List<String> names, List<String> types, List<Object> values) {
    this.names = names;
    this.types = types;
    this.values = values;
  }

  @Override
  public String getString(String columnName) {
    int index = indexOf(columnName);
    // A non-text column fails with IllegalArgumentException here; the driver throws
    // CodecNotFoundException instead.
    if (!CqlTypes.isText(types.get(index))) {
      throw new IllegalArgumentException(
          "Column " + names.get(index) + " is of CQL type " + types.get(index)
              + ", which cannot be read as a String");
    }
    return (String) values.get(index);
  }

  private int indexOf(String columnName) {
    if (columnName != null) {
      boolean quoted =
          columnName.length() > 1 && columnName.startsWith("\"") && columnName.endsWith("\"");
      String wanted =
          quoted
              ? columnName.substring(1, columnName.length() - 1).replace("\"\"", "\"")
              : columnName;
      int index = names.indexOf(wanted);
      if (index < 0 && !quoted) {
        index = names.indexOf(wanted.toLowerCase(Locale.ROOT));
      }
      if (index >= 0) {
        return index;
      }
    }
    throw new IllegalArgumentException(columnName + " is not a column in this row " + names);
  }

  @Override
  public String toString() {
    StringBuilder text = new StringBuilder("Row[");
    for (int i = 0; i < names.size(); i++) {
      text.append(i == 0 ? "" : ", ").append(names.get(i)).append('=').append(values.get(i));
    }
    return text.append(']').toString();
  }
}
