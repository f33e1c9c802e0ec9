/*
 * Client proxy that stands in for the application-scoped reporter. It subclasses
 * SmallRyeHealthReporter so it can be used wherever the reporter is expected, and each overridden
 * method forwards to the real instance held by the application context. The bean supplies the
 * scope and, through create(), the instance on first use.
 */
package io.smallrye.health;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.io.OutputStream;


import org.eclipse.microprofile.health.HealthCheck;

public class SmallRyeHealthReporter_ClientProxy extends SmallRyeHealthReporter implements ClientProxy {

    private final SmallRyeHealthReporter_Bean bean;
    private final InjectableContext context;

    public SmallRyeHealthReporter_ClientProxy(SmallRyeHealthReporter_Bean bean) {
        this.bean = bean;
        // The active context is looked up only once here, so the proxy must be created while the
        // application scope is active.
        this.context = Arc.container().getActiveContext(bean.getScope());
    }

    /**
     * Asks the context for an existing instance first. Only when none exists does it pass a fresh
     * CreationalContext, so the context can create one through the bean; later calls then get that
     * same instance.
     */
    private SmallRyeHealthReporter delegate() {
        SmallRyeHealthReporter_Bean bean = this.bean;
        InjectableContext context = this.context;
        Object instance = context.get(bean);
        if (instance == null) {
            CreationalContextImpl creationalContext = new CreationalContextImpl(bean);
            instance = context.get(bean, creationalContext);
        }

        return (SmallRyeHealthReporter)instance;
    }

    public Object arc_contextualInstance() {
        return this.delegate();
    }

    public InjectableBean arc_bean() {
        return this.bean;
    }

    public void setUncheckedExceptionDataStyle(String style) {
        // bean is null only when the proxy was built with a null bean, or when a method runs
        // before this constructor sets the field, as with calls made from the superclass
        // constructor. The call then runs against the proxy's own inherited state instead of a
        // delegate. Every forwarding method below uses this check.
        if (this.bean != null) {
            this.delegate().setUncheckedExceptionDataStyle(style);
        } else {
            super.setUncheckedExceptionDataStyle(style);
        }
    }

    public void reportHealth(OutputStream out, SmallRyeHealth health) {
        if (this.bean != null) {
            this.delegate().reportHealth(out, health);
        } else {
            super.reportHealth(out, health);
        }
    }

    public SmallRyeHealth getHealthGroup(String group) {
        return this.bean != null ? this.delegate().getHealthGroup(group) : super.getHealthGroup(group);
    }

    public String toString() {
        return this.bean != null ? this.delegate().toString() : super.toString();
    }

    public void addHealthCheck(HealthCheck check) {
        if (this.bean != null) {
            this.delegate().addHealthCheck(check);
        } else {
            super.addHealthCheck(check);
        }
    }

    public SmallRyeHealth getLiveness() {
        return this.bean != null ? this.delegate().getLiveness() : super.getLiveness();
    }

    public SmallRyeHealth getHealth() {
        return this.bean != null ? this.delegate().getHealth() : super.getHealth();
    }

    public SmallRyeHealth getHealthGroups() {
        return this.bean != null ? this.delegate().getHealthGroups() : super.getHealthGroups();
    }

    public void setEmptyChecksOutcome(String outcome) {
        if (this.bean != null) {
            this.delegate().setEmptyChecksOutcome(outcome);
        } else {
            super.setEmptyChecksOutcome(outcome);
        }
    }

    public void removeHealthCheck(HealthCheck check) {
        if (this.bean != null) {
            this.delegate().removeHealthCheck(check);
        } else {
            super.removeHealthCheck(check);
        }
    }

    public SmallRyeHealth getReadiness() {
        return this.bean != null ? this.delegate().getReadiness() : super.getReadiness();
    }
}
