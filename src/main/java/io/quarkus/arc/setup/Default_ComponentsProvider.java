/*
 * Builds the fixed set of container components: one instance of each bean class is created, stored
 * in a map under a string key, and handed to a Components object along with one observer and empty
 * context and interceptor-binding collections. getComponents calls addBeans1, addBeans2 and
 * addObservers1 in that order on the same map, and each later step finds its dependencies by
 * reading keys that an earlier put has filled. A dependent bean receives another bean object cast
 * to Supplier rather than a resolved value, so this wiring only links beans to one another and
 * creates none of the objects they supply. Keys put in addBeans1 are read in addBeans2 and in
 * addObservers1, so reordering the three calls changes which lookups find a bean.
 */
package io.quarkus.arc.setup;

import com.datastax.oss.quarkus.demo.FruitDaoProducer_Bean;
import com.datastax.oss.quarkus.demo.FruitDaoProducer_ProducerMethod_produceFruitDaoReactive_ebee89d7c6a70e530993bb4872d5355944745d2f_Bean;
import com.datastax.oss.quarkus.demo.FruitDaoProducer_ProducerMethod_produceFruitDao_cad50b0a1191c19e7d6e576f19dfa431fe76b2f6_Bean;
import com.datastax.oss.quarkus.demo.FruitReactiveResource_Bean;
import com.datastax.oss.quarkus.demo.FruitReactiveService_Bean;
import com.datastax.oss.quarkus.demo.FruitResource_Bean;
import com.datastax.oss.quarkus.demo.FruitService_Bean;
import com.datastax.oss.quarkus.runtime.api.config.CassandraClientConfig_41e25610b90aeae28fec589a317b141f557bc7e2_Synthetic_Bean;
import com.datastax.oss.quarkus.runtime.internal.health.CassandraHealthCheck_Bean;
import com.datastax.oss.quarkus.runtime.internal.quarkus.CassandraClientProducer_Bean;
import com.datastax.oss.quarkus.runtime.internal.quarkus.CassandraClientProducer_ProducerMethod_createCassandraClient_5a0b52609e90a9192707435ea76168cd66433ddc_Bean;
import com.datastax.oss.quarkus.runtime.internal.quarkus.CassandraClientStarter_Bean;
import com.datastax.oss.quarkus.runtime.internal.quarkus.CassandraClientStarter_Observer_startup_ec660f568d7956325bdb80db26244131e6c54888;

import io.netty.channel.EventLoopGroup_6ef9dd9271a740aaa271e8a1efa2231088d015f4_Synthetic_Bean;
import io.netty.channel.EventLoopGroup_e0d9529bd8e82f33c3bbdde0861773027f3f2e0a_Synthetic_Bean;
import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.impl.ActivateRequestContextInterceptor_Bean;
import io.quarkus.arc.runtime.CommandLineArgumentsProducer_Bean;
import io.quarkus.arc.runtime.CommandLineArgumentsProducer_ProducerMethod_getCommandLineArgs_fcffb0711c3031ac5af6b7cdefb4d990a1f6c810_Bean;
import io.quarkus.arc.runtime.LifecycleEventRunner_Bean;
import io.quarkus.jsonb.JsonbProducer_Bean;
import io.quarkus.jsonb.JsonbProducer_ProducerMethod_jsonbConfig_1c79043e425bda1d4532b032b7700718f0f73683_Bean;
import io.quarkus.jsonb.JsonbProducer_ProducerMethod_jsonb_6145214bda7188823ccf0399aafd9d4c8249722d_Bean;
import io.quarkus.jsonb.customizer.RegisterSerializersAndDeserializersCustomizer_Bean;
import io.quarkus.resteasy.common.runtime.jsonb.QuarkusJsonbContextResolver_Bean;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationProvider_Bean;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationProvider_ProducerMethod_getAllManagedExecutor_53559dd24f340399a1363a39b515a7c24c4b8c87_Bean;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationProvider_ProducerMethod_getAllThreadContext_562122ea5bb91387a9df923da028ed6a0e60b61c_Bean;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest_Bean;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest_ProducerMethod_getCurrent_6dc23d16d53ba5c34e1e7b6f54290fd7b9aebd76_Bean;
import io.quarkus.vertx.http.runtime.RouterProducer_Bean;
import io.quarkus.vertx.http.runtime.RouterProducer_ProducerMethod_produceRouter_47a03b0c0aa0db1a64462fa81c394956a357811a_Bean;
import io.smallrye.config.inject.ConfigProducer_Bean;
import io.smallrye.config.inject.ConfigProducer_ProducerMethod_produceStringConfigProperty_75511873be6a3e578c4555b07b03c7231f99c7bc_Bean;
import io.smallrye.health.SmallRyeHealthReporter_Bean;
import io.smallrye.metrics.MetricRegistries_Bean;
import io.smallrye.metrics.MetricRegistries_ProducerMethod_getApplicationRegistry_3084f885749d4d534e6c1a0434dc45444ee9cbec_Bean;
import io.smallrye.metrics.MetricsRequestHandler_Bean;
import io.smallrye.metrics.interceptors.ConcurrentGaugeInterceptor_Bean;
import io.smallrye.metrics.interceptors.CountedInterceptor_Bean;
import io.smallrye.metrics.interceptors.MeteredInterceptor_Bean;
import io.smallrye.metrics.interceptors.MetricNameFactory_Bean;
import io.smallrye.metrics.interceptors.MetricNameFactory_ProducerMethod_metricName_75eed827f480e60dbfa390264b4c5c60dc12bde0_Bean;
import io.smallrye.metrics.interceptors.MetricsInterceptor_Bean;
import io.smallrye.metrics.interceptors.SimplyTimedInterceptor_Bean;
import io.smallrye.metrics.interceptors.TimedInterceptor_Bean;
import io.vertx.core.Vertx_7c31d5064e6d5db248fafa10f188ca6323f3f983_Synthetic_Bean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Keeps no fields, so each getComponents call builds a fresh map and fresh bean objects.
 */
