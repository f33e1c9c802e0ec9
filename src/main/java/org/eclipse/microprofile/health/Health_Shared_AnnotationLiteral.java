package org.eclipse.microprofile.health;

import javax.enterprise.util.AnnotationLiteral;

/**
 * Shared literal of the member-less @Health annotation.
 */
public class Health_Shared_AnnotationLiteral extends AnnotationLiteral<Health> implements Health {
}
