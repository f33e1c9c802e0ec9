/*
 * Tells the Arc container how to obtain a FruitDaoReactive. create fetches the FruitDaoProducer
 * through the declaring bean's provider and calls its produce method. get runs create on every
 * call and registers the result with the caller's context.
 */
package com.datastax.oss.quarkus.demo;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.Contextual;
import javax.enterprise.context.spi.CreationalContext;

/**
 * Dependent bean for the FruitDaoReactive that FruitDaoProducer.produceFruitDaoReactive returns; every
 * injection point gets a new one.
 */
public class FruitDaoProducer_ProducerMethod_produceFruitDaoReactive_ebee89d7c6a70e530993bb4872d5355944745d2f_Bean
    implements InjectableBean, Supplier {
  private final Set types;

  /**
   * Supplies the FruitDaoProducer descriptor, which serves both as reference provider in create
   * and as declaring bean.
   */
  private final Supplier declaringProviderSupplier;

  public FruitDaoProducer_ProducerMethod_produceFruitDaoReactive_ebee89d7c6a70e530993bb4872d5355944745d2f_Bean(
      Supplier declaringProviderSupplier) {
    try {
      ClassLoader cl = Thread.currentThread().getContextClassLoader();
      this.declaringProviderSupplier = declaringProviderSupplier;
      Set types = new HashSet<>();
      // A missing class is rethrown unchanged through rethrow$.
      types.add(Class.forName("com.datastax.oss.quarkus.demo.FruitDaoReactive", true, cl));
      types.add(Class.forName("java.lang.Object", true, cl));
      this.types = Collections.unmodifiableSet(types);
    } catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  @Override
  public String getIdentifier() {
    return "23a616c6e1c5784dbc4fd3c848876e65713446af";
  }

  @Override
  public Object get() {
    return this;
  }

  @SuppressWarnings("unchecked")
  public FruitDaoReactive create(CreationalContext creationalContext) {
    InjectableReferenceProvider declaringProvider =
        (InjectableReferenceProvider) declaringProviderSupplier.get();
    // The producer is looked up in a new context of this bean, not in the given one. Because its
    // descriptor is Singleton-scoped, the same producer comes back on each call.
    FruitDaoProducer producer =
        (FruitDaoProducer) declaringProvider.get(new CreationalContextImpl((Contextual) this));
    // Each call runs the producer method again, so each instance prepares its own two statements.
    return producer.produceFruitDaoReactive();
  }

  @SuppressWarnings("unchecked")
  public FruitDaoReactive get(CreationalContext creationalContext) {
    FruitDaoReactive instance = create(creationalContext);
    // Registering the instance as a dependent of the parent context ties its destruction to
    // whoever injected it.
    CreationalContextImpl.addDependencyToParent(this, instance, creationalContext);
    return instance;
  }

  public Set getTypes() {
    return this.types;
  }

  public InjectableBean getDeclaringBean() {
    return (InjectableBean) declaringProviderSupplier.get();
  }

  /**
   * Reports the declaring class, not the produced type.
   */
  public Class getBeanClass() {
    return FruitDaoProducer.class;
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
