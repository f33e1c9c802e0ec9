/*
 * Part of the stand-in for the Cassandra driver and cluster, used because the real driver and a
 * real Cassandra cluster are not available here.
 */
package com.datastax.oss.driver.api.core.context;

/** The settings a session runs with. */
public interface DriverContext {}
