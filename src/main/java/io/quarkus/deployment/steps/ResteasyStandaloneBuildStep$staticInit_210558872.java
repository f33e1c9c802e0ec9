/*
 * Builds the RESTEasy deployment description during static initialization and hands it to
 * ResteasyStandaloneRecorder.staticInit, together with the root path "/" and a set of static page
 * paths. A single ResteasyDeploymentImpl is made first, and then each collection setting gets its
 * own new list or map. Only two of those collections are filled, with class names: the scanned
 * resource classes and the provider classes. Every setter is applied to that one deployment before
 * it is passed on. Nothing is read from or written to the StartupContext here.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jboss.resteasy.core.ResteasyDeploymentImpl;
import org.jboss.resteasy.spi.ResteasyDeployment;

public class ResteasyStandaloneBuildStep$staticInit_210558872 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        // 41 slots cover indexes 0 to 40, and slots[40] for the path set is the highest one
        // written; adding a slot means raising this size, or deploy_0 throws
        // ArrayIndexOutOfBoundsException.
        deploy_0(context, new Object[41]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        // The deployment is created first but configured only after all its collections exist, and
        // it moves to slots[38] once the last setter has run.
        slots[37] = new ResteasyDeploymentImpl();
        slots[1] = new HashMap();
        // Each even slot aliases the collection in the odd slot before it, so slots[1] and
        // slots[2] name the same HashMap and a change through one shows through the other. The
        // same pairing repeats up to slots[35] and slots[36].
        slots[2] = slots[1];
        slots[3] = new ArrayList();
        slots[4] = slots[3];
        slots[5] = new HashMap();
        slots[6] = slots[5];
        slots[7] = new HashMap();
        slots[8] = slots[7];
        slots[9] = new ArrayList();
        slots[10] = slots[9];
        slots[11] = new ArrayList();
        slots[12] = slots[11];
        slots[13] = new ArrayList();
        slots[14] = slots[13];
        slots[15] = new ArrayList();
        // These two application classes become the scanned resource classes through
        // setScannedResourceClasses further down, while the lists in slots[4] and slots[12] stay
        // empty.
        Object resourceNames = slots[15];
        ((Collection)resourceNames).add("com.datastax.oss.quarkus.demo.FruitReactiveResource");
        ((Collection)resourceNames).add("com.datastax.oss.quarkus.demo.FruitResource");
        slots[16] = resourceNames;
        slots[17] = new HashMap();
        slots[18] = slots[17];
        slots[19] = new ArrayList();
        // Provider class names, kept in the order added: readers and writers, exception mappers,
        // interceptors, features and invoker providers, later passed to setProviderClasses.
        Object providerNames = slots[19];
        ((Collection)providerNames).add("org.jboss.resteasy.plugins.providers.sse.SseEventOutputProvider");
        ((Collection)providerNames).add("org.jboss.resteasy.plugins.providers.jsonp.JsonObjectProvider");
        ((Collection)providerNames).add("org.jboss.resteasy.client.jaxrs.internal.CompletionStageRxInvokerProvider");
        ((Collection)providerNames).add("io.quarkus.resteasy.runtime.vertx.JsonObjectWriter");
        ((Collection)providerNames).add("io.quarkus.resteasy.mutiny.runtime.UniRxInvokerImpl");
        ((Collection)providerNames).add("io.quarkus.resteasy.mutiny.runtime.MultiRxInvoker");
        ((Collection)providerNames).add("org.jboss.resteasy.plugins.providers.ReactiveStreamProvider");
        ((Collection)providerNames).add("org.jboss.resteasy.plugins.interceptors.CacheControlFeature");
        ((Collection)providerNames).add("io.quarkus.resteasy.mutiny.runtime.MultiRxInvokerImpl");
        ((Collection)providerNames).add("org.jboss.resteasy.plugins.interceptors.ServerContentEncodingAnnotationFeature");
        ((Collection)providerNames).add("io.quarkus.resteasy.common.runtime.jsonb.QuarkusJsonbContextResolver");
        ((Collection)providerNames).add("org.jboss.resteasy.plugins.providers.CompletionStageProvider");
        ((Collection)providerNames).add("org.jboss.resteasy.plugins.interceptors.ClientContentEncodingAnnotationFeature");
        ((Collection)providerNames).add("org.jboss.resteasy.plugins.providers.jsonb.JsonBindingProvider");
        ((Collection)providerNames).add("io.quarkus.resteasy.runtime.vertx.JsonArrayReader");
        ((Collection)providerNames).add("io.quarkus.resteasy.runtime.vertx.JsonObjectReader");
        ((Collection)providerNames).add("org.jboss.resteasy.plugins.providers.FileProvider");
        ((Collection)providerNames).add("io.quarkus.resteasy.runtime.ForbiddenExceptionMapper");
        ((Collection)providerNames).add("io.quarkus.resteasy.mutiny.runtime.MultiInvokerProvider");
        ((Collection)providerNames).add("io.quarkus.resteasy.mutiny.runtime.UniInvokerProvider");
        ((Collection)providerNames).add("org.jboss.resteasy.plugins.interceptors.MessageSanitizerContainerResponseFilter");
        ((Collection)providerNames).add("io.quarkus.resteasy.mutiny.runtime.UniProvider");
        ((Collection)providerNames).add("org.jboss.resteasy.plugins.providers.MultiValuedParamConverterProvider");
        ((Collection)providerNames).add("org.jboss.resteasy.plugins.providers.jsonp.JsonArrayProvider");
        ((Collection)providerNames).add("org.jboss.resteasy.plugins.providers.ByteArrayProvider");
        ((Collection)providerNames).add("org.jboss.resteasy.plugins.providers.StringTextStar");
        ((Collection)providerNames).add("io.quarkus.resteasy.runtime.vertx.JsonArrayWriter");
        ((Collection)providerNames).add("io.quarkus.resteasy.runtime.UnauthorizedExceptionMapper");
        ((Collection)providerNames).add("io.quarkus.resteasy.runtime.AuthenticationFailedExceptionMapper");
        ((Collection)providerNames).add("org.jboss.resteasy.plugins.providers.jsonp.JsonStructureProvider");
        ((Collection)providerNames).add("org.jboss.resteasy.plugins.providers.StreamingOutputProvider");
        ((Collection)providerNames).add("org.jboss.resteasy.plugins.providers.ReaderProvider");
        ((Collection)providerNames).add("io.quarkus.resteasy.mutiny.runtime.MultiProvider");
        ((Collection)providerNames).add("org.jboss.resteasy.plugins.providers.sse.SseEventSinkInterceptor");
        ((Collection)providerNames).add("org.jboss.resteasy.plugins.providers.DataSourceProvider");
        ((Collection)providerNames).add("org.jboss.resteasy.plugins.providers.AsyncStreamingOutputProvider");
        ((Collection)providerNames).add("io.quarkus.resteasy.mutiny.runtime.UniRxInvoker");
        ((Collection)providerNames).add("org.jboss.resteasy.plugins.providers.FileRangeWriter");
        ((Collection)providerNames).add("org.jboss.resteasy.plugins.providers.InputStreamProvider");
        ((Collection)providerNames).add("org.jboss.resteasy.plugins.providers.jsonp.JsonValueProvider");
        slots[20] = providerNames;
        slots[21] = new ArrayList();
        slots[22] = slots[21];
        slots[23] = new ArrayList();
        slots[24] = slots[23];
        slots[25] = new HashMap();
        slots[26] = slots[25];
        slots[27] = new ArrayList();
        slots[28] = slots[27];
        slots[29] = new ArrayList();
        slots[30] = slots[29];
        slots[31] = new ArrayList();
        slots[32] = slots[31];
        slots[33] = new ArrayList();
        slots[34] = slots[33];
        slots[35] = new ArrayList();
        slots[36] = slots[35];
        Object deployment = slots[37];
        // From here each setter is passed the even-numbered alias of a collection created above;
        // all of them are empty at that point except the scanned resource class list and the
        // provider class list.
        Object languageExtensions = slots[2];
        ((ResteasyDeploymentImpl)deployment).setLanguageExtensions((Map)languageExtensions);
        Object resourceClasses = slots[4];
        ((ResteasyDeploymentImpl)deployment).setResourceClasses((List)resourceClasses);
        Object constructedDefaultContextObjects = slots[6];
        ((ResteasyDeploymentImpl)deployment).setConstructedDefaultContextObjects((Map)constructedDefaultContextObjects);
        Boolean wideRequestMatching = false;
        ((ResteasyDeploymentImpl)deployment).setWiderRequestMatching(wideRequestMatching);
        Object defaultContextObjects = slots[8];
        ((ResteasyDeploymentImpl)deployment).setDefaultContextObjects((Map)defaultContextObjects);
        Boolean deploymentSensitiveFactoryEnabled = false;
        ((ResteasyDeploymentImpl)deployment).setDeploymentSensitiveFactoryEnabled(deploymentSensitiveFactoryEnabled);
        // Built-in provider registration is turned off, so the providers come from the explicit
        // providerClasses list set below.
        Boolean registerBuiltin = false;
        ((ResteasyDeploymentImpl)deployment).setRegisterBuiltin(registerBuiltin);
        Object resourceFactories = slots[10];
        ((ResteasyDeploymentImpl)deployment).setResourceFactories((List)resourceFactories);
        Boolean useContainerFormParams = false;
        ((ResteasyDeploymentImpl)deployment).setUseContainerFormParams(useContainerFormParams);
        Object actualResourceClasses = slots[12];
        ((ResteasyDeploymentImpl)deployment).setActualResourceClasses((List)actualResourceClasses);
        Object jndiResources = slots[14];
        ((ResteasyDeploymentImpl)deployment).setJndiResources((List)jndiResources);
        Object scannedResourceClasses = slots[16];
        ((ResteasyDeploymentImpl)deployment).setScannedResourceClasses((List)scannedResourceClasses);
        // The async job service gets a 100-result limit, a 100-thread pool, a base path and a
        // maximum wait, even though setAsyncJobServiceEnabled(false) a few lines below switches
        // the service off.
        Integer maxJobResults = 100;
        ((ResteasyDeploymentImpl)deployment).setAsyncJobServiceMaxJobResults(maxJobResults);
        Integer threadPoolSize = 100;
        ((ResteasyDeploymentImpl)deployment).setAsyncJobServiceThreadPoolSize(threadPoolSize);
        ((ResteasyDeploymentImpl)deployment).setAsyncJobServiceBasePath("/asynch/jobs");
        Object scannedResourceClassesWithBuilder = slots[18];
        ((ResteasyDeploymentImpl)deployment).setScannedResourceClassesWithBuilder((Map)scannedResourceClassesWithBuilder);
        Boolean asyncJobServiceEnabled = false;
        ((ResteasyDeploymentImpl)deployment).setAsyncJobServiceEnabled(asyncJobServiceEnabled);
        // With addCharset on, RESTEasy adds a charset to text response media types that name none.
        Boolean addCharset = true;
        ((ResteasyDeploymentImpl)deployment).setAddCharset(addCharset);
        // The filled provider list is set here, and the injector factory that follows is given as
        // a class name string rather than a class reference.
        Object providerClasses = slots[20];
        ((ResteasyDeploymentImpl)deployment).setProviderClasses((List)providerClasses);
        ((ResteasyDeploymentImpl)deployment).setInjectorFactoryClass("io.quarkus.resteasy.common.runtime.QuarkusInjectorFactory");
        Object resources = slots[22];
        ((ResteasyDeploymentImpl)deployment).setResources((List)resources);
        ((ResteasyDeploymentImpl)deployment).setAsyncJobServiceMaxWait(300000L);
        Object jndiComponentResources = slots[24];
        ((ResteasyDeploymentImpl)deployment).setJndiComponentResources((List)jndiComponentResources);
        Object mediaTypeMappings = slots[26];
        ((ResteasyDeploymentImpl)deployment).setMediaTypeMappings((Map)mediaTypeMappings);
        Object unwrappedExceptions = slots[28];
        ((ResteasyDeploymentImpl)deployment).setUnwrappedExceptions((List)unwrappedExceptions);
        Object actualProviderClasses = slots[30];
        ((ResteasyDeploymentImpl)deployment).setActualProviderClasses((List)actualProviderClasses);
        Object scannedProviderClasses = slots[32];
        ((ResteasyDeploymentImpl)deployment).setScannedProviderClasses((List)scannedProviderClasses);
        Object scannedJndiComponentResources = slots[34];
        ((ResteasyDeploymentImpl)deployment).setScannedJndiComponentResources((List)scannedJndiComponentResources);
        Boolean securityEnabled = false;
        ((ResteasyDeploymentImpl)deployment).setSecurityEnabled(securityEnabled);
        Object providers = slots[36];
        ((ResteasyDeploymentImpl)deployment).setProviders((List)providers);
        // Only after every setter has run is the deployment placed in slots[38], the slot
        // staticInit reads.
        slots[38] = deployment;
        // The paths of the static pages plus the root "/". Because this is a HashSet, their order
        // is not kept and a duplicate add would be ignored.
        slots[39] = new HashSet();
        Object paths = slots[39];
        ((Collection)paths).add("/reactive-fruits.html");
        ((Collection)paths).add("/fruits.html");
        ((Collection)paths).add("/index.html");
        ((Collection)paths).add("/");
        slots[40] = paths;
        // The recorder is created last, just before its one call, and lives only in slots[0].
        slots[0] = new ResteasyStandaloneRecorder();
        Object deploymentValue = slots[38];
        // staticInit receives the configured deployment, "/" as the root path and the path set
        // built above.
        Object pathSet = slots[40];
        ((ResteasyStandaloneRecorder)slots[0]).staticInit((ResteasyDeployment)deploymentValue, "/", (Set)pathSet);
    }
}
