/*
 * Part of the stand-in for the Cassandra driver and cluster, used because the real driver and a
 * real Cassandra cluster are not available here.
 */
package com.datastax.oss.driver.internal.standin;

import com.datastax.oss.driver.api.core.DriverException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A statement parsed by {@link CqlParser}, ready to run with values for its markers. */
abstract class ParsedStatement {

  /** The number of {@code ?} markers; set by the parser. */
  int markerCount;

  /** Runs the statement with these marker values; fails with DriverException as a cluster would. */
  final List<StandInRow> execute(StandInSession session, List<Object> values) {
    if (values.size() != markerCount) {
      throw new DriverException(
          "Invalid amount of bind variables: expected " + markerCount + ", got " + values.size());
    }
    return run(session, values);
  }

  /** Checks the statement against the schema without running it, as preparing does. */
  void check(StandInSession session) {}

  abstract List<StandInRow> run(StandInSession session, List<Object> values);

  /** A value of the query: a {@code ?} marker or a literal. */
  static final class Term {
    private final int marker;
    private final CqlTypes.Literal literal;
    private final String text;

    private Term(int marker, CqlTypes.Literal literal, String text) {
      this.marker = marker;
      this.literal = literal;
      this.text = text;
    }

    static Term marker(int index) {
      return new Term(index, null, null);
    }

    static Term literal(CqlTypes.Literal kind, String text) {
      return new Term(-1, kind, text);
    }

    Object value(String column, String type, List<Object> values) {
      return marker >= 0
          ? CqlTypes.checkBound(column, type, values.get(marker))
          : CqlTypes.fromLiteral(column, type, literal, text);
    }
  }

  /** CREATE KEYSPACE [IF NOT EXISTS] ks WITH replication = {...} [AND durable_writes = ...]. */
  static final class CreateKeyspace extends ParsedStatement {
    private final String keyspace;
    private final boolean ifNotExists;

    CreateKeyspace(String keyspace, boolean ifNotExists) {
      this.keyspace = keyspace;
      this.ifNotExists = ifNotExists;
    }

    @Override
    List<StandInRow> run(StandInSession session, List<Object> values) {
      // The replication and durable_writes values were dropped while parsing, so only the name and
      // the IF NOT EXISTS flag reach the cluster, unlike Cassandra, which stores those settings
      // with the keyspace.
      session.cluster().createKeyspace(keyspace, ifNotExists);
      return List.of();
    }
  }

  /** CREATE TABLE [IF NOT EXISTS] [ks.]table (col type, ..., PRIMARY KEY (...)). */
  static final class CreateTable extends ParsedStatement {
    private final String keyspace;
    private final String table;
    private final Map<String, String> columns;
    private final List<String> partitionKey;
    private final List<String> clusteringColumns;
    private final boolean ifNotExists;

    CreateTable(
        String keyspace,
        String table,
        Map<String, String> columns,
        List<String> partitionKey,
        List<String> clusteringColumns,
        boolean ifNotExists) {
      this.keyspace = keyspace;
      this.table = table;
      this.columns = columns;
      this.partitionKey = partitionKey;
      this.clusteringColumns = clusteringColumns;
      this.ifNotExists = ifNotExists;
    }

    @Override
    List<StandInRow> run(StandInSession session, List<Object> values) {
      StandInTable created =
          new StandInTable(
              session.keyspaceFor(keyspace), table, columns, partitionKey, clusteringColumns);
      session.cluster().createTable(created, ifNotExists);
      return List.of();
    }
  }

  /** INSERT INTO [ks.]table (c1, ...) VALUES (v1, ...): writes those columns of the row. */
  static final class Insert extends ParsedStatement {
    private final String keyspace;
    private final String table;
    private final List<String> columns;
    private final List<Term> values;

    Insert(String keyspace, String table, List<String> columns, List<Term> values) {
      this.keyspace = keyspace;
      this.table = table;
      this.columns = columns;
      this.values = values;
    }

    @Override
    void check(StandInSession session) {
      resolve(session);
    }

    private StandInTable resolve(StandInSession session) {
      StandInTable target = session.table(keyspace, table, true);
      columns.forEach(target::typeOf);
      return target;
    }