public class Default_ComponentsProvider implements ComponentsProvider {

    /**
     * Assembles the result from the shared bean map and the observer list, plus a context list and
     * a binding map that stay empty because nothing here adds to them.
     */
    @Override
    public Components getComponents() {
        // Raw HashMap from string key to bean object; both addBeans methods write into it and
        // addObservers1 reads from it.
        Map beanDefinitions = new HashMap<>();
        // Must run first: it puts the producer beans whose keys the later steps read, for example
        // the propagation provider at ebd8d2e2…, which addBeans2 reads again for its
        // thread-context producer method.
        addBeans1(beanDefinitions);
        // Adds 15 more beans, leaving 45 entries in all; every key is distinct, so no put replaces
        // an earlier bean.
        addBeans2(beanDefinitions);

        List observers = new ArrayList<>();
        // Runs after both bean steps because the observer needs the client config bean, which only
        // addBeans2 puts.
        addObservers1(beanDefinitions, observers);

        // No contexts and no interceptor bindings are registered, so both collections are passed
        // empty.
        List contexts = new ArrayList<>();
        Map interceptorBindings = new HashMap<>();

        // values() is a view of the map, and its order follows HashMap hashing rather than the
        // order of the puts.
        Collection beans = beanDefinitions.values();
        return new Components(beans, observers, contexts, interceptorBindings);
    }

