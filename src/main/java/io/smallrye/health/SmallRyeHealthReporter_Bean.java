/*
 * Describes the application-scoped SmallRyeHealthReporter to the Arc container and builds its
 * instances. The constructor prepares one provider for each injected field of the reporter. Four
 * of them are Instance<HealthCheck> lookups that differ only by qualifier, one is the BeanManager,
 * and two are config-backed Strings whose injection-point suppliers come from the caller. create()
 * pulls each provider in a fixed order and assigns the result to the matching field. Both get()
 * methods return this bean or a single shared client proxy rather than a real instance, and that
 * proxy calls back into the container to obtain one.
 */
package io.smallrye.health;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.BeanManagerProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.CurrentInjectionPointProvider;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.InstanceProvider;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.Reflections;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;
import javax.enterprise.inject.Any_Shared_AnnotationLiteral;
import javax.enterprise.inject.Instance;
import javax.enterprise.inject.literal.InjectLiteral;
import javax.enterprise.inject.spi.BeanManager;

import org.eclipse.microprofile.config.inject.ConfigProperty_Shared_AnnotationLiteral;
import org.eclipse.microprofile.health.Health_Shared_AnnotationLiteral;
import org.eclipse.microprofile.health.Liveness_Shared_AnnotationLiteral;
import org.eclipse.microprofile.health.Readiness_Shared_AnnotationLiteral;

public class SmallRyeHealthReporter_Bean implements InjectableBean, Supplier {

    /**
     * Bean types exposed for resolution, SmallRyeHealthReporter and Object, fixed and read-only
     * after the constructor.
     */
    private final Set types;
    /**
     * Each Supplier field below wraps one injection provider in a FixedValueSupplier, so create()
     * reuses the same provider object every time it builds a reporter.
     */
    private final Supplier allHealthChecksSupplier;
    private final Supplier beanManagerSupplier;
    private final Supplier emptyChecksOutcomeSupplier;
    private final Supplier healthChecksSupplier;
    private final Supplier livenessChecksSupplier;
    private final Supplier readinessChecksSupplier;
    private final Supplier uncheckedExceptionDataStyleSupplier;
    /**
     * Lazily built client proxy; volatile so a proxy assigned by one thread is visible to others.
     */
    private volatile SmallRyeHealthReporter_ClientProxy proxy;

    /**
     * Creates the proxy on the first call and returns it afterwards; no reporter instance is
     * created here, only the forwarding wrapper.
     */
    private SmallRyeHealthReporter_ClientProxy proxy() {
        if (proxy == null) { proxy = new SmallRyeHealthReporter_ClientProxy(this); }
        return proxy;
    }

