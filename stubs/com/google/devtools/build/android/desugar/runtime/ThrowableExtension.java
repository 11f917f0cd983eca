// Stand-in for the desugar runtime's ThrowableExtension (output of the desugar tool, in no artifact); only the
// member this app calls.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    /**
     * Prints the throwable with its cause chain and suppressed exceptions to standard error.
     */
    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
