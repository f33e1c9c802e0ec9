package javax.enterprise.context.control;

import javax.enterprise.util.AnnotationLiteral;

/**
 * Shared literal of the member-less @ActivateRequestContext annotation.
 */
public class ActivateRequestContext_Shared_AnnotationLiteral extends AnnotationLiteral<ActivateRequestContext> implements ActivateRequestContext {
}
