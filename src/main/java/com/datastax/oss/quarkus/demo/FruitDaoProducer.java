/*
 * Runs its schema statements in the constructor, which finishes before either produce method can
 * be called, so each DAO it returns can prepare statements against a table that exists. Every DAO
 * gets the same injected session.
 */
package com.datastax.oss.quarkus.demo;

import com.datastax.oss.quarkus.runtime.api.session.QuarkusCqlSession;

import javax.enterprise.inject.Produces;
import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Creates the keyspace of the session's settings and the fruits table if absent, and produces the
 * DAOs that use them.
 */
@Singleton
public class FruitDaoProducer {

  private final QuarkusCqlSession session;

  @Inject
  public FruitDaoProducer(QuarkusCqlSession session) {
    this.session = session;
    // Quotes the name for CQL and doubles any inner quote, so my"ks becomes "my""ks", and its case
    // is kept. With no keyspace set, the bean cannot be built.
    String keyspace = session.getKeyspace()
        .map(name -> '"' + name.replace("\"", "\"\"") + '"')
        .orElseThrow(() -> new IllegalStateException("No keyspace: set quarkus.cassandra.keyspace"));
    session.execute("CREATE KEYSPACE IF NOT EXISTS " + keyspace
        + " WITH replication = {'class': 'SimpleStrategy', 'replication_factor': 1}");
    session.execute("CREATE TABLE IF NOT EXISTS " + keyspace
        + ".fruits (id text, name text, description text, PRIMARY KEY (id, name))");
  }

  @Produces
  public FruitDao produceFruitDao() {
    return new FruitDao(session);
  }

  @Produces
  public FruitDaoReactive produceFruitDaoReactive() {
    return new FruitDaoReactive(session);
  }
}
