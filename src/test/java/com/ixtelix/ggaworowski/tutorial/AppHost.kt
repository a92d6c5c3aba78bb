package com.ixtelix.ggaworowski.tutorial

import android.app.Activity
import android.os.Looper
import com.bumptech.glide.Glide
import com.ixtelix.ggaworowski.tutorial.screens.main.MainActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the launcher activity that the manifest names, as a device does after App.onCreate.
 * Glide starts anew too, as in a new process: a load whose result an earlier test's main looper
 * dropped would otherwise hold later loads of the same image.
 */
fun launchMain(): MainActivity {
    Glide.tearDown()
    val app = RuntimeEnvironment.getApplication()
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    assertEquals(MainActivity::class.java.name, intent.component!!.className)
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
}

/** Starts the activity that [from] asked for last, with its intent. */
fun <T : Activity> startNext(from: Activity, type: Class<T>): T {
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(type.name, intent.component!!.className)
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** Runs the main looper until [done] holds; Glide and the quiz's clock work on real time. */
fun idleUntil(timeoutMillis: Long = 10_000, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMillis
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < deadline) { "timed out" }
        Thread.sleep(20)
    }
}
