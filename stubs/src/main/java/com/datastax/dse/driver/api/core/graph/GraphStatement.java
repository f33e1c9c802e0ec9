/*
 * Part of the stand-in for the Cassandra driver and cluster, used because the real driver and a
 * real Cassandra cluster are not available here.
 */
package com.datastax.dse.driver.api.core.graph;

import com.datastax.oss.driver.api.core.session.Request;

/** A graph query. */
public interface GraphStatement<SelfT extends GraphStatement<SelfT>> extends Request {}
