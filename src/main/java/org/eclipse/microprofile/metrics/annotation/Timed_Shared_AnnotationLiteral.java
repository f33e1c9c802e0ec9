/*
 * Builds a Timed annotation instance at run time from seven values, and each member method returns
 * its value unchanged. AnnotationLiteral uses these members to answer annotationType, equals,
 * hashCode and toString, so instances built from equal arguments match as annotations.
 */
package org.eclipse.microprofile.metrics.annotation;

import javax.enterprise.util.AnnotationLiteral;

/**
 * Shared literal of @Timed; constructor arguments follow the member names in alphabetical order.
 */
public class Timed_Shared_AnnotationLiteral extends AnnotationLiteral<Timed> implements Timed {

    private final boolean absolute;
    private final String description;
    private final String displayName;
    private final String name;
    private final boolean reusable;
    /**
     * The array is kept by reference and returned as is by tags(), so changing it after
     * construction changes what this annotation reports.
     */
    private final String[] tags;
    private final String unit;

    /**
     * Three neighbouring String parameters mean a swapped description, displayName or name still
     * compiles; no argument is checked for null.
     */
    public Timed_Shared_AnnotationLiteral(boolean absolute, String description, String displayName, String name,
            boolean reusable, String[] tags, String unit) {
        this.absolute = absolute;
        this.description = description;
        this.displayName = displayName;
        this.name = name;
        this.reusable = reusable;
        this.tags = tags;
        this.unit = unit;
    }

    public boolean absolute() {
        return absolute;
    }

    public String description() {
        return description;
    }

    public String displayName() {
        return displayName;
    }

    public String name() {
        return name;
    }

    public boolean reusable() {
        return reusable;
    }

    public String[] tags() {
        return tags;
    }

    public String unit() {
        return unit;
    }
}
