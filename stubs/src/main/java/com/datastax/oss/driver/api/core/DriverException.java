/*
 * Part of the stand-in for the Cassandra driver and cluster, used because the real driver and a
 * real Cassandra cluster are not available here.
 */
package com.datastax.oss.driver.api.core;

/** The error of a request that the cluster could not run (syntax, schema, values, ...). */
public class DriverException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  /**
   * Instantiable here; abstract in the driver.
   */
  public DriverException(String message) {
    super(message);
  }

  public DriverException(String message, Throwable cause) {
    super(message, cause);
  }
}
