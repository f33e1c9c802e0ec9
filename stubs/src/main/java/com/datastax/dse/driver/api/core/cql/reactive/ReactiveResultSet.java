/*
 * Part of the stand-in for the Cassandra driver and cluster, used because the real driver and a
 * real Cassandra cluster are not available here.
 */
package com.datastax.dse.driver.api.core.cql.reactive;

import org.reactivestreams.Publisher;

/** The rows of a statement, published when subscribed. */
public interface ReactiveResultSet extends Publisher<ReactiveRow> {}
