/*
 * Part of the stand-in for the Cassandra driver and cluster, used because the real driver and a
 * real Cassandra cluster are not available here.
 */
package com.datastax.dse.driver.api.core.graph;

import com.datastax.oss.driver.api.core.session.Session;
import java.util.concurrent.CompletionStage;

/** Runs graph statements (the stand-in cluster has no graph engine: they fail). */
public interface GraphSession extends Session {

  GraphResultSet execute(GraphStatement<?> statement);

  CompletionStage<GraphResultSet> executeAsync(GraphStatement<?> statement);
}
