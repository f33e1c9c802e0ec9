package org.eclipse.microprofile.health;

import javax.enterprise.util.AnnotationLiteral;

/**
 * Shared literal of the member-less @Readiness annotation.
 */
public class Readiness_Shared_AnnotationLiteral extends AnnotationLiteral<Readiness> implements Readiness {
}
