/*
 * Part of the stand-in for the Cassandra driver and cluster, used because the real driver and a
 * real Cassandra cluster are not available here.
 */
package com.datastax.oss.driver.api.core;

import com.datastax.oss.driver.internal.standin.StandInCluster;
import com.datastax.oss.driver.internal.standin.StandInSession;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;
import java.util.regex.Pattern;

/** Builds a {@link CqlSession}; see {@link #build()} for the checks made. */
public class CqlSessionBuilder {

  private static final Pattern UNQUOTED_IDENTIFIER = Pattern.compile("[A-Za-z][A-Za-z0-9_]*");
  private static final List<String> COMPRESSIONS = List.of("none", "lz4", "snappy");

  private final List<InetSocketAddress> contactPoints = new ArrayList<>();
  private String localDatacenter;
  private String keyspace;
  private String compression = "none";
  private Executor executor;

  /** Adds a node to connect to; without any, the session uses 127.0.0.1:9042. */
  public CqlSessionBuilder addContactPoint(InetSocketAddress contactPoint) {
    contactPoints.add(Objects.requireNonNull(contactPoint, "contactPoint"));
    return this;
  }

  /** Sets the datacenter of the session; required when contact points are given. */
  public CqlSessionBuilder withLocalDatacenter(String localDatacenter) {
    this.localDatacenter = localDatacenter;
    return this;
  }

  /**
   * Binds the session to a keyspace (which need not exist yet); null means none. The name is a CQL
   * identifier: unquoted it is case-insensitive, in double quotes it is taken as is.
   */
  public CqlSessionBuilder withKeyspace(String keyspace) {
    if (keyspace == null) {
      this.keyspace = null;
    } else if (UNQUOTED_IDENTIFIER.matcher(keyspace).matches()) {
      this.keyspace = keyspace.toLowerCase(Locale.ROOT);
    } else if (keyspace.length() > 2 && keyspace.startsWith("\"") && keyspace.endsWith("\"")) {
      this.keyspace = keyspace.substring(1, keyspace.length() - 1).replace("\"\"", "\"");
    } else {
      throw new IllegalArgumentException("Invalid keyspace name: '" + keyspace + "'");
    }
    return this;
  }

  /** Sets the protocol compression: "none", "lz4" or "snappy"; anything else fails build(). */
  public CqlSessionBuilder withCompression(String compression) {
    this.compression = compression;
    return this;
  }

  /** Sets where asynchronous and reactive requests run; null means ForkJoinPool.commonPool(). */
  public CqlSessionBuilder withExecutor(Executor executor) {
    this.executor = executor;
    return this;
  }

  /**
   * Builds the session.
   *
   * @throws IllegalArgumentException if the compression is not supported
   * @throws IllegalStateException if contact points were given without a local datacenter, or a
   *     contact point is unresolved
   */
  public CqlSession build() {
    String algorithm = compression == null ? "none" : compression.toLowerCase(Locale.ROOT);
    if (!COMPRESSIONS.contains(algorithm)) {
      throw new IllegalArgumentException(
          "Unsupported compression '" + compression + "': expected one of " + COMPRESSIONS);
    }
    String datacenter =
        localDatacenter == null || localDatacenter.isBlank() ? null : localDatacenter;
    List<InetSocketAddress> nodes = new ArrayList<>(contactPoints);
    if (nodes.isEmpty()) {
      nodes.add(StandInCluster.DEFAULT_CONTACT_POINT);
      if (datacenter == null) {
        datacenter = StandInCluster.DEFAULT_DATACENTER;
      }
    } else if (datacenter == null) {
      throw new IllegalStateException(
          "Contact points were given (" + nodes + ") but no local datacenter: "
              + "call withLocalDatacenter(...)");
    }
    for (InetSocketAddress node : nodes) {
      if (node.isUnresolved()) {
        throw new IllegalStateException(
            "Contact point " + node.getHostString() + ":" + node.getPort()
                + " cannot be resolved");
      }
    }
    return new StandInSession(
        StandInCluster.forContactPoints(nodes),
        nodes,
        datacenter,
        keyspace,
        algorithm,
        executor == null ? ForkJoinPool.commonPool() : executor);
  }
}
