/*
 * Implements the RegistryType annotation as an ordinary object, so code can build an instance
 * carrying a chosen registry type at run time.
 */
package org.eclipse.microprofile.metrics.annotation;

import javax.enterprise.util.AnnotationLiteral;

import org.eclipse.microprofile.metrics.MetricRegistry;

/**
 * Shared literal of @RegistryType.
 */
public class RegistryType_Shared_AnnotationLiteral extends AnnotationLiteral<RegistryType> implements RegistryType {

    private final MetricRegistry.Type type;

    public RegistryType_Shared_AnnotationLiteral(MetricRegistry.Type type) {
        this.type = type;
    }

    /**
     * Returns the value fixed at construction, which may be null because the constructor does not
     * check it.
     */
    public MetricRegistry.Type type() {
        return type;
    }
}
