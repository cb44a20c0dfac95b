package com.jalvotro.mtwa

import android.os.Looper
import java.util.concurrent.TimeUnit
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/**
 * Starts the backend stand-in on a free port of this machine and points the app at it through the
 * mtwa.baseUrl setting.
 */
fun startStandIn(): StandInServer = StandInServer.startOnFreePort().also {
    System.setProperty("mtwa.baseUrl", it.baseUrl())
}

/**
 * Runs the main looper, moving its clock on, until the condition holds; network calls answer on
 * other threads.
 */
fun waitUntil(timeoutMs: Long = 30_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
        Thread.sleep(10)
    }
}
