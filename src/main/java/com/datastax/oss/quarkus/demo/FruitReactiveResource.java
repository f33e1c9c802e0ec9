/*
 * Serves /reactive-fruits as JSON. GET /{id} streams the fruits stored under that id, and POST
 * stores the fruit in the body. Each hands the call to FruitReactiveService and returns its Mutiny
 * result.
 */
package com.datastax.oss.quarkus.demo;

import io.smallrye.mutiny.Multi;
import io.smallrye.mutiny.Uni;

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
@Path("/reactive-fruits")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public class FruitReactiveResource {

  @Inject
  FruitReactiveService fruitReactiveService;

  @GET
  @Path("/{id}")
  public Multi<Fruit> getById(@PathParam("id") String id) {
    return fruitReactiveService.get(id);
  }

  @POST
  public Uni<Void> add(Fruit fruit) {
    return fruitReactiveService.add(fruit);
  }
}
