/*
 * Writes fruits to the fruits table and reads them back with two statements that the constructor
 * prepares once and every call reuses. The table name is unqualified, so it resolves in the
 * session's keyspace.
 */
package com.datastax.oss.quarkus.demo;

import com.datastax.oss.driver.api.core.CqlSession;
import com.datastax.oss.driver.api.core.cql.PreparedStatement;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Stores fruits and reads them back through the session.
 */
public class FruitDao {

  static final String INSERT = "INSERT INTO fruits (id, name, description) VALUES (?, ?, ?)";
  static final String SELECT_BY_ID = "SELECT id, name, description FROM fruits WHERE id = ?";

  private final CqlSession session;
  private final PreparedStatement insert;
  private final PreparedStatement selectById;

  public FruitDao(CqlSession session) {
    this.session = session;
    this.insert = session.prepare(INSERT);
    this.selectById = session.prepare(SELECT_BY_ID);
  }

  public void update(Fruit fruit) {
    session.execute(insert.bind(fruit.getId(), fruit.getName(), fruit.getDescription()));
  }

  /**
   * The table's key is (id, name), so one id may match several rows. Id "1" stored as apple and as
   * pear gives two fruits, and an unknown id gives an empty list.
   */
  public List<Fruit> findById(String id) {
    return session.execute(selectById.bind(id)).all().stream()
        .map(row -> new Fruit(row.getString("id"), row.getString("name"), row.getString("description")))
        .collect(Collectors.toList());
  }
}
