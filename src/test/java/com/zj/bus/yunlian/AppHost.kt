package com.zj.bus.yunlian

import android.app.Activity
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Hosts the app as Android would: starts the launcher activity, runs the main looper in step with
 * time, prints the screen when it changes and taps the words of -Dtaps in order. Not a test.
 */
@RunWith(RobolectricTestRunner::class)
class AppHost {

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        val taps = ArrayDeque(System.getProperty("taps", "").split(",").filter { it.isNotBlank() })
        var activity = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!.className)
        var screen = ""
        var quiet = 0
        // Ends 3 s after the last change, or 10 s while a tap waits for its word.
        while (quiet < if (taps.isEmpty()) 30 else 100) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val intent = shadowOf(app).nextStartedActivity
            if (intent?.component != null) activity = launch(intent.component!!.className)
            else if (intent != null) println("opens ${intent.data}")
            else if (activity.isFinishing) return println("the app finished")
            val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            val roots = listOfNotNull(activity.findViewById(android.R.id.content), dialog?.window?.decorView)
            val now = "== ${activity.javaClass.simpleName}" + (if (dialog != null) " with a dialog" else "") +
                roots.joinToString("") { describe(it) }
            if (now != screen) println(now)
            quiet = if (now != screen || intent != null) 0 else quiet + 1
            screen = now
            if (taps.isNotEmpty() && roots.any { tap(it, taps.first()) }) println("tap ${taps.removeFirst()}")
        }
    }

    private fun launch(name: String): Activity =
        Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java)).setup().get()

    private fun describe(view: View): String = when {
        !view.isShown -> ""
        view is ViewGroup -> (0 until view.childCount).joinToString("") { describe(view.getChildAt(it)) }
        view is TextView -> if (view.text.isBlank()) "" else "\n  [${view.text}]"
        view.javaClass.name.startsWith("android.") -> ""
        else -> "\n  (${view.javaClass.simpleName})"
    }

    /** Taps the shown view with that text, or the link with those words in a text. */
    private fun tap(view: View, word: String): Boolean = when {
        !view.isShown -> false
        view is ViewGroup -> (0 until view.childCount).any { tap(view.getChildAt(it), word) }
        view is TextView && view.text.toString() == word -> view.performClick()
        view is TextView && view.text is Spanned -> (view.text as Spanned).let { text ->
            text.getSpans(0, text.length, ClickableSpan::class.java)
                .firstOrNull { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) == word }
                ?.onClick(view) != null
        }
        else -> false
    }
}
