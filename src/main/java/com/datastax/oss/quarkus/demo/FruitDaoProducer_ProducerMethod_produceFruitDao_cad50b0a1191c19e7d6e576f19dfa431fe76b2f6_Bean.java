/*
 * Tells the Arc container how to obtain a FruitDao. create asks the declaring FruitDaoProducer
 * bean for its shared instance and calls produceFruitDao on it. get repeats that for every request
 * and attaches the result to the requesting context.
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
 * Dependent bean for the FruitDao that FruitDaoProducer.produceFruitDao returns; every
 * injection point gets a new one.
 */
public class FruitDaoProducer_ProducerMethod_produceFruitDao_cad50b0a1191c19e7d6e576f19dfa431fe76b2f6_Bean
    implements InjectableBean, Supplier {
  private final Set types;

  /**
   * Yields the FruitDaoProducer descriptor, which is cast to a reference provider in create and to
   * the declaring bean in getDeclaringBean.
   */
  private final Supplier declaringProviderSupplier;

  public FruitDaoProducer_ProducerMethod_produceFruitDao_cad50b0a1191c19e7d6e576f19dfa431fe76b2f6_Bean(
      Supplier declaringProviderSupplier) {
    try {
      ClassLoader cl = Thread.currentThread().getContextClassLoader();
      this.declaringProviderSupplier = declaringProviderSupplier;
      Set types = new HashSet<>();
      // Any failure here leaves through rethrow$ as the original exception.
      types.add(Class.forName("com.datastax.oss.quarkus.demo.FruitDao", true, cl));
      types.add(Class.forName("java.lang.Object", true, cl));
      this.types = Collections.unmodifiableSet(types);
    } catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  @Override
  public String getIdentifier() {
    return "107f11cb359f796971322f628ca9a9113e48025d";
  }

  @Override
  public Object get() {
    return this;
  }

  @SuppressWarnings("unchecked")
  public FruitDao create(CreationalContext creationalContext) {
    InjectableReferenceProvider declaringProvider =
        (InjectableReferenceProvider) declaringProviderSupplier.get();
    // Uses a new context for this bean rather than the given one. The Singleton-scoped producer is
    // the same object on every call.
    FruitDaoProducer producer =
        (FruitDaoProducer) declaringProvider.get(new CreationalContextImpl((Contextual) this));
    // A new FruitDao per call, each preparing its statements on the shared session.
    return producer.produceFruitDao();
  }

  @SuppressWarnings("unchecked")
  public FruitDao get(CreationalContext creationalContext) {
    FruitDao instance = create(creationalContext);
    // The parent context now holds the instance as a dependent, so it is destroyed along with the
    // bean that injected it.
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
   * The declaring class is reported here, not FruitDao.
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
