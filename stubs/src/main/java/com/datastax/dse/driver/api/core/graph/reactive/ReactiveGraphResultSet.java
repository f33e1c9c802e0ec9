/*
 * Part of the stand-in for the Cassandra driver and cluster, used because the real driver and a
 * real Cassandra cluster are not available here.
 */
package com.datastax.dse.driver.api.core.graph.reactive;

import org.reactivestreams.Publisher;

/** The results of a graph query, published when subscribed. */
public interface ReactiveGraphResultSet extends Publisher<Object> {}
