/*
 * Stands in for the application MetricRegistry by looking up the current registry for each call
 * and forwarding the arguments to it unchanged. The constructor resolves the active context for
 * the bean's scope once. On every call, delegate() asks that context for the current instance and
 * creates one through a new CreationalContextImpl when none exists yet. Callers hold this object
 * rather than a registry, so the registry that answers is whichever one the context holds at call
 * time. Each forwarding method first checks that bean is set; if it is not, they throw
 * IllegalStateException, while toString falls back to the superclass.
 */
package io.smallrye.metrics;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.util.Map;
import java.util.SortedMap;
import java.util.SortedSet;


import org.eclipse.microprofile.metrics.ConcurrentGauge;
import org.eclipse.microprofile.metrics.Counter;
import org.eclipse.microprofile.metrics.Gauge;
import org.eclipse.microprofile.metrics.Histogram;
import org.eclipse.microprofile.metrics.Metadata;
import org.eclipse.microprofile.metrics.Meter;
import org.eclipse.microprofile.metrics.Metric;
import org.eclipse.microprofile.metrics.MetricFilter;
import org.eclipse.microprofile.metrics.MetricID;
import org.eclipse.microprofile.metrics.MetricRegistry;
import org.eclipse.microprofile.metrics.SimpleTimer;
import org.eclipse.microprofile.metrics.Tag;
import org.eclipse.microprofile.metrics.Timer;

/**
 * Extending MetricRegistry lets this object be passed wherever a MetricRegistry is expected, and
 * ClientProxy adds the two arc_ accessors that reach the bean and the current instance.
 */
