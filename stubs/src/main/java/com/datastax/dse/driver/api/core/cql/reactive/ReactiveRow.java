/*
 * Part of the stand-in for the Cassandra driver and cluster, used because the real driver and a
 * real Cassandra cluster are not available here.
 */
package com.datastax.dse.driver.api.core.cql.reactive;

import com.datastax.oss.driver.api.core.cql.Row;

/** A row published by a reactive result set. */
public interface ReactiveRow extends Row {}
