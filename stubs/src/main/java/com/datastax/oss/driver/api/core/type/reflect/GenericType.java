/*
 * Part of the stand-in for the Cassandra driver and cluster, used because the real driver and a
 * real Cassandra cluster are not available here.
 */
package com.datastax.oss.driver.api.core.type.reflect;

import java.util.Objects;

/** A Java type that a result is asked for, e.g. {@code GenericType.of(ResultSet.class)}. */
public final class GenericType<T> {

  /**
   * Raw classes only; the driver's GenericType also handles List<String>.
   */
  private final Class<T> rawType;

  private GenericType(Class<T> rawType) {
    this.rawType = Objects.requireNonNull(rawType, "rawType");
  }

  public static <T> GenericType<T> of(Class<T> type) {
    return new GenericType<>(type);
  }

  public Class<T> getRawType() {
    return rawType;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof GenericType && ((GenericType<?>) other).rawType.equals(rawType);
  }

  @Override
  public int hashCode() {
    return rawType.hashCode();
  }

  @Override
  public String toString() {
    return rawType.getName();
  }
}
