/*
 * Builds the Cassandra client from the shutdown context and the bean container published under
 * proxykey127, then stores the result under proxykey131. It therefore has to run after the task
 * that sets up the bean container.
 */
package io.quarkus.deployment.steps;

import com.datastax.oss.quarkus.runtime.internal.quarkus.CassandraClientRecorder;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * BUILD STEP
 * <ol>
 * <li>com.datastax.oss.quarkus.runtime.internal.quarkus.CassandraClientRecorder#buildClient(io.quarkus.runtime.ShutdownContext, io.quarkus.arc.runtime.BeanContainer)</li>
 * </ol>
 */

public class CassandraClientProcessor$cassandraClient1782390988 implements StartupTask {

    public void deploy(final StartupContext context) {
        Object[] locals = new Object[1];
        deploy_0(context, locals);
    }

    public void deploy_0(final StartupContext context, final Object[] locals) {
  locals[0] = new CassandraClientRecorder();
  Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
  // This is the bean container stored by the dependency-injection resources task. It is cast to
  // BeanContainer at the call, so any other type throws ClassCastException.
  Object beanContainer = context.getValue("proxykey127");
  Object client = ((CassandraClientRecorder)locals[0]).buildClient((ShutdownContext)shutdownContext, (BeanContainer)beanContainer);
  context.putValue("proxykey131", client);
    }

}
