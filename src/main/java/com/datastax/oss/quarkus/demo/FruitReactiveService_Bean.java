/*
 * Describes the application-scoped FruitReactiveService bean to the ArC container: its types,
 * scope, bean class and identifier, and how an instance is built. create makes a
 * FruitReactiveService and fills its fruitDao field from the reference provider supplied by
 * injectProviderSupplier1. get(CreationalContext) hands out one lazily built
 * FruitReactiveService_ClientProxy instead of the instance, so callers reach the real object
 * through that proxy and the active application context.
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

public class FruitReactiveService_Bean implements InjectableBean, Supplier {
  private final Set types;

  /**
   * Cached proxy for get(CreationalContext); volatile so a proxy written by one thread is seen
   * fully built by others.
   */
  private volatile FruitReactiveService_ClientProxy proxy;

  private final Supplier injectProviderSupplier1;

  private FruitReactiveService_ClientProxy proxy() {
    FruitReactiveService_ClientProxy result = proxy;
    if (result == null) {
      proxy = result = new FruitReactiveService_ClientProxy(this);
    }
    return result;
  }

  public FruitReactiveService_Bean(Supplier injectProviderSupplier1) {
    try {
      ClassLoader cl = Thread.currentThread().getContextClassLoader();
      this.injectProviderSupplier1 = injectProviderSupplier1;
      Set types = new HashSet<>();
      // With initialize set to true, Class.forName loads and initializes the class through the
      // thread's context class loader, and a missing class raises the checked
      // ClassNotFoundException.
      types.add(Class.forName("com.datastax.oss.quarkus.demo.FruitReactiveService", true, cl));
      types.add(Class.forName("java.lang.Object", true, cl));
      this.types = Collections.unmodifiableSet(types);
    } catch (Throwable t) {
      // The throw keyword tells the compiler this block never completes normally, so the final
      // fields need no assignment here; rethrow$ itself throws t unchanged.
      throw rethrow$(t);
    }
  }

  @Override
  public String getIdentifier() {
    return "5607978f5e951b5b825b08f3508fa649edb6461a";
  }

  @Override
  public Object get() {
    return this;
  }

  @SuppressWarnings("unchecked")
  public FruitReactiveService create(CreationalContext creationalContext) {
    FruitReactiveService instance = new FruitReactiveService();
    try {
      InjectableReferenceProvider injectProvider1 =
          (InjectableReferenceProvider) injectProviderSupplier1.get();
      CreationalContextImpl ctx =
          CreationalContextImpl.child(
              injectProvider1,
              creationalContext);
      instance.fruitDao = (com.datastax.oss.quarkus.demo.FruitDaoReactive) injectProvider1.get(ctx);
      return instance;
    } catch (RuntimeException t) {
      throw new RuntimeException(
          "Error injecting com.datastax.oss.quarkus.demo.FruitDaoReactive com.datastax.oss.quarkus.demo.FruitReactiveService.fruitDao",
          t);
    }
  }

  @SuppressWarnings("unchecked")
  public FruitReactiveService get(CreationalContext creationalContext) {
    // The CreationalContext argument is unused; the proxy is returned, and the
    // FruitReactiveService instance is made only when the proxy first needs it.
    return this.proxy();
  }

  public Set getTypes() {
    return this.types;
  }

  public Class getScope() {
    return ApplicationScoped.class;
  }

  public Class getBeanClass() {
    return FruitReactiveService.class;
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
