/*
 * Keeps a process-wide exit flag, which reset clears, and ends the app by killing its own process.
 */
package com.velvovex.compressor;

import android.os.Process;

/**
 * Ends the app on the list's second back press; PreviewActivity clears the request before it
 * reopens the list.
 */
public class AppExit {

    public static boolean exitRequested = false;

    public static void exit() {
        exitRequested = true;
        Process.killProcess(Process.myPid());
    }

    public static void reset() {
        exitRequested = false;
    }
}
