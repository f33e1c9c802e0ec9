/*
 * Tells the Arc container how to build the single FruitDaoProducer. The constructor records the
 * bean's types, and create resolves a QuarkusCqlSession through the supplied provider and passes
 * it to the producer's constructor. get leaves creation to the active Singleton context, which
 * calls create only while no instance exists.
 */
package com.datastax.oss.quarkus.demo;

import com.datastax.oss.quarkus.runtime.api.session.QuarkusCqlSession;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.inject.Singleton;

/**
 * Bean descriptor for FruitDaoProducer in Singleton scope; the session is injected through its
 * constructor.
 */
public class FruitDaoProducer_Bean implements InjectableBean, Supplier {
  private final Set types;

  private final Supplier injectProviderSupplier1;

  public FruitDaoProducer_Bean(Supplier injectProviderSupplier1) {
    try {
      ClassLoader cl = Thread.currentThread().getContextClassLoader();
      this.injectProviderSupplier1 = injectProviderSupplier1;
      Set types = new HashSet<>();
      // Loads and initializes each class through the context class loader. A missing class is
      // rethrown unchanged by rethrow$ out of the constructor.
      types.add(Class.forName("com.datastax.oss.quarkus.demo.FruitDaoProducer", true, cl));
      types.add(Class.forName("java.lang.Object", true, cl));
      this.types = Collections.unmodifiableSet(types);
    } catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  @Override
  public String getIdentifier() {
    return "494ba760fd8a19b1d46ad0d0316f7106680409ef";
  }

  @Override
  public Object get() {
    // Returns itself, so a Supplier of this descriptor yields the descriptor, as the producer
    // method descriptors assume when they cast it.
    return this;
  }

  @SuppressWarnings("unchecked")
  public FruitDaoProducer create(CreationalContext creationalContext) {
    QuarkusCqlSession session;
    try {
      InjectableReferenceProvider injectProvider1 =
          (InjectableReferenceProvider) injectProviderSupplier1.get();
      // A child of the given context, so whatever the session reference creates is recorded under
      // this bean's creation.
      CreationalContextImpl ctx =
          CreationalContextImpl.child(
              injectProvider1,
              creationalContext);
      session = (QuarkusCqlSession) injectProvider1.get(ctx);
    } catch (RuntimeException t) {
      // Any runtime failure is wrapped with the injection point's name, and the producer's
      // constructor never runs.
      throw new RuntimeException(
          "Error injecting com.datastax.oss.quarkus.runtime.api.session.QuarkusCqlSession session",
          t);
    }
    return new FruitDaoProducer(session);
  }

  @SuppressWarnings("unchecked")
  public FruitDaoProducer get(CreationalContext creationalContext) {
    // Ignores the argument and passes a fresh context for this bean instead.
    return (FruitDaoProducer)
        Arc.container()
            .getActiveContext(Singleton.class)
            .get(this, new CreationalContextImpl(this));
  }

  public Set getTypes() {
    return this.types;
  }

  public Class getScope() {
    return Singleton.class;
  }

  public Class getBeanClass() {
    return FruitDaoProducer.class;
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
