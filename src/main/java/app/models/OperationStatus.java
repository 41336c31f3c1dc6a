/*
 * NONE is the only constant, so this value carries no further detail.
 */
package app.models;

/** The second value handed to a file operation's result callback. */
public enum OperationStatus {
    NONE
}
