/*
 * Part of the stand-in for the Cassandra driver and cluster, used because the real driver and a
 * real Cassandra cluster are not available here.
 */
package com.datastax.dse.driver.api.core.cql.continuous;

import com.datastax.oss.driver.api.core.cql.ResultSet;

/** The rows of a statement run continuously. */
public interface ContinuousResultSet extends ResultSet {}