    /**
     * Puts 30 beans, placing each bean before any bean that reads it. Each read is cast to
     * Supplier, so a key read before its put would give null and the cast would let that null
     * through with no error here. A non-null bean that is not a Supplier would fail the cast with
     * ClassCastException.
     */
    private void addBeans1(Map beans) {

        beans.put("36c67140503b88e2efa7d2c0479c920be75d91bb", new MetricNameFactory_Bean());
        beans.put("9260aa608251c44230eeb9b234f605844a7622bf", new CurrentVertxRequest_Bean());
        beans.put("72d7d2852c750b58c96ea5dde5a70c12ed6c6969", new CassandraClientProducer_Bean());
        beans.put("64cd4dad4f02b53662e6c06d41b7432fe7bc6fbe", new CommandLineArgumentsProducer_Bean());
        beans.put("ebd8d2e234fe30ef91ad56fbe22532708a21ec71", new SmallRyeContextPropagationProvider_Bean());
        beans.put("9668042d4e9a29d5b4421f8667371f65e67c4c7a", new RouterProducer_Bean());
        // A producer-method bean takes its declaring class bean as a Supplier, so the class bean
        // must already be in the map; the client producer put a few lines above is read back here.
        final Object cassandraClientProducerOid = beans.get("72d7d2852c750b58c96ea5dde5a70c12ed6c6969");
        beans.put("843ff1c425830c8b7b5d6db02f54ecef6f62741e", new CassandraClientProducer_ProducerMethod_createCassandraClient_5a0b52609e90a9192707435ea76168cd66433ddc_Bean((Supplier) cassandraClientProducerOid));
        beans.put("bea4318a6f2b0d71e0898eb2bef25cd5560b90dd", new ConfigProducer_Bean());
        beans.put("4aacb8cab9d6c20d9246f5a766e838cd123d848b", new MetricRegistries_Bean());
        beans.put("2ebec872623a36018a5368ccc7395f8279178145", new JsonbProducer_Bean());
        final Object metricRegistriesOid = beans.get("4aacb8cab9d6c20d9246f5a766e838cd123d848b");
        beans.put("0d791bee718f7cb74b66ef826d40ab530d020963", new MetricRegistries_ProducerMethod_getApplicationRegistry_3084f885749d4d534e6c1a0434dc45444ee9cbec_Bean((Supplier) metricRegistriesOid));
        final Object jsonbProducerOid = beans.get("2ebec872623a36018a5368ccc7395f8279178145");
        beans.put("e1bca0dc0fd47827ae210aa53645c9b0d628adc1", new JsonbProducer_ProducerMethod_jsonbConfig_1c79043e425bda1d4532b032b7700718f0f73683_Bean((Supplier) jsonbProducerOid));
        // The DAO producer depends on the client producer-method bean, not on the client producer
        // class bean. This gives the chain client producer, client method, DAO producer, DAO
        // methods, services and resources, and each link must be put before the next.
        final Object cassandraClientOid = beans.get("843ff1c425830c8b7b5d6db02f54ecef6f62741e");
        beans.put("494ba760fd8a19b1d46ad0d0316f7106680409ef", new FruitDaoProducer_Bean((Supplier) cassandraClientOid));
        final Object configProducerOid = beans.get("bea4318a6f2b0d71e0898eb2bef25cd5560b90dd");
        beans.put("c37eb7a7b68c5dfab58ffa0aa7615d7f61631d89", new ConfigProducer_ProducerMethod_produceStringConfigProperty_75511873be6a3e578c4555b07b03c7231f99c7bc_Bean((Supplier) configProducerOid));
        final Object fruitDaoProducerOid = beans.get("494ba760fd8a19b1d46ad0d0316f7106680409ef");
        beans.put("107f11cb359f796971322f628ca9a9113e48025d", new FruitDaoProducer_ProducerMethod_produceFruitDao_cad50b0a1191c19e7d6e576f19dfa431fe76b2f6_Bean((Supplier) fruitDaoProducerOid));
        // Both DAO producer-method beans receive the one FruitDaoProducer_Bean instance held in
        // the map.
        beans.put("23a616c6e1c5784dbc4fd3c848876e65713446af", new FruitDaoProducer_ProducerMethod_produceFruitDaoReactive_ebee89d7c6a70e530993bb4872d5355944745d2f_Bean((Supplier) fruitDaoProducerOid));
        // Only the blocking produceFruitDao bean feeds FruitService; the reactive one is read
        // separately for FruitReactiveService.
        final Object fruitDaoOid = beans.get("107f11cb359f796971322f628ca9a9113e48025d");
        beans.put("1f7faf8bc8b0223b30a24312c4b4d5118290124a", new FruitService_Bean((Supplier) fruitDaoOid));
        final Object jsonbConfigOid = beans.get("e1bca0dc0fd47827ae210aa53645c9b0d628adc1");
        // Takes two suppliers: the JsonbProducer class bean read earlier and the jsonbConfig
        // method bean. Both puts must therefore come before this one.
        beans.put("eadc32419c2f73917f0321fe10c30cbf741def32", new JsonbProducer_ProducerMethod_jsonb_6145214bda7188823ccf0399aafd9d4c8249722d_Bean((Supplier) jsonbProducerOid, (Supplier) jsonbConfigOid));
        final Object fruitDaoReactiveOid = beans.get("23a616c6e1c5784dbc4fd3c848876e65713446af");
        beans.put("5607978f5e951b5b825b08f3508fa649edb6461a", new FruitReactiveService_Bean((Supplier) fruitDaoReactiveOid));
        beans.put("141ffe729453c64156e30634f36f3bf08c0acbc4", new RegisterSerializersAndDeserializersCustomizer_Bean());
        beans.put("350d86c8397056fc90809d2212c9329f17b22186", new CassandraHealthCheck_Bean());
        beans.put("4cac75b4e94dde033487f07a65526dbbbeb097c7", new CassandraClientStarter_Bean());
        beans.put("c4545b33a630ce40454cc84d695377d06116d6b1", new MetricsRequestHandler_Bean());
        final Object jsonbOid = beans.get("eadc32419c2f73917f0321fe10c30cbf741def32");
        // The context resolver sits at the end of the JsonbProducer, jsonbConfig, jsonb chain and
        // so has to follow all three puts.
        beans.put("dba5610cf1fcd92e73605af14915aaa84197f82c", new QuarkusJsonbContextResolver_Bean((Supplier) jsonbOid));
        beans.put("12fc2402a40566a35aaf6bd0cacea9be4bc27e02", new LifecycleEventRunner_Bean());
        // FruitResource closes its chain: it takes FruitService, which took the produceFruitDao
        // bean, which took the DAO producer class bean.
        final Object fruitServiceOid = beans.get("1f7faf8bc8b0223b30a24312c4b4d5118290124a");
        beans.put("64c16c265aa54650d5a656920ab5f874ebaafb74", new FruitResource_Bean((Supplier) fruitServiceOid));
        // The health reporter receives the same config-property bean for both arguments.
        final Object configPropertyOid = beans.get("c37eb7a7b68c5dfab58ffa0aa7615d7f61631d89");
        beans.put("33f68fc5dcbad20b8b7391bf05d322785d0983fe", new SmallRyeHealthReporter_Bean((Supplier) configPropertyOid, (Supplier) configPropertyOid));
        final Object fruitReactiveServiceOid = beans.get("5607978f5e951b5b825b08f3508fa649edb6461a");
        // The reactive resource mirrors the blocking one, taking the reactive service put earlier
        // in this method.
        beans.put("d8d70e421c66a4645c530ce1d184ee1312b7c806", new FruitReactiveResource_Bean((Supplier) fruitReactiveServiceOid));
        final Object commandLineArgumentsProducerOid = beans.get("64cd4dad4f02b53662e6c06d41b7432fe7bc6fbe");
        beans.put("f447fdf257d3038385b5feaae4eab95076bb7b59", new CommandLineArgumentsProducer_ProducerMethod_getCommandLineArgs_fcffb0711c3031ac5af6b7cdefb4d990a1f6c810_Bean((Supplier) commandLineArgumentsProducerOid));
        final Object propagationProviderOid = beans.get("ebd8d2e234fe30ef91ad56fbe22532708a21ec71");
        // The propagation provider's other producer method is put in addBeans2, which reads this
        // same key again.
        beans.put("c74a566b09736edafd5cbb5060595bbaf5c46769", new SmallRyeContextPropagationProvider_ProducerMethod_getAllManagedExecutor_53559dd24f340399a1363a39b515a7c24c4b8c87_Bean((Supplier) propagationProviderOid));

    }

