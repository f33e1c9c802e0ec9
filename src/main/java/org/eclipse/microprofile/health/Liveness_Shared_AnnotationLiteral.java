package org.eclipse.microprofile.health;

import javax.enterprise.util.AnnotationLiteral;

/**
 * Shared literal of the member-less @Liveness annotation.
 */
public class Liveness_Shared_AnnotationLiteral extends AnnotationLiteral<Liveness> implements Liveness {
}