    @Override
    List<StandInRow> run(StandInSession session, List<Object> bound) {
      StandInTable target = resolve(session);
      Map<String, Object> row = new HashMap<>();
      for (int i = 0; i < columns.size(); i++) {
        String column = columns.get(i);
        row.put(column, values.get(i).value(column, target.typeOf(column), bound));
      }
      for (String key : target.partitionKey) {
        if (!row.containsKey(key)) {
          throw new DriverException("Some partition key parts are missing: " + key);
        }
        if (row.get(key) == null) {
          throw new DriverException("Invalid null value for partition key part " + key);
        }
      }
      for (String key : target.clusteringColumns) {
        if (!row.containsKey(key)) {
          throw new DriverException("Some clustering keys are missing: " + key);
        }
        if (row.get(key) == null) {
          throw new DriverException("Invalid null value for clustering key part " + key);
        }
      }
      if (target.partitionKey.size() == 1 && "".equals(row.get(target.partitionKey.get(0)))) {
        throw new DriverException("Key may not be empty");
      }
      target.upsert(row);
      return List.of();
    }
  }

  /**
   * SELECT * | c1, ... FROM [ks.]table [WHERE col = v [AND ...]]: the WHERE clause, if any, must
   * restrict the whole partition key and may restrict the first clustering columns, by equality.
   */
  static final class Select extends ParsedStatement {
    private final String keyspace;
    private final String table;
    /** Null for *. */
    private final List<String> selectors;

    private final List<String> restricted;
    private final List<Term> values;

    Select(
        String keyspace,
        String table,
        List<String> selectors,
        List<String> restricted,
        List<Term> values) {
      this.keyspace = keyspace;
      this.table = table;
      this.selectors = selectors;
      this.restricted = restricted;
      this.values = values;
    }

    @Override
    void check(StandInSession session) {
      resolve(session);
    }

    private StandInTable resolve(StandInSession session) {
      StandInTable source = session.table(keyspace, table, false);
      if (selectors != null) {
        selectors.forEach(source::typeOf);
      }
      Set<String> seen = new HashSet<>();
      for (String column : restricted) {
        source.typeOf(column);
        if (!seen.add(column)) {
          throw new DriverException(
              column + " cannot be restricted by more than one relation if it includes an Equal");
        }
        if (!source.partitionKey.contains(column) && !source.clusteringColumns.contains(column)) {
          throw new DriverException(
              "Cannot restrict column " + column + ": it is not part of the PRIMARY KEY "
                  + "(filtering, ALLOW FILTERING and secondary indexes are not supported)");
        }
      }
      if (!seen.isEmpty()) {
        for (String key : source.partitionKey) {
          if (!seen.contains(key)) {
            throw new DriverException(
                "Partition key part " + key + " must be restricted as other parts are "
                    + "(filtering and ALLOW FILTERING are not supported)");
          }
        }
        String unrestricted = null;
        for (String column : source.clusteringColumns) {
          if (!seen.contains(column)) {
            unrestricted = unrestricted == null ? column : unrestricted;
          } else if (unrestricted != null) {
            throw new DriverException(
                "PRIMARY KEY column \"" + column + "\" cannot be restricted as preceding column \""
                    + unrestricted + "\" is not restricted");
          }
        }
      }
      return source;
    }

    @Override
    List<StandInRow> run(StandInSession session, List<Object> bound) {
      StandInTable source = resolve(session);
      List<Map<String, Object>> rows;
      if (restricted.isEmpty()) {
        rows = source.rows(null, List.of());
      } else {
        Map<String, Object> equal = new HashMap<>();
        for (int i = 0; i < restricted.size(); i++) {
          String column = restricted.get(i);
          Object value = values.get(i).value(column, source.typeOf(column), bound);
          if (value == null) {
            throw new DriverException("Invalid null value in condition for column " + column);
          }
          equal.put(column, value);
        }
        List<Object> partition = new ArrayList<>();
        source.partitionKey.forEach(key -> partition.add(equal.get(key)));
        List<Object> prefix = new ArrayList<>();
        for (String column : source.clusteringColumns) {
          if (!equal.containsKey(column)) {
            break;
          }
          prefix.add(equal.get(column));
        }
        rows = source.rows(partition, prefix);
      }
      List<String> names = selectors == null ? source.columnNames() : List.copyOf(selectors);
      List<String> types = new ArrayList<>();
      names.forEach(name -> types.add(source.typeOf(name)));
      List<String> columnTypes = List.copyOf(types);
      List<StandInRow> result = new ArrayList<>();
      for (Map<String, Object> row : rows) {
        List<Object> cells = new ArrayList<>();
        names.forEach(name -> cells.add(row.get(name)));
        result.add(new StandInRow(names, columnTypes, cells));
      }
      return result;
    }
  }
}
