package com.datastax.oss.quarkus.runtime.api.reactive;

import com.datastax.dse.driver.api.core.graph.reactive.ReactiveGraphSession;

/**
 * A session that runs graph statements reactively.
 */
public interface MutinyGraphReactiveSession extends ReactiveGraphSession {
}
