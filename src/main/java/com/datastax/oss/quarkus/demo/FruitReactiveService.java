/*
 * Passes reactive reads and writes straight to the injected FruitDaoReactive and returns its Multi
 * and Uni unchanged.
 */
package com.datastax.oss.quarkus.demo;

import io.smallrye.mutiny.Multi;
import io.smallrye.mutiny.Uni;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

@ApplicationScoped
public class FruitReactiveService {

  @Inject
  FruitDaoReactive fruitDao;

  public Multi<Fruit> get(String id) {
    return fruitDao.findById(id);
  }

  public Uni<Void> add(Fruit fruit) {
    return fruitDao.update(fruit);
  }
}
