/*
 * Part of the stand-in for the Cassandra driver and cluster, used because the real driver and a
 * real Cassandra cluster are not available here.
 */
package com.datastax.dse.driver.api.core.cql.continuous;

import com.datastax.oss.driver.api.core.cql.Statement;
import com.datastax.oss.driver.api.core.session.Session;
import java.util.concurrent.CompletionStage;

/** Runs CQL with continuous paging (the stand-in returns all rows at once). */
public interface ContinuousSession extends Session {

  ContinuousResultSet executeContinuously(Statement<?> statement);

  CompletionStage<ContinuousResultSet> executeContinuouslyAsync(Statement<?> statement);
}
