/*
 * Part of the stand-in for the Cassandra driver and cluster, used because the real driver and a
 * real Cassandra cluster are not available here.
 */
package com.datastax.oss.driver.internal.standin;

import com.datastax.oss.driver.api.core.DriverException;
import com.datastax.oss.driver.api.core.metadata.Metadata;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

/**
 * An in-memory cluster: keyspaces and their tables. Sessions built with the same contact points
 * share one cluster, which lives as long as the JVM, so data outlives a session.
 */
public final class StandInCluster implements Metadata {

  /** The cluster_name of the stand-in cluster, as system.local reports it. */
  public static final String CLUSTER_NAME = "Stand-in Cluster";
  /** The release_version of the stand-in cluster, as system.local reports it. */
  public static final String RELEASE_VERSION = "1.0.0-stand-in";
  /** The version of the CQL dialect the stand-in cluster speaks (a subset of it). */
  public static final String CQL_VERSION = "3.4.4";
  /** The datacenter of a session built with neither contact points nor a local datacenter. */
  public static final String DEFAULT_DATACENTER = "datacenter1";
  /** The contact point of a session built without any. */
  public static final InetSocketAddress DEFAULT_CONTACT_POINT =
      new InetSocketAddress("127.0.0.1", 9042);

  private static final String SYSTEM = "system";
  private static final Map<String, StandInCluster> CLUSTERS = new ConcurrentHashMap<>();

  private final String id;
  private final Map<String, Map<String, StandInTable>> keyspaces = new ConcurrentHashMap<>();

  private StandInCluster(String id) {
    this.id = id;
  }

  /** Returns the cluster reached through these (resolved) contact points. */
  public static StandInCluster forContactPoints(List<InetSocketAddress> contactPoints) {
    String id =
        contactPoints.stream()
            .map(node -> node.getAddress().getHostAddress() + ":" + node.getPort())
            .sorted()
            .distinct()
            .collect(Collectors.joining(","));
    return CLUSTERS.computeIfAbsent(id, StandInCluster::new);
  }

  synchronized void createKeyspace(String keyspace, boolean ifNotExists) {
    if (SYSTEM.equals(keyspace) || keyspaces.containsKey(keyspace)) {
      if (ifNotExists) {
        return;
      }
      throw new DriverException("Cannot add existing keyspace \"" + keyspace + "\"");
    }
    keyspaces.put(keyspace, new ConcurrentHashMap<>());
  }

  synchronized void createTable(StandInTable table, boolean ifNotExists) {
    Map<String, StandInTable> tables = tablesOf(table.keyspace, true);
    if (tables.containsKey(table.name)) {
      if (ifNotExists) {
        return;
      }
      throw new DriverException(
          "Cannot add already existing table \"" + table.name + "\" to keyspace \""
              + table.keyspace + "\"");
    }
    tables.put(table.name, table);
  }

  /** Returns an existing table, or fails as the cluster does. */
  StandInTable table(String keyspace, String name, boolean forWriting) {
    StandInTable table = tablesOf(keyspace, forWriting).get(name);
    if (table == null) {
      throw new DriverException("unconfigured table " + name);
    }
    return table;
  }

  private Map<String, StandInTable> tablesOf(String keyspace, boolean forWriting) {
    if (keyspace == null) {
      throw new DriverException(
          "No keyspace has been specified. USE a keyspace, or explicitly specify keyspace.tablename");
    }
    if (SYSTEM.equals(keyspace)) {
      if (forWriting) {
        throw new DriverException(SYSTEM + " keyspace is not user-modifiable");
      }
      // Other system tables do not exist here, so reading system.peers fails as an unconfigured
      // table, while Cassandra has it.
      return Map.of();
    }
    Map<String, StandInTable> tables = keyspaces.get(keyspace);
    if (tables == null) {
      throw new DriverException("Keyspace " + keyspace + " does not exist");
    }
    return tables;
  }

  static boolean isSystemLocal(String keyspace, String name) {
    return SYSTEM.equals(keyspace) && "local".equals(name);
  }

  /** Returns system.local as seen by a session of this datacenter reaching this node. */
  StandInTable systemLocal(String datacenter, InetSocketAddress node) {
    // This gives six text columns; Cassandra's system.local has more, such as host_id and tokens,
    // and types rpc_address as inet.
    Map<String, String> types = new HashMap<>();
    Map<String, Object> row = new HashMap<>();
    row.put("key", "local");
    row.put("cluster_name", CLUSTER_NAME);
    row.put("cql_version", CQL_VERSION);
    row.put("data_center", datacenter);
    row.put("release_version", RELEASE_VERSION);
    row.put("rpc_address", node.getAddress().getHostAddress());
    row.keySet().forEach(column -> types.put(column, "text"));
    StandInTable local = new StandInTable(SYSTEM, "local", types, List.of("key"), List.of());
    local.upsert(row);
    return local;
  }

  @Override
  public String toString() {
    return "StandInCluster[" + id + ", keyspaces " + keyspaces.keySet() + "]";
  }
}
