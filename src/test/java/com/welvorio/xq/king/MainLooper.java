/*
 * Gives the tests one wait loop that alternates Robolectric's clock with real time. Each pass
 * advances the paused main looper 50 ms, running what falls due, tests the condition, then sleeps
 * 50 ms so other threads can post more.
 */
package com.welvorio.xq.king;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs Robolectric's paused main looper alongside real time, so that work posted by the app's
 * background threads and its delayed messages run as they would on a device.
 */
public final class MainLooper {
    private MainLooper() {
    }

    /** Runs the main looper until done holds or timeoutMillis of real time pass; returns done. */
    public static boolean runUntil(BooleanSupplier done, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return true;
            }
            // Tested after the condition, so a condition met on the last pass still returns true.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }
}
