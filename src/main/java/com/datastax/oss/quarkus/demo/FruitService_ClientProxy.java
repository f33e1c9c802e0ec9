/*
 * Forwards get, save and toString on FruitService to the instance held in the application context,
 * so the proxy handed out by FruitService_Bean can be stored and passed around while the real
 * object is created only when first needed.
 */
package com.datastax.oss.quarkus.demo;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.util.List;

public class FruitService_ClientProxy extends FruitService implements ClientProxy {
  private final FruitService_Bean bean;
  private final InjectableContext context;

  public FruitService_ClientProxy(FruitService_Bean bean) {
    this.bean = bean;
    this.context = Arc.container().getActiveContext(bean.getScope());
  }

  private FruitService arc$delegate() {
    FruitService_Bean bean = this.bean;
    InjectableContext context = this.context;
    // context.get(bean) returns null when no instance exists yet; the second call, with a new
    // creational context, makes the context create one through FruitService_Bean.create.
    Object result = context.get(bean);
    if (result == null) {
      CreationalContextImpl creationalContext = new CreationalContextImpl(bean);
      result = context.get(bean, creationalContext);
    }
    return (FruitService) result;
  }

  public Object arc_contextualInstance() {
    return arc$delegate();
  }

  public InjectableBean arc_bean() {
    return bean;
  }

  @Override
  public List get(String id) {
    if (bean != null) {
      FruitService instance = arc$delegate();
      return instance.get(id);
    }
    return super.get(id);
  }

  @Override
  public String toString() {
    if (bean != null) {
      FruitService instance = arc$delegate();
      return instance.toString();
    }
    return super.toString();
  }

  @Override
  public void save(Fruit fruit) {
    if (bean != null) {
      FruitService instance = arc$delegate();
      // save returns nothing, so the explicit return keeps it from also running super.save.
      instance.save(fruit);
      return;
    }
    super.save(fruit);
  }
}
