package com.datastax.oss.quarkus.runtime.api.reactive;

import com.datastax.dse.driver.api.core.cql.reactive.ReactiveSession;

/**
 * A session that runs CQL statements reactively.
 */
public interface MutinyReactiveSession extends ReactiveSession {
}
