package com.datastax.oss.quarkus.runtime.api.session;

import com.datastax.oss.driver.api.core.CqlSession;
import com.datastax.oss.quarkus.runtime.api.reactive.MutinyContinuousReactiveSession;
import com.datastax.oss.quarkus.runtime.api.reactive.MutinyGraphReactiveSession;
import com.datastax.oss.quarkus.runtime.api.reactive.MutinyReactiveSession;

/**
 * The session that the application injects: a CqlSession that is also each of the reactive
 * sessions.
 */
public interface QuarkusCqlSession
        extends CqlSession, MutinyReactiveSession, MutinyContinuousReactiveSession, MutinyGraphReactiveSession {
}
