package com.kymjs.common;

import android.os.Build;

/**
 * Defines sdk_int shortcuts to avoid too new/old API usage. Add as needed.
 */
public class BuildVersions extends Build.VERSION_CODES {
    /**
     * Runs given {@code Runnable} if {@code lower <= SDK_INT <= upper}.
     *
     * @param lower    The lower bound of the version (inclusive).
     * @param upper    The upper bound of the version (inclusive).
     * @param task     The code to run.
     */
    public static void between(int lower, int upper, Runnable task) {
        // Both bounds are inclusive. If lower > upper, the task never runs.
        if (Build.VERSION.SDK_INT >= lower && Build.VERSION.SDK_INT <= upper) {
            task.run();
        }
    }

    /**
     * Runs given {@code Runnable} if {@code SDK_INT >= lower}.
     *
     * @param lower    The lower bound of the version (inclusive).
     * @param task     The code to run.
     */
    public static void since(int lower, Runnable task) {
        // Runs on the lower level itself and on every later one.
        if (Build.VERSION.SDK_INT >= lower) {
            task.run();
        }
    }

    /**
     * Runs given {@code Runnable} if {@code SDK_INT <= upper}.
     *
     * @param upper    The upper bound of the version (inclusive).
     * @param task     The code to run.
     */
    public static void until(int upper, Runnable task) {
        // Runs on the upper level itself and on every earlier one.
        if (Build.VERSION.SDK_INT <= upper) {
            task.run();
        }
    }
}
