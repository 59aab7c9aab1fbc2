/*
 * Stand-in for com.logging.output (not served by any registry): only the members this app calls.
 * Writes the text to the Android log (tag "LogPrinter", debug level).
 */
package com.logging.output;

import android.util.Log;

public final class LogPrinter {

    private LogPrinter() {
    }

    public static void print(String message) {
        Log.d("LogPrinter", String.valueOf(message));
    }
}
