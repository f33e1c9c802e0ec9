/*
 * Serves /fruits as JSON. GET /{id} returns the list of fruits stored under that id, which may be
 * empty. POST stores the fruit in the body through FruitService and blocks until the write
 * finishes.
 */
package com.datastax.oss.quarkus.demo;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Singleton
@Path("/fruits")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public class FruitResource {

  @Inject
  FruitService fruitService;

  @GET
  @Path("/{id}")
  public List<Fruit> getById(@PathParam("id") String id) {
    return fruitService.get(id);
  }

  @POST
  public void add(Fruit fruit) {
    fruitService.save(fruit);
  }
}
