/*
 * Part of the stand-in for the Cassandra driver and cluster, used because the real driver and a
 * real Cassandra cluster are not available here.
 */
package com.datastax.oss.driver.internal.standin;

import com.datastax.oss.driver.api.core.DriverException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A table of the in-memory cluster: its schema and its rows, kept by partition key and, within a
 * partition, ordered by clustering columns.
 */
final class StandInTable {

  final String keyspace;
  final String name;
  final List<String> partitionKey;
  final List<String> clusteringColumns;
  /** Column name to CQL type, in the order of SELECT *: keys first, then the rest by name. */
  private final Map<String, String> columns = new LinkedHashMap<>();

  /**
   * A full scan returns partitions in insertion order here; Cassandra returns them in token order.
   */
  private final Map<List<Object>, TreeMap<List<Object>, Map<String, Object>>> partitions =
      new LinkedHashMap<>();

  StandInTable(
      String keyspace,
      String name,
      Map<String, String> columnTypes,
      List<String> partitionKey,
      List<String> clusteringColumns) {
    this.keyspace = keyspace;
    this.name = name;
    this.partitionKey = List.copyOf(partitionKey);
    this.clusteringColumns = List.copyOf(clusteringColumns);
    for (String key : this.partitionKey) {
      columns.put(key, columnTypes.get(key));
    }
    for (String key : this.clusteringColumns) {
      columns.put(key, columnTypes.get(key));
    }
    new TreeMap<>(columnTypes).forEach(columns::putIfAbsent);
  }

  /** Returns the CQL type of a column, or fails as the cluster does for an unknown one. */
  String typeOf(String column) {
    String type = columns.get(column);
    if (type == null) {
      throw new DriverException("Undefined column name " + column + " in table " + this);
    }
    return type;
  }

  List<String> columnNames() {
    return new ArrayList<>(columns.keySet());
  }

  /** Writes the given columns of a row (all key columns are there and not null). */
  synchronized void upsert(Map<String, Object> values) {
    partitions
        .computeIfAbsent(valuesOf(partitionKey, values), k -> new TreeMap<>(CqlTypes::compareKeys))
        .computeIfAbsent(valuesOf(clusteringColumns, values), k -> new HashMap<>())
        .putAll(values);
  }

  /**
   * Returns copies of the rows of one partition whose first clustering columns equal the prefix,
   * or of all rows if the partition key is null.
   */
  synchronized List<Map<String, Object>> rows(
      List<Object> partitionKeyValues, List<Object> clusteringPrefix) {
    List<Map<String, Object>> result = new ArrayList<>();
    List<TreeMap<List<Object>, Map<String, Object>>> selected = new ArrayList<>();
    if (partitionKeyValues == null) {
      selected.addAll(partitions.values());
    } else if (partitions.containsKey(partitionKeyValues)) {
      selected.add(partitions.get(partitionKeyValues));
    }
    for (TreeMap<List<Object>, Map<String, Object>> partition : selected) {
      partition.forEach(
          (clustering, row) -> {
            if (clustering.subList(0, clusteringPrefix.size()).equals(clusteringPrefix)) {
              result.add(new HashMap<>(row));
            }
          });
    }
    return result;
  }

  private static List<Object> valuesOf(List<String> keyColumns, Map<String, Object> values) {
    List<Object> key = new ArrayList<>();
    for (String column : keyColumns) {
      key.add(values.get(column));
    }
    return key;
  }

  @Override
  public String toString() {
    return keyspace + "." + name;
  }
}
