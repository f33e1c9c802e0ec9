package javax.enterprise.inject;

import javax.enterprise.util.AnnotationLiteral;

/**
 * Shared literal of the member-less @Any annotation.
 */
public class Any_Shared_AnnotationLiteral extends AnnotationLiteral<Any> implements Any {
}
