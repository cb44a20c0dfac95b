package com.jalvotro.mtwa

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command: starts the backend stand-in, launches the app from its launcher
 * activity as a user would (agreeing to the privacy dialog), lets the app's own flow run and
 * prints the screen it reached with the texts that screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppRun {

    @Test
    fun run() {
        val server = startStandIn()
        println("Stand-in server: ${server.baseUrl()}")
        val app = RuntimeEnvironment.getApplication()
        var activity = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        while (true) {
            // The app runs until it asks the user something, opens another screen or settles.
            val moved = runCatching {
                waitUntil(15_000) { privacyDialog(activity) != null || shadowOf(activity).peekNextStartedActivity() != null }
            }.isSuccess
            val dialog = privacyDialog(activity)
            if (dialog != null) {
                println("Privacy dialog: ${texts(dialog.requireView())}; tapping agree")
                dialog.requireView().findViewById<View>(R.id.button_1)!!.performClick()
            } else if (moved) {
                activity = launch(shadowOf(activity).nextStartedActivity)
            } else {
                break
            }
        }
        println("Screen reached: ${activity.javaClass.simpleName}")
        println("Texts shown: ${texts(activity.window.decorView)}")
        server.stop()
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    private fun privacyDialog(activity: Activity): DialogFragment? =
        (activity as? FragmentActivity)?.supportFragmentManager
            ?.findFragmentByTag("dialog_privacy_agreement")?.takeIf { it.isVisible } as? DialogFragment

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
