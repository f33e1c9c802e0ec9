/*
 * Part of the stand-in for the Cassandra driver and cluster, used because the real driver and a
 * real Cassandra cluster are not available here.
 */
package com.datastax.dse.driver.api.core.graph.reactive;

import com.datastax.dse.driver.api.core.graph.GraphStatement;
import com.datastax.oss.driver.api.core.session.Session;

/** Runs graph statements as a publisher (the stand-in signals an error on subscription). */
public interface ReactiveGraphSession extends Session {

  ReactiveGraphResultSet executeReactive(GraphStatement<?> statement);
}
