package com.datastax.oss.quarkus.runtime.api.reactive;

import com.datastax.dse.driver.api.core.cql.continuous.reactive.ContinuousReactiveSession;

/**
 * A session that runs CQL statements reactively with continuous paging.
 */
public interface MutinyContinuousReactiveSession extends ContinuousReactiveSession {
}
