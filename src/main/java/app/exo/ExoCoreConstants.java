package app.exo;

import java.util.HashSet;

/**
 * Defines constants that relate to the library as a whole.
 */
public final class ExoCoreConstants {

    /** The library name. */
    public static final String LIBRARY_NAME;

    static {
        new HashSet<String>();
        // Assigned once in the static initializer and constant afterwards.
        LIBRARY_NAME = "goog.exo.core";
    }

}