    /**
     * Puts the remaining 15 beans. Its lookups read keys put by addBeans1 (current request, metric
     * name factory, router producer, propagation provider) or by this method's own earlier puts,
     * so it depends on addBeans1 having run.
     */
    private void addBeans2(Map beans) {

        final Object currentVertxRequestOid = beans.get("9260aa608251c44230eeb9b234f605844a7622bf");
        beans.put("829d4c411ba464dc4404d780931853771c3a2740", new CurrentVertxRequest_ProducerMethod_getCurrent_6dc23d16d53ba5c34e1e7b6f54290fd7b9aebd76_Bean((Supplier) currentVertxRequestOid));
        final Object metricNameFactoryOid = beans.get("36c67140503b88e2efa7d2c0479c920be75d91bb");
        beans.put("5d7a0ca98f2c6c82ee679397e0f5068453bbe3d4", new MetricNameFactory_ProducerMethod_metricName_75eed827f480e60dbfa390264b4c5c60dc12bde0_Bean((Supplier) metricNameFactoryOid));
        final Object routerProducerOid = beans.get("9668042d4e9a29d5b4421f8667371f65e67c4c7a");
        beans.put("2f4cbcc73234827699a8552d22b09a89e86fc75b", new RouterProducer_ProducerMethod_produceRouter_47a03b0c0aa0db1a64462fa81c394956a357811a_Bean((Supplier) routerProducerOid));
        final Object propagationProviderOid = beans.get("ebd8d2e234fe30ef91ad56fbe22532708a21ec71");
        beans.put("c68043203f6f169116904dabfcc66b80f3499570", new SmallRyeContextPropagationProvider_ProducerMethod_getAllThreadContext_562122ea5bb91387a9df923da028ed6a0e60b61c_Bean((Supplier) propagationProviderOid));
        // The synthetic beans and the request-context interceptor take no suppliers, so their
        // order among themselves does not affect any lookup. addObservers1 later reads the config
        // bean from 41e25610….
        beans.put("41e25610b90aeae28fec589a317b141f557bc7e2", new CassandraClientConfig_41e25610b90aeae28fec589a317b141f557bc7e2_Synthetic_Bean());
        beans.put("7c31d5064e6d5db248fafa10f188ca6323f3f983", new Vertx_7c31d5064e6d5db248fafa10f188ca6323f3f983_Synthetic_Bean());
        beans.put("6ef9dd9271a740aaa271e8a1efa2231088d015f4", new EventLoopGroup_6ef9dd9271a740aaa271e8a1efa2231088d015f4_Synthetic_Bean());
        beans.put("e0d9529bd8e82f33c3bbdde0861773027f3f2e0a", new EventLoopGroup_e0d9529bd8e82f33c3bbdde0861773027f3f2e0a_Synthetic_Bean());
        // Put before the metrics interceptors only by placement; none of those interceptors reads
        // it.
        beans.put("dbf1993ec212e2fe67e79bbe5aaa6fa38a029def", new ActivateRequestContextInterceptor_Bean());
        // All six metrics interceptors below share the one application-registry bean, which
        // addBeans1 puts at 0d791bee….
        final Object applicationRegistryOid = beans.get("0d791bee718f7cb74b66ef826d40ab530d020963");
        // Passing the same object six times means every interceptor resolves its registry through
        // the one producer-method bean.
        beans.put("8dcd5740199c321f0598d50a260df41daeb95dd6", new MetricsInterceptor_Bean((Supplier) applicationRegistryOid));
        beans.put("548cb8479f6ac64f2c41478b4d64e2449d77af27", new ConcurrentGaugeInterceptor_Bean((Supplier) applicationRegistryOid));
        beans.put("63be760ea28df2463fec5c9c96dc34202446ba9b", new MeteredInterceptor_Bean((Supplier) applicationRegistryOid));
        beans.put("6f7f60318b9176f7a2951862207da11ad54a8ec7", new CountedInterceptor_Bean((Supplier) applicationRegistryOid));
        beans.put("000426363fcf3b28feaf1beb7dcd783f15dc784f", new TimedInterceptor_Bean((Supplier) applicationRegistryOid));
        beans.put("e661a10d88bf10c1f5944e16d57f1fb1d7f7d74d", new SimplyTimedInterceptor_Bean((Supplier) applicationRegistryOid));

    }


    /**
     * Registers the single observer, which takes three suppliers read from the finished map: the
     * starter class bean, the client producer-method bean and the client config bean. It must run
     * after addBeans2, since the config key is only put there.
     */
    private void addObservers1(Map beanDefinitions, List observers) {
        // The starter bean read here is the same object already stored as a bean, so the observer
        // and the bean entry share it.
        final Object starterOid = beanDefinitions.get("4cac75b4e94dde033487f07a65526dbbbeb097c7");
        final Object cassandraClientOid = beanDefinitions.get("843ff1c425830c8b7b5d6db02f54ecef6f62741e");
        final Object clientConfigOid = beanDefinitions.get("41e25610b90aeae28fec589a317b141f557bc7e2");
        // The three suppliers are passed positionally as raw Supplier values, so swapping two
        // would hand the observer the wrong bean without any compile error.
        observers.add(new CassandraClientStarter_Observer_startup_ec660f568d7956325bdb80db26244131e6c54888((Supplier) starterOid, (Supplier) cassandraClientOid, (Supplier) clientConfigOid));

    }


}
