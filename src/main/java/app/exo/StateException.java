/*
 * An IllegalStateException subclass with no added fields, constructors or methods.
 */
package app.exo;

public final class StateException extends IllegalStateException {
}
