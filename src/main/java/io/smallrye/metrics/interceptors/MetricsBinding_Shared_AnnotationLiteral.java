package io.smallrye.metrics.interceptors;

import javax.enterprise.util.AnnotationLiteral;

/**
 * Shared literal of the member-less @MetricsBinding annotation.
 */
public class MetricsBinding_Shared_AnnotationLiteral extends AnnotationLiteral<MetricsBinding> implements MetricsBinding {
}
