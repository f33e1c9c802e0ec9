/*
 * Part of the stand-in for the Cassandra driver and cluster, used because the real driver and a
 * real Cassandra cluster are not available here.
 */
package com.datastax.oss.driver.api.core;

import java.util.concurrent.CompletionStage;
import java.util.concurrent.ExecutionException;

/** Something that closes asynchronously; {@link #close()} waits for {@link #closeAsync()}. */
public interface AsyncAutoCloseable extends AutoCloseable {

  /** Completes when this object is closed, however the closing was started. */
  CompletionStage<Void> closeFuture();

  /** Starts a graceful close: requests already accepted finish first. */
  CompletionStage<Void> closeAsync();

  /** Closes at once, without waiting for requests already accepted. */
  CompletionStage<Void> forceCloseAsync();

  /** Closes gracefully and waits until that is done. */
  @Override
  default void close() {
    try {
      closeAsync().toCompletableFuture().get();
    } catch (InterruptedException e) {
      // On interrupt this stub stops waiting; the driver keeps waiting uninterruptibly.
      Thread.currentThread().interrupt();
    } catch (ExecutionException e) {
      Throwable cause = e.getCause();
      if (cause instanceof RuntimeException) {
        throw (RuntimeException) cause;
      }
      if (cause instanceof Error) {
        throw (Error) cause;
      }
      throw new DriverException("Closing failed: " + cause, cause);
    }
  }
}
