package org.mariuszgromada.math.mxparser;

/**
 * Holds the default implementation of the clone method of
 * {@link FunctionExtension}.
 */
public final class FunctionExtension$_CC {

    public static Object $default$clone(FunctionExtension ext) throws CloneNotSupportedException {
        return ext.clone();
    }
}
