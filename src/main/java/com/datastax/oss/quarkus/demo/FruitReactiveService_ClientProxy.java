/*
 * Stands in for the application-scoped FruitReactiveService. get, add and toString each ask the
 * stored context for the current instance, create it through the bean when none exists, and
 * forward the call, returning the Multi or Uni exactly as the instance gives it.
 */
package com.datastax.oss.quarkus.demo;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.smallrye.mutiny.Multi;
import io.smallrye.mutiny.Uni;

public class FruitReactiveService_ClientProxy extends FruitReactiveService
    implements ClientProxy {
  private final FruitReactiveService_Bean bean;
  private final InjectableContext context;

  public FruitReactiveService_ClientProxy(FruitReactiveService_Bean bean) {
    this.bean = bean;
    // The context is looked up once, so the proxy keeps whichever context was active for the scope
    // when it was built.
    this.context = Arc.container().getActiveContext(bean.getScope());
  }

  private FruitReactiveService arc$delegate() {
    FruitReactiveService_Bean bean = this.bean;
    InjectableContext context = this.context;
    Object result = context.get(bean);
    if (result == null) {
      CreationalContextImpl creationalContext = new CreationalContextImpl(bean);
      result = context.get(bean, creationalContext);
    }
    return (FruitReactiveService) result;
  }

  public Object arc_contextualInstance() {
    return arc$delegate();
  }

  public InjectableBean arc_bean() {
    return bean;
  }

  @Override
  public Multi get(String id) {
    // bean is still null while the FruitReactiveService constructor runs, so calls made during
    // that construction fall through to the superclass method.
    if (bean != null) {
      FruitReactiveService instance = arc$delegate();
      return instance.get(id);
    }
    return super.get(id);
  }

  @Override
  public String toString() {
    if (bean != null) {
      FruitReactiveService instance = arc$delegate();
      return instance.toString();
    }
    return super.toString();
  }

  @Override
  public Uni add(Fruit fruit) {
    if (bean != null) {
      FruitReactiveService instance = arc$delegate();
      return instance.add(fruit);
    }
    return super.add(fruit);
  }
}
