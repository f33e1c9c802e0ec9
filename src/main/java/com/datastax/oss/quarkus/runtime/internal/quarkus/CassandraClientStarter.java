package com.datastax.oss.quarkus.runtime.internal.quarkus;

import com.datastax.oss.quarkus.runtime.api.config.CassandraClientConfig;
import com.datastax.oss.quarkus.runtime.api.session.QuarkusCqlSession;

import io.quarkus.arc.ClientProxy;
import io.quarkus.runtime.StartupEvent;

import javax.enterprise.event.Observes;

/**
 * Opens the session when the application starts if the settings ask for it, so that a wrong
 * setting fails the start rather than the first request.
 */
public class CassandraClientStarter {

    void startup(@Observes StartupEvent event, QuarkusCqlSession session, CassandraClientConfig config) {
        // Asking the proxy for its instance builds the session, so connection errors throw from
        // this observer. When off, the first call on the session opens it.
        if (config.eagerSessionInit) {
            ((ClientProxy) session).arc_contextualInstance();
        }
    }
}
