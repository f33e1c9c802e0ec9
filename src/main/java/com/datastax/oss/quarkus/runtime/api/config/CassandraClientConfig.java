package com.datastax.oss.quarkus.runtime.api.config;

import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.annotations.ConfigPhase;
import io.quarkus.runtime.annotations.ConfigRoot;

import java.util.List;
import java.util.Optional;

/**
 * Run-time settings of the Cassandra client, under quarkus.cassandra.
 */
@ConfigRoot(name = "cassandra", phase = ConfigPhase.RUN_TIME)
public class CassandraClientConfig {

    /**
     * Contact points of the cluster, each as host:port (port 9042 when omitted).
     */
    @ConfigItem
    public Optional<List<String>> contactPoints;

    /**
     * The datacenter that the session treats as local.
     */
    @ConfigItem
    public Optional<String> localDatacenter;

    /**
     * The keyspace that the session connects to.
     */
    @ConfigItem
    public Optional<String> keyspace;

    /**
     * Whether the session opens when the application starts rather than at its first use.
     */
    @ConfigItem(defaultValue = "false")
    public boolean eagerSessionInit;
}
