package com.datastax.oss.quarkus.demo;

/**
 * A fruit, as stored in the fruits table and as the JSON body of requests and answers.
 */
public class Fruit {

  private String id;
  private String name;
  private String description;

  /**
   * JSON binding builds request bodies through this no-argument constructor and the setters.
   */
  public Fruit() {
  }

  /**
   * id and name together form the table's primary key, so a write needs both.
   */
  public Fruit(String id, String name, String description) {
    this.id = id;
    this.name = name;
    this.description = description;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }
}
