/*
 * Part of the stand-in for the Cassandra driver and cluster, used because the real driver and a
 * real Cassandra cluster are not available here.
 */
package com.datastax.oss.driver.api.core;

import com.datastax.dse.driver.api.core.cql.continuous.ContinuousSession;
import com.datastax.dse.driver.api.core.cql.continuous.reactive.ContinuousReactiveSession;
import com.datastax.dse.driver.api.core.cql.reactive.ReactiveSession;
import com.datastax.dse.driver.api.core.graph.GraphSession;
import com.datastax.dse.driver.api.core.graph.reactive.ReactiveGraphSession;
import com.datastax.oss.driver.api.core.cql.AsyncCqlSession;
import com.datastax.oss.driver.api.core.cql.SyncCqlSession;

/** A session that runs CQL synchronously, asynchronously and reactively. */
public interface CqlSession
    extends SyncCqlSession,
        AsyncCqlSession,
        ReactiveSession,
        ContinuousSession,
        ContinuousReactiveSession,
        GraphSession,
        ReactiveGraphSession {

  /** Returns a new builder of sessions. */
  static CqlSessionBuilder builder() {
    return new CqlSessionBuilder();
  }
}