public class MetricRegistries_ProducerMethod_getApplicationRegistry_3084f885749d4d534e6c1a0434dc45444ee9cbec_ClientProxy
        extends MetricRegistry implements ClientProxy {

    /**
     * Still null while the MetricRegistry constructor runs, because Java assigns subclass fields
     * only after the superclass constructor returns; a method that constructor invokes sees null
     * and takes the fallback branch.
     */
    private final MetricRegistries_ProducerMethod_getApplicationRegistry_3084f885749d4d534e6c1a0434dc45444ee9cbec_Bean bean;
    /**
     * Resolved once at construction, so later calls reuse this context object instead of asking
     * the container again.
     */
    private final InjectableContext context;

    public MetricRegistries_ProducerMethod_getApplicationRegistry_3084f885749d4d534e6c1a0434dc45444ee9cbec_ClientProxy(
            MetricRegistries_ProducerMethod_getApplicationRegistry_3084f885749d4d534e6c1a0434dc45444ee9cbec_Bean bean) {
        this.bean = bean;
        // The cast reaches getScope on the bean; a null bean argument fails here with
        // NullPointerException before any call can be forwarded.
        this.context = Arc.container().getActiveContext(((InjectableBean) bean).getScope());
    }

    // Looks up the contextual instance, creating it when the context has none yet
    private MetricRegistry delegate() {
        MetricRegistries_ProducerMethod_getApplicationRegistry_3084f885749d4d534e6c1a0434dc45444ee9cbec_Bean bean = this.bean;
        InjectableContext context = this.context;
        // The single-argument get only reads: it returns the existing instance or null without
        // creating anything, so the common path allocates no CreationalContextImpl.
        Object instance = context.get(bean);
        if (instance == null) {
            // A fresh creational context is built for each creation attempt; the two-argument get
            // then returns the context's instance, creating it if the context still has none.
            CreationalContextImpl creationalContext = new CreationalContextImpl(bean);
            instance = context.get(bean, creationalContext);
        }
        // An instance of any other type would fail this cast with ClassCastException; nothing is
        // cached, so the next forwarded call repeats the whole lookup.
        return (MetricRegistry) instance;
    }

    @Override
    public Object arc_contextualInstance() {
        // Unlike the forwarding methods, this has no bean check and always performs the context
        // lookup.
        return delegate();
    }

    @Override
    public InjectableBean arc_bean() {
        // Returns the bean passed to the constructor, not the registry instance it produces.
        return bean;
    }

    @Override
    public Metric register(String name, Metric metric) throws IllegalArgumentException {
        // Any IllegalArgumentException thrown by the current registry propagates unchanged; the
        // proxy adds no checks of its own on name or metric.
        if (bean != null) {
            return this.delegate().register(name, metric);
        }
        // The same exception and message end every forwarding method below except toString, so a
        // call made before bean is assigned never reaches a registry.
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }

    @Override
    public SortedMap<MetricID, Timer> getTimers() {
        if (bean != null) {
            // The map comes back exactly as the current registry returns it; the proxy neither
            // copies nor wraps it.
            return this.delegate().getTimers();
        }
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }

    @Override
    public SortedMap<MetricID, Meter> getMeters() {
        if (bean != null) {
            return this.delegate().getMeters();
        }
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }

    @Override
    public SimpleTimer simpleTimer(String name) {
        if (bean != null) {
            // Whether this yields an existing timer or a new one is decided by the current
            // registry; the proxy only passes the name through.
            return this.delegate().simpleTimer(name);
        }
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }

    @Override
    public Metric register(Metadata metadata, Metric metric, Tag... tags) throws IllegalArgumentException {
        if (bean != null) {
            // The varargs tags reach the registry as the same array the caller built; with no tags
            // given, that is a zero-length array, not null.
            return this.delegate().register(metadata, metric, tags);
        }
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }

    @Override
    public SortedMap<MetricID, ConcurrentGauge> getConcurrentGauges() {
        if (bean != null) {
            // Each call may hit a different registry if the context hands out a new instance, so
            // results from two calls are not guaranteed to come from one registry.
            return this.delegate().getConcurrentGauges();
        }
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }

    @Override
    public Timer timer(String name) {
        if (bean != null) {
            return this.delegate().timer(name);
        }
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }

    @Override
    public Histogram histogram(String name) {
        if (bean != null) {
            return this.delegate().histogram(name);
        }
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }

    @Override
    public ConcurrentGauge concurrentGauge(String name) {
        if (bean != null) {
            return this.delegate().concurrentGauge(name);
        }
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }

    @Override
    public Counter counter(Metadata metadata, Tag... tags) {
        if (bean != null) {
            return this.delegate().counter(metadata, tags);
        }
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }

    @Override
    public SortedMap<MetricID, ConcurrentGauge> getConcurrentGauges(MetricFilter filter) {
        if (bean != null) {
            // A null filter is forwarded as null; how it is treated is up to the current registry.
            return this.delegate().getConcurrentGauges(filter);
        }
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }

    @Override
    public void removeMatching(MetricFilter filter) {
        if (bean != null) {
            // The delegate call returns nothing to pass back.
            this.delegate().removeMatching(filter);
            // Needed because the method is void: without this return, a successful removal would
            // fall through to the throw below.
            return;
        }
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }

    @Override
    public SortedMap<MetricID, Timer> getTimers(MetricFilter filter) {
        if (bean != null) {
            return this.delegate().getTimers(filter);
        }
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }

    @Override
    public SortedMap<MetricID, Meter> getMeters(MetricFilter filter) {
        if (bean != null) {
            return this.delegate().getMeters(filter);
        }
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }

    @Override
    public Map<String, Metadata> getMetadata() {
        if (bean != null) {
            // The metadata map is keyed by plain names, unlike the MetricID-keyed getters, and is
            // returned as received.
            return this.delegate().getMetadata();
        }
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }

    @Override
    public Counter counter(Metadata metadata) {
        if (bean != null) {
            return this.delegate().counter(metadata);
        }
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }

    @Override
    public boolean remove(String name) {
        if (bean != null) {
            // The boolean result comes straight from the current registry; the proxy keeps no
            // record of what was removed.
            return this.delegate().remove(name);
        }
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }

    @Override
    public SortedMap<MetricID, Gauge> getGauges(MetricFilter filter) {
        if (bean != null) {
            return this.delegate().getGauges(filter);
        }
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }

    @Override
    public Meter meter(String name, Tag... tags) {
        if (bean != null) {
            // The name and the tags array go through together, so the registry sees the same
            // combination the caller supplied.
            return this.delegate().meter(name, tags);
        }
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }

    @Override
    public Metric register(Metadata metadata, Metric metric) throws IllegalArgumentException {
        if (bean != null) {
            // This two-argument overload is forwarded to the matching two-argument method, not to
            // the varargs form with an empty tag array.
            return this.delegate().register(metadata, metric);
        }
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }

    @Override
    public SimpleTimer simpleTimer(Metadata metadata) {
        if (bean != null) {
            return this.delegate().simpleTimer(metadata);
        }
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }

    @Override
    public Counter counter(String name) {
        if (bean != null) {
            return this.delegate().counter(name);
        }
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }

    @Override
    public SortedMap<MetricID, SimpleTimer> getSimpleTimers() {
        if (bean != null) {
            return this.delegate().getSimpleTimers();
        }
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }

    @Override
    public SimpleTimer simpleTimer(Metadata metadata, Tag... tags) {
        if (bean != null) {
            return this.delegate().simpleTimer(metadata, tags);
        }
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }

    @Override
    public boolean remove(MetricID metricID) {
        if (bean != null) {
            // Removal by MetricID is forwarded separately from removal by name, so the registry
            // decides how narrowly each one matches.
            return this.delegate().remove(metricID);
        }
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }

    @Override
    public SortedMap<MetricID, Counter> getCounters(MetricFilter filter) {
        if (bean != null) {
            return this.delegate().getCounters(filter);
        }
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }

    @Override
    public SimpleTimer simpleTimer(String name, Tag... tags) {
        if (bean != null) {
            return this.delegate().simpleTimer(name, tags);
        }
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }

    @Override
    public Meter meter(Metadata metadata) {
        if (bean != null) {
            return this.delegate().meter(metadata);
        }
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }

    @Override
    public Meter meter(String name) {
        if (bean != null) {
            return this.delegate().meter(name);
        }
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }

    @Override
    public Meter meter(Metadata metadata, Tag... tags) {
        if (bean != null) {
            return this.delegate().meter(metadata, tags);
        }
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }

    @Override
    public SortedMap<MetricID, Gauge> getGauges() {
        if (bean != null) {
            return this.delegate().getGauges();
        }
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }

    @Override
    public String toString() {
        if (bean != null) {
            // With bean set, the text is the current registry's own, so two prints can differ if
            // the context supplies a new instance between them.
            return this.delegate().toString();
        }
        // With bean unset, this uses the superclass text instead of throwing, so printing the
        // proxy from the superclass constructor does not hit the IllegalStateException path.
        return super.toString();
    }

    @Override
    public SortedMap<MetricID, SimpleTimer> getSimpleTimers(MetricFilter filter) {
        if (bean != null) {
            return this.delegate().getSimpleTimers(filter);
        }
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }

    @Override
    public SortedSet<String> getNames() {
        if (bean != null) {
            // The sorted set is whatever the current registry returns; its ordering comes from
            // that registry, not from the proxy.
            return this.delegate().getNames();
        }
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }

    @Override
    public SortedSet<MetricID> getMetricIDs() {
        if (bean != null) {
            return this.delegate().getMetricIDs();
        }
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }

    @Override
    public Counter counter(String name, Tag... tags) {
        if (bean != null) {
            return this.delegate().counter(name, tags);
        }
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }

    @Override
    public ConcurrentGauge concurrentGauge(Metadata metadata) {
        if (bean != null) {
            return this.delegate().concurrentGauge(metadata);
        }
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }

    @Override
    public Map<MetricID, Metric> getMetrics() {
        if (bean != null) {
            // Declared as a plain Map, unlike the sorted getters, and passed back as the registry
            // returns it.
            return this.delegate().getMetrics();
        }
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }

    @Override
    public SortedMap<MetricID, Histogram> getHistograms(MetricFilter filter) {
        if (bean != null) {
            return this.delegate().getHistograms(filter);
        }
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }

    @Override
    public Timer timer(Metadata metadata) {
        if (bean != null) {
            return this.delegate().timer(metadata);
        }
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }

    @Override
    public Timer timer(String name, Tag... tags) {
        if (bean != null) {
            return this.delegate().timer(name, tags);
        }
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }

    @Override
    public SortedMap<MetricID, Histogram> getHistograms() {
        if (bean != null) {
            return this.delegate().getHistograms();
        }
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }

    @Override
    public SortedMap<MetricID, Counter> getCounters() {
        if (bean != null) {
            // Like the other type-specific getters, this reads only from the current instance, so
            // metrics registered on an earlier instance are not included if the context has
            // replaced it.
            return this.delegate().getCounters();
        }
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }

    @Override
    public Histogram histogram(Metadata metadata) {
        if (bean != null) {
            return this.delegate().histogram(metadata);
        }
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }

    @Override
    public Histogram histogram(String name, Tag... tags) {
        if (bean != null) {
            return this.delegate().histogram(name, tags);
        }
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }

    @Override
    public ConcurrentGauge concurrentGauge(String name, Tag... tags) {
        if (bean != null) {
            return this.delegate().concurrentGauge(name, tags);
        }
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }

    @Override
    public Timer timer(Metadata metadata, Tag... tags) {
        if (bean != null) {
            return this.delegate().timer(metadata, tags);
        }
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }

    @Override
    public Histogram histogram(Metadata metadata, Tag... tags) {
        if (bean != null) {
            return this.delegate().histogram(metadata, tags);
        }
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }

    @Override
    public ConcurrentGauge concurrentGauge(Metadata metadata, Tag... tags) {
        if (bean != null) {
            return this.delegate().concurrentGauge(metadata, tags);
        }
        // The last forwarding method follows the same rule as all the others: a registry is
        // reached only when bean has been assigned.
        throw new IllegalStateException("Cannot delegate to an abstract method");
    }
}
