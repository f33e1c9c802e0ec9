/*
 * Tells the Arc container how to build the single FruitReactiveResource. create calls the
 * no-argument constructor and then sets the fruitReactiveService field from the supplied provider.
 * get asks the active Singleton context for the shared instance, which calls create only on first
 * use. The types and stereotypes sets are built once in the constructor and only read afterwards.
 */
package com.datastax.oss.quarkus.demo;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.inject.Singleton;
import javax.ws.rs.Path;

/**
 * Bean descriptor for FruitReactiveResource in Singleton scope; like FruitResource it has no client
 * proxy and hands out the instance directly.
 */
public class FruitReactiveResource_Bean implements InjectableBean, Supplier {
  private final Set types;

  private final Set stereotypes;

  /**
   * Supplies the provider of the FruitReactiveService reference that create puts into the field.
   */
  private final Supplier injectProviderSupplier1;

  public FruitReactiveResource_Bean(Supplier injectProviderSupplier1) {
    try {
      ClassLoader cl = Thread.currentThread().getContextClassLoader();
      this.injectProviderSupplier1 = injectProviderSupplier1;
      Set types = new HashSet<>();
      types.add(Class.forName("com.datastax.oss.quarkus.demo.FruitReactiveResource", true, cl));
      types.add(Class.forName("java.lang.Object", true, cl));
      this.types = Collections.unmodifiableSet(types);
      Set stereoTypes = new HashSet<>();
      // Path is the bean's only stereotype.
      stereoTypes.add(Path.class);
      this.stereotypes = Collections.unmodifiableSet(stereoTypes);
    } catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  @Override
  public String getIdentifier() {
    return "d8d70e421c66a4645c530ce1d184ee1312b7c806";
  }

  @Override
  public Object get() {
    return this;
  }

  @SuppressWarnings("unchecked")
  public FruitReactiveResource create(CreationalContext creationalContext) {
    // The instance exists before its field is set. If injection fails, the instance is dropped and
    // the wrapped exception names the field.
    FruitReactiveResource instance = new FruitReactiveResource();
    try {
      InjectableReferenceProvider injectProvider1 =
          (InjectableReferenceProvider) injectProviderSupplier1.get();
      // Created as a child of the given context, so what the injected reference creates is
      // recorded under this bean's creation.
      CreationalContextImpl ctx =
          CreationalContextImpl.child(
              injectProvider1,
              creationalContext);
      instance.fruitReactiveService = (com.datastax.oss.quarkus.demo.FruitReactiveService) injectProvider1.get(ctx);
      return instance;
    } catch (RuntimeException t) {
      throw new RuntimeException(
          "Error injecting com.datastax.oss.quarkus.demo.FruitReactiveService com.datastax.oss.quarkus.demo.FruitReactiveResource.fruitReactiveService",
          t);
    }
  }

  @SuppressWarnings("unchecked")
  public FruitReactiveResource get(CreationalContext creationalContext) {
    // The given creational context is not used. A new one for this bean lets the Singleton context
    // create the instance on first request and return the same one afterwards.
    ArcContainer arc = Arc.container();
    InjectableContext context = arc.getActiveContext(Singleton.class);
    CreationalContextImpl creationalContextImpl = new CreationalContextImpl(this);
    return (FruitReactiveResource) context.get(this, creationalContextImpl);
  }

  public Set getTypes() {
    return this.types;
  }

  public Class getScope() {
    return Singleton.class;
  }

  public Set getStereotypes() {
    return this.stereotypes;
  }

  public Class getBeanClass() {
    return FruitReactiveResource.class;
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
