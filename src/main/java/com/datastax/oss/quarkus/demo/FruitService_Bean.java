/*
 * Describes the application-scoped FruitService bean to the ArC container and builds its
 * instances. create makes a FruitService and sets its dao field to the FruitDao from the reference
 * provider in injectProviderSupplier1. get(CreationalContext) returns a FruitService_ClientProxy
 * built on first use, and that proxy later asks the application context for the instance, which is
 * when create runs.
 */
package com.datastax.oss.quarkus.demo;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;

public class FruitService_Bean implements InjectableBean, Supplier {
  private final Set types;

  private volatile FruitService_ClientProxy proxy;

  private final Supplier injectProviderSupplier1;

  private FruitService_ClientProxy proxy() {
    FruitService_ClientProxy result = proxy;
    if (result == null) {
      // Two threads that both read null may each build a proxy; the last write is kept, and both
      // proxies reach the same instance through the application context.
      proxy = result = new FruitService_ClientProxy(this);
    }
    return result;
  }

  public FruitService_Bean(Supplier injectProviderSupplier1) {
    try {
      ClassLoader cl = Thread.currentThread().getContextClassLoader();
      this.injectProviderSupplier1 = injectProviderSupplier1;
      Set types = new HashSet<>();
      types.add(Class.forName("com.datastax.oss.quarkus.demo.FruitService", true, cl));
      types.add(Class.forName("java.lang.Object", true, cl));
      this.types = Collections.unmodifiableSet(types);
    } catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  @Override
  public String getIdentifier() {
    return "1f7faf8bc8b0223b30a24312c4b4d5118290124a";
  }

  @Override
  public Object get() {
    return this;
  }

  @SuppressWarnings("unchecked")
  public FruitService create(CreationalContext creationalContext) {
    // Only the no-argument constructor is used and dao is written afterwards, so dao is still null
    // while the FruitService constructor runs.
    FruitService instance = new FruitService();
    try {
      InjectableReferenceProvider injectProvider1 =
          (InjectableReferenceProvider) injectProviderSupplier1.get();
      CreationalContextImpl ctx =
          CreationalContextImpl.child(
              injectProvider1,
              creationalContext);
      instance.dao = (com.datastax.oss.quarkus.demo.FruitDao) injectProvider1.get(ctx);
      return instance;
    } catch (RuntimeException t) {
      throw new RuntimeException(
          "Error injecting com.datastax.oss.quarkus.demo.FruitDao com.datastax.oss.quarkus.demo.FruitService.dao",
          t);
    }
  }

  @SuppressWarnings("unchecked")
  public FruitService get(CreationalContext creationalContext) {
    // The CreationalContext argument is unused; the cached proxy is returned, built on first use.
    return this.proxy();
  }

  public Set getTypes() {
    return this.types;
  }

  public Class getScope() {
    return ApplicationScoped.class;
  }

  public Class getBeanClass() {
    return FruitService.class;
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
