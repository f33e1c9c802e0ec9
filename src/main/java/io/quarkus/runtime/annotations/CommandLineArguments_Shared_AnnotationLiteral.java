package io.quarkus.runtime.annotations;

import javax.enterprise.util.AnnotationLiteral;

/**
 * Shared literal of the member-less @CommandLineArguments annotation.
 */
public class CommandLineArguments_Shared_AnnotationLiteral extends AnnotationLiteral<CommandLineArguments> implements CommandLineArguments {
}
