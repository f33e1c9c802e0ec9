/*
 * Describes the String[] bean made by the declaring producer's getCommandLineArgs method. Its
 * types {String[], Object} and its qualifiers, a CommandLineArguments literal plus Any, are built
 * once per descriptor in instance initializers. Each get(CreationalContext) calls create, which
 * fetches the declaring bean's reference through the supplier given to the constructor, unwraps
 * the client proxy to its contextual instance and calls the producer method. Nothing is cached, so
 * every get runs the producer method again. getDeclaringBean goes through the same supplier.
 */
package io.quarkus.arc.runtime;

import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.GenericArrayTypeImpl;
import io.quarkus.runtime.annotations.CommandLineArguments_Shared_AnnotationLiteral;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;

public class CommandLineArgumentsProducer_ProducerMethod_getCommandLineArgs_fcffb0711c3031ac5af6b7cdefb4d990a1f6c810_Bean implements InjectableBean, Supplier {

    private final Set types;
    private final Set qualifiers;
    /**
     * Yields the declaring bean's descriptor; create uses it as a reference provider and
     * getDeclaringBean as an InjectableBean, so it must be both.
     */
    private final Supplier declaringProviderSupplier;

    {
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            Set typeSet = new HashSet();
            // The array type is stored as a GenericArrayTypeImpl whose component is String, not as
            // String[].class.
            Type stringArrayType = new GenericArrayTypeImpl(Class.forName("java.lang.String", true, loader));
            typeSet.add(stringArrayType);
            Type objectType = Class.forName("java.lang.Object", true, loader);
            typeSet.add(objectType);
            types = Collections.unmodifiableSet(typeSet);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    {
        Set qualifierSet = new HashSet();
        qualifierSet.add(new CommandLineArguments_Shared_AnnotationLiteral());
        qualifierSet.add(Any.Literal.INSTANCE);
        qualifiers = Collections.unmodifiableSet(qualifierSet);
    }

    public String getIdentifier() {
        return "f447fdf257d3038385b5feaae4eab95076bb7b59";
    }

    /**
     * Supplies this bean descriptor itself.
     */
    public Object get() {
        return this;
    }

    public String[] create(CreationalContext creationalContext) {
        // The lookup uses a new context owned by this bean, not the context passed in.
        CreationalContextImpl ctx = new CreationalContextImpl(this);
        // The provider's get must return a ClientProxy, else the cast throws ClassCastException;
        // the producer's array is returned as is.
        String[] beanInstance = ((CommandLineArgumentsProducer) ((ClientProxy)((InjectableReferenceProvider) this.declaringProviderSupplier.get()).get(ctx)).arc_contextualInstance()).getCommandLineArgs();
        return beanInstance;
    }

    public String[] get(CreationalContext creationalContext) {
        
            String[]  bean = create(creationalContext);
            // The passed context must be a CreationalContextImpl; the result is registered with
            // its parent only when that context holds dependent instances.
            if (((CreationalContextImpl)creationalContext).hasDependentInstances()) {
                CreationalContextImpl.addDependencyToParent(this, bean, creationalContext);
            }
            return bean;
        
    }

    public Set getTypes() {
        return types;
    }

    public Set getQualifiers() {
        return qualifiers;
    }

    public InjectableBean getDeclaringBean() {
        return ((InjectableBean) this.declaringProviderSupplier.get());
    }

    public Class getBeanClass() {
        return CommandLineArgumentsProducer.class;
    }

    public CommandLineArgumentsProducer_ProducerMethod_getCommandLineArgs_fcffb0711c3031ac5af6b7cdefb4d990a1f6c810_Bean(Supplier declaringProviderSupplier) {
        this.declaringProviderSupplier = declaringProviderSupplier;
    }

    // Rethrows any throwable unchanged without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so a checked throwable passes out unwrapped.
        throw (T) thrown;
    }

}
