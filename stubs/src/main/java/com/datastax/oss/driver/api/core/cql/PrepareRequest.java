/*
 * Part of the stand-in for the Cassandra driver and cluster, used because the real driver and a
 * real Cassandra cluster are not available here.
 */
package com.datastax.oss.driver.api.core.cql;

import com.datastax.oss.driver.api.core.session.Request;

/** A request to prepare a CQL query. */
public interface PrepareRequest extends Request {

  String getQuery();
}