    /**
     * Both arguments supply the injection-point metadata for the two config String fields; the
     * other five providers are built entirely here. Classes are loaded by name through the
     * thread's context class loader, so that loader must see the health API, the CDI API and the
     * reporter class.
     */
    public SmallRyeHealthReporter_Bean(Supplier emptyChecksOutcomeInjectionPoint, Supplier uncheckedExceptionDataStyleInjectionPoint) {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            HashSet allQualifiers = new HashSet();
            Any.Literal anyLiteral = Any.Literal.INSTANCE;
            // @Any as the only qualifier makes the allHealthChecks lookup match every HealthCheck
            // bean, whatever other qualifiers it carries.
            allQualifiers.add(anyLiteral);

            Type[] allTypeArguments = new Type[1];

            allTypeArguments[0] = Class.forName("org.eclipse.microprofile.health.HealthCheck", true, Thread.currentThread().getContextClassLoader());
            Class<?> allInstanceClass = Class.forName("javax.enterprise.inject.Instance", true, Thread.currentThread().getContextClassLoader());
            // Builds the generic type Instance<HealthCheck> at runtime, because the provider is
            // given the full parameterized type and not just the raw Instance class.
            ParameterizedTypeImpl allInstanceType = new ParameterizedTypeImpl(allInstanceClass, allTypeArguments);
            // The annotation set holds every annotation on the field, @Inject included, while the
            // qualifier set above holds only those used to match beans. The same split repeats for
            // each field below.
            HashSet allAnnotations = new HashSet();

            Any_Shared_AnnotationLiteral anySharedLiteral = new Any_Shared_AnnotationLiteral();
            allAnnotations.add(anySharedLiteral);
            InjectLiteral allInjectLiteral = InjectLiteral.INSTANCE;
            allAnnotations.add(allInjectLiteral);
            // Passed to the provider as the injection-point member; findField matches the exact
            // name, so renaming the reporter field means changing this string too.
            Field allField = Reflections.findField(SmallRyeHealthReporter.class, "allHealthChecks");
            InstanceProvider allProvider = new InstanceProvider(allInstanceType, allQualifiers, this, allAnnotations, allField, -1);
            this.allHealthChecksSupplier = new FixedValueSupplier(allProvider);
            BeanManagerProvider beanManagerProvider = new BeanManagerProvider();
            // The BeanManager provider takes no qualifiers, type or field, unlike every other
            // provider here.
            this.beanManagerSupplier = new FixedValueSupplier(beanManagerProvider);
            HashSet emptyQualifiers = new HashSet();

            // The qualifier carries the config key io.smallrye.health.emptyChecksOutcome together
            // with the string UP. An equal literal is added again below as an annotation, because
            // qualifiers and annotations are kept in separate sets.
            ConfigProperty_Shared_AnnotationLiteral emptyQualifier = new ConfigProperty_Shared_AnnotationLiteral("UP", "io.smallrye.health.emptyChecksOutcome");
            emptyQualifiers.add(emptyQualifier);
            HashSet emptyAnnotations = new HashSet();
            InjectLiteral emptyInjectLiteral = InjectLiteral.INSTANCE;
            emptyAnnotations.add(emptyInjectLiteral);
            ConfigProperty_Shared_AnnotationLiteral emptyAnnotation = new ConfigProperty_Shared_AnnotationLiteral("UP", "io.smallrye.health.emptyChecksOutcome");
            emptyAnnotations.add(emptyAnnotation);
            Field emptyField = Reflections.findField(SmallRyeHealthReporter.class, "emptyChecksOutcome");
            Class<?> emptyType = Class.forName("java.lang.String", true, classLoader);
            // Wraps the caller's injection-point supplier with this field's type, qualifiers and
            // annotations, so whatever produces the String can see which config property the field
            // asks for.
            CurrentInjectionPointProvider emptyProvider = new CurrentInjectionPointProvider(this, emptyChecksOutcomeInjectionPoint, emptyType, emptyQualifiers, emptyAnnotations, emptyField, -1);
            this.emptyChecksOutcomeSupplier = new FixedValueSupplier(emptyProvider);
            HashSet healthQualifiers = new HashSet();
            // The healthChecks, livenessChecks and readinessChecks lookups follow the same recipe
            // as allHealthChecks. Instead of @Any, they select only HealthCheck beans qualified
            // with @Health, @Liveness or @Readiness respectively.
            Health_Shared_AnnotationLiteral healthQualifier = new Health_Shared_AnnotationLiteral();
            healthQualifiers.add(healthQualifier);

            Type[] healthTypeArguments = new Type[1];

            healthTypeArguments[0] = Class.forName("org.eclipse.microprofile.health.HealthCheck", true, Thread.currentThread().getContextClassLoader());
            Class<?> healthInstanceClass = Class.forName("javax.enterprise.inject.Instance", true, Thread.currentThread().getContextClassLoader());
            ParameterizedTypeImpl healthInstanceType = new ParameterizedTypeImpl(healthInstanceClass, healthTypeArguments);
            HashSet healthAnnotations = new HashSet();
            InjectLiteral healthInjectLiteral = InjectLiteral.INSTANCE;
            healthAnnotations.add(healthInjectLiteral);
            Health_Shared_AnnotationLiteral healthAnnotation = new Health_Shared_AnnotationLiteral();
            healthAnnotations.add(healthAnnotation);
            Field healthField = Reflections.findField(SmallRyeHealthReporter.class, "healthChecks");
            InstanceProvider healthProvider = new InstanceProvider(healthInstanceType, healthQualifiers, this, healthAnnotations, healthField, -1);
            this.healthChecksSupplier = new FixedValueSupplier(healthProvider);
            HashSet livenessQualifiers = new HashSet();
            Liveness_Shared_AnnotationLiteral livenessQualifier = new Liveness_Shared_AnnotationLiteral();
            livenessQualifiers.add(livenessQualifier);

            Type[] livenessTypeArguments = new Type[1];

            livenessTypeArguments[0] = Class.forName("org.eclipse.microprofile.health.HealthCheck", true, Thread.currentThread().getContextClassLoader());
            Class<?> livenessInstanceClass = Class.forName("javax.enterprise.inject.Instance", true, Thread.currentThread().getContextClassLoader());
            ParameterizedTypeImpl livenessInstanceType = new ParameterizedTypeImpl(livenessInstanceClass, livenessTypeArguments);
            HashSet livenessAnnotations = new HashSet();
            InjectLiteral livenessInjectLiteral = InjectLiteral.INSTANCE;
            livenessAnnotations.add(livenessInjectLiteral);
            Liveness_Shared_AnnotationLiteral livenessAnnotation = new Liveness_Shared_AnnotationLiteral();
            livenessAnnotations.add(livenessAnnotation);
            Field livenessField = Reflections.findField(SmallRyeHealthReporter.class, "livenessChecks");
            InstanceProvider livenessProvider = new InstanceProvider(livenessInstanceType, livenessQualifiers, this, livenessAnnotations, livenessField, -1);
            this.livenessChecksSupplier = new FixedValueSupplier(livenessProvider);
            HashSet readinessQualifiers = new HashSet();
            Readiness_Shared_AnnotationLiteral readinessQualifier = new Readiness_Shared_AnnotationLiteral();
            readinessQualifiers.add(readinessQualifier);

            Type[] readinessTypeArguments = new Type[1];

            readinessTypeArguments[0] = Class.forName("org.eclipse.microprofile.health.HealthCheck", true, Thread.currentThread().getContextClassLoader());
            Class<?> readinessInstanceClass = Class.forName("javax.enterprise.inject.Instance", true, Thread.currentThread().getContextClassLoader());
            ParameterizedTypeImpl readinessInstanceType = new ParameterizedTypeImpl(readinessInstanceClass, readinessTypeArguments);
            HashSet readinessAnnotations = new HashSet();
            InjectLiteral readinessInjectLiteral = InjectLiteral.INSTANCE;
            readinessAnnotations.add(readinessInjectLiteral);
            Readiness_Shared_AnnotationLiteral readinessAnnotation = new Readiness_Shared_AnnotationLiteral();
            readinessAnnotations.add(readinessAnnotation);
            Field readinessField = Reflections.findField(SmallRyeHealthReporter.class, "readinessChecks");
            InstanceProvider readinessProvider = new InstanceProvider(readinessInstanceType, readinessQualifiers, this, readinessAnnotations, readinessField, -1);
            this.readinessChecksSupplier = new FixedValueSupplier(readinessProvider);
            HashSet styleQualifiers = new HashSet();
            // Same pattern as emptyChecksOutcome, with the key
            // io.smallrye.health.uncheckedExceptionDataStyle paired with the string rootCause.
            ConfigProperty_Shared_AnnotationLiteral styleQualifier = new ConfigProperty_Shared_AnnotationLiteral("rootCause", "io.smallrye.health.uncheckedExceptionDataStyle");
            styleQualifiers.add(styleQualifier);
            HashSet styleAnnotations = new HashSet();
            InjectLiteral styleInjectLiteral = InjectLiteral.INSTANCE;
            styleAnnotations.add(styleInjectLiteral);
            ConfigProperty_Shared_AnnotationLiteral styleAnnotation = new ConfigProperty_Shared_AnnotationLiteral("rootCause", "io.smallrye.health.uncheckedExceptionDataStyle");
            styleAnnotations.add(styleAnnotation);
            Field styleField = Reflections.findField(SmallRyeHealthReporter.class, "uncheckedExceptionDataStyle");
            Class<?> styleType = Class.forName("java.lang.String", true, classLoader);
            CurrentInjectionPointProvider styleProvider = new CurrentInjectionPointProvider(this, uncheckedExceptionDataStyleInjectionPoint, styleType, styleQualifiers, styleAnnotations, styleField, -1);
            this.uncheckedExceptionDataStyleSupplier = new FixedValueSupplier(styleProvider);
            HashSet beanTypes = new HashSet();
            Class<?> reporterClass = Class.forName("io.smallrye.health.SmallRyeHealthReporter", true, classLoader);
            beanTypes.add(reporterClass);
            Class<?> objectClass = Class.forName("java.lang.Object", true, classLoader);
            beanTypes.add(objectClass);
            // Read-only view, so callers of getTypes() cannot alter the bean's types.
            this.types = Collections.unmodifiableSet(beanTypes);
        } catch (Throwable thrown) {
            // Any failure, such as a ClassNotFoundException from Class.forName, leaves the
            // constructor through rethrow as the original throwable, without wrapping.
            throw rethrow(thrown);
        }
    }

    public String getIdentifier() {
        // Fixed identifier string, returned unchanged on every call.
        return "33f68fc5dcbad20b8b7391bf05d322785d0983fe";
    }

    /**
     * Supplier view of the bean itself, so the bean can be handed wherever a Supplier of it is
     * expected.
     */
    public Object get() {
        return this;
    }

    /**
     * Builds a real reporter with its no-arg constructor, then injects seven fields in this order:
     * allHealthChecks, beanManager, emptyChecksOutcome, healthChecks, livenessChecks,
     * readinessChecks, uncheckedExceptionDataStyle. The first RuntimeException stops the remaining
     * injections and is wrapped with a message naming the failed field. The partly filled reporter
     * is never returned.
     */
    public SmallRyeHealthReporter create(CreationalContext context) {
        SmallRyeHealthReporter reporter = new SmallRyeHealthReporter();
        try {
            Object provider = this.allHealthChecksSupplier.get();
            // A child CreationalContext for each provider tracks any dependent objects that
            // provider creates under the context passed to create().
            CreationalContextImpl childContext = CreationalContextImpl.child((InjectableReferenceProvider)provider, context);
            // The provider returns an untyped Object; the cast to Instance matches the
            // parameterized type given to the provider in the constructor.
            reporter.allHealthChecks = (Instance)((InjectableReferenceProvider)provider).get(childContext);
        } catch (RuntimeException e) {
            throw new RuntimeException("Error injecting javax.enterprise.inject.Instance<org.eclipse.microprofile.health.HealthCheck> io.smallrye.health.SmallRyeHealthReporter.allHealthChecks", e);
        }

        try {
            Object provider = this.beanManagerSupplier.get();
            CreationalContextImpl childContext = CreationalContextImpl.child((InjectableReferenceProvider)provider, context);
            reporter.beanManager = (BeanManager)((InjectableReferenceProvider)provider).get(childContext);
        } catch (RuntimeException e) {
            throw new RuntimeException("Error injecting javax.enterprise.inject.spi.BeanManager io.smallrye.health.SmallRyeHealthReporter.beanManager", e);
        }

        try {
            Object provider = this.emptyChecksOutcomeSupplier.get();
            CreationalContextImpl childContext = CreationalContextImpl.child((InjectableReferenceProvider)provider, context);
            // The value comes from the provider built with the config key. A non-String result
            // fails the cast with ClassCastException, which is a RuntimeException and so gets the
            // field-named wrapper.
            reporter.emptyChecksOutcome = (String)((InjectableReferenceProvider)provider).get(childContext);
        } catch (RuntimeException e) {
            throw new RuntimeException("Error injecting java.lang.String io.smallrye.health.SmallRyeHealthReporter.emptyChecksOutcome", e);
        }

        try {
            Object provider = this.healthChecksSupplier.get();
            CreationalContextImpl childContext = CreationalContextImpl.child((InjectableReferenceProvider)provider, context);
            reporter.healthChecks = (Instance)((InjectableReferenceProvider)provider).get(childContext);
        } catch (RuntimeException e) {
            throw new RuntimeException("Error injecting javax.enterprise.inject.Instance<org.eclipse.microprofile.health.HealthCheck> io.smallrye.health.SmallRyeHealthReporter.healthChecks", e);
        }

        try {
            Object provider = this.livenessChecksSupplier.get();
            CreationalContextImpl childContext = CreationalContextImpl.child((InjectableReferenceProvider)provider, context);
            reporter.livenessChecks = (Instance)((InjectableReferenceProvider)provider).get(childContext);
        } catch (RuntimeException e) {
            throw new RuntimeException("Error injecting javax.enterprise.inject.Instance<org.eclipse.microprofile.health.HealthCheck> io.smallrye.health.SmallRyeHealthReporter.livenessChecks", e);
        }

        try {
            Object provider = this.readinessChecksSupplier.get();
            CreationalContextImpl childContext = CreationalContextImpl.child((InjectableReferenceProvider)provider, context);
            reporter.readinessChecks = (Instance)((InjectableReferenceProvider)provider).get(childContext);
        } catch (RuntimeException e) {
            throw new RuntimeException("Error injecting javax.enterprise.inject.Instance<org.eclipse.microprofile.health.HealthCheck> io.smallrye.health.SmallRyeHealthReporter.readinessChecks", e);
        }

        try {
            Object provider = this.uncheckedExceptionDataStyleSupplier.get();
            CreationalContextImpl childContext = CreationalContextImpl.child((InjectableReferenceProvider)provider, context);
            reporter.uncheckedExceptionDataStyle = (String)((InjectableReferenceProvider)provider).get(childContext);
            // Returned inside the last try, only after every field has been set.
            return reporter;
        } catch (RuntimeException e) {
            throw new RuntimeException("Error injecting java.lang.String io.smallrye.health.SmallRyeHealthReporter.uncheckedExceptionDataStyle", e);
        }
    }

    /**
     * Ignores the passed context and returns the shared client proxy; the real instance is made
     * later through create(), when the proxy first needs it.
     */
    public SmallRyeHealthReporter get(CreationalContext context) {
        return proxy();
    }

    public Set getTypes() {
        return this.types;
    }

    /**
     * ApplicationScoped means the container keeps one reporter per application context; the proxy
     * uses this value to find that context.
     */
    public Class getScope() {
        return ApplicationScoped.class;
    }

    public Class getBeanClass() {
        return SmallRyeHealthReporter.class;
    }

    // Rethrows any throwable unchanged without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
