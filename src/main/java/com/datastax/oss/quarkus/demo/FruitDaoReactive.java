/*
 * Writes and reads fruits like FruitDao, with the same two statement texts prepared once per
 * instance on the injected session. Results are returned as Mutiny types instead of values.
 */
package com.datastax.oss.quarkus.demo;

import com.datastax.oss.driver.api.core.CqlSession;
import com.datastax.oss.driver.api.core.cql.PreparedStatement;

import io.smallrye.mutiny.Multi;
import io.smallrye.mutiny.Uni;

/**
 * Stores fruits and reads them back through the session, reactively.
 */
public class FruitDaoReactive {

  private final CqlSession session;
  private final PreparedStatement insert;
  private final PreparedStatement selectById;

  public FruitDaoReactive(CqlSession session) {
    this.session = session;
    this.insert = session.prepare(FruitDao.INSERT);
    this.selectById = session.prepare(FruitDao.SELECT_BY_ID);
  }

  /**
   * Turns the insert's result publisher into a Uni and replaces its outcome with null, so callers
   * see only completion or failure.
   */
  public Uni<Void> update(Fruit fruit) {
    return Uni.createFrom()
        .publisher(session.executeReactive(insert.bind(fruit.getId(), fruit.getName(), fruit.getDescription())))
        .onItem().ignore().andContinueWithNull();
  }

  /**
   * Emits one Fruit per row, and none for an unknown id.
   */
  public Multi<Fruit> findById(String id) {
    return Multi.createFrom().publisher(session.executeReactive(selectById.bind(id)))
        .map(row -> new Fruit(row.getString("id"), row.getString("name"), row.getString("description")));
  }
}
