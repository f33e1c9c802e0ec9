/*
 * Passes blocking reads and writes straight to the injected FruitDao and returns its results.
 */
package com.datastax.oss.quarkus.demo;

import java.util.List;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

@ApplicationScoped
public class FruitService {

  @Inject
  FruitDao dao;

  public List<Fruit> get(String id) {
    return dao.findById(id);
  }

  public void save(Fruit fruit) {
    dao.update(fruit);
  }
}
