/*
 * Robolectric tests that drive the splash activity through four cases: a first start with the
 * agreement dialog, agreeing and closing the splash ad, a disabled total switch that opens the
 * main screen on a timer, and the agreement links. Before each test, newProcess clears what an
 * earlier test leaves behind: the builder fields, the ad-initialised flag, the agreement link keys
 * and the key.ak property. Most tests start a local Backend, whose config and recorded /event
 * posts steer and check the flow. Results are read from Robolectric shadows: the latest dialog,
 * started intents and the main looper's clock.
 */
package com.zj.bus.yunlian

import android.app.AlertDialog
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import appkit.prefs.core.PrefsStore
import appkit.state.core.AppState
import appkit.util.core.ResourceLookup
import ads.mediation.core.loader.LuckAd
import com.airbnb.lottie.LottieAnimationView
import com.amap.api.maps.MapsInitializer
import com.lorretec.basis.fore.ent.BasisBuilder
import com.portal.main.MainActivity
import com.zj.bus.yunlian.ui.splash.SplashActivityZs
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashTest {

    @Before
    fun newProcess() {
        // Copies a fresh instance's non-static public fields onto the singleton, so an earlier
        // test's app_domain or gromoreId cannot leak in.
        resetBuilder()
        LuckAd.initialized = false
        // Nulled so that the wait in the links test passes only once this run has fetched the
        // links.
        for (key in listOf("privacy_agreement", "user_agreement", "huoshan_ak")) ResourceLookup.put(key, null)
        // Clearing key.ak alone is enough, because the key service calls error() unless both
        // key.ak and key.sk are set.
        System.clearProperty("key.ak")
    }

    /**
     * setup() runs the activity through create, start and resume, and index 2 is the value the
     * switch-off test expects forwarded to MainActivity.
     */
    private fun start() = Robolectric.buildActivity(SplashActivityZs::class.java, Intent().putExtra("index", 2)).setup().get()

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Each call removes the intent it returns, so a second call gives the next start, or null if
     * there is none.
     */
    private fun opened(activity: SplashActivityZs) = shadowOf(activity).nextStartedActivity

    @Test
    fun firstStartAsksForAgreementConsumesBackAndDisagreeFinishes() {
        val activity = start()
        assertTrue(dialog().isShowing)
        // A true result means back was consumed while the dialog was showing.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idleUntil { activity.isFinishing }
    }

    @Test
    fun agreeStartsTheSplashWhoseAdOpensMainWhenClosedAndLaterStartsSkipTheDialog() {
        val backend = Backend()
        System.setProperty("key.ak", "ak")
        System.setProperty("key.sk", "sk")
        val activity = start()
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val container = activity.findViewById<FrameLayout>(R.id.kgxxf_tkbdpv_vhwjyq)
        // Waits for the ad view in the container and the three events posted to /event.
        idleUntil { container.childCount == 1 && backend.events.size == 3 }
        assertTrue(AppState.instance.isAgreed() && PrefsStore.getBoolean("agreementDialogIsClick"))
        // Keeps the text between the first :" and the next quote, e.g. {"name":"launch"} gives
        // launch.
        assertEquals(setOf("agree_click", "launch", "5"), backend.events.map { it.substringAfter(":\"").substringBefore("\"") }.toSet())
        // With the field emptied, getGromoreId still returns 5001121 instead of the empty value.
        BasisBuilder.instance().gromoreId = ""
        assertEquals("5001121", BasisBuilder.instance().getGromoreId())
        val animation = activity.findViewById<LottieAnimationView>(R.id.acknon_mzjrm)
        assertTrue(animation.visibility == View.VISIBLE && animation.isAnimating())
        assertTrue(MapsInitializer.privacyAgreed && MapsInitializer.privacyShown)
        assertEquals("ak", ResourceLookup.get("huoshan_ak"))
        // A tap removes the ad view and fires onAdClose, to which the splash answers by starting
        // MainActivity.
        container.getChildAt(0).performClick()
        assertEquals(MainActivity::class.java.name, opened(activity).component!!.className)

        start()
        // The second start shows no new dialog, so the count stays at one.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        backend.stop()
    }

    @Test
    fun withTheTotalSwitchOffMainOpensAfterTwoSecondsAndNoKeysAreStored() {
        // Rewrites the config files before serving so totalOnoff reads false.
        val backend = Backend { it.replace("\"totalOnoff\":true", "\"totalOnoff\":false") }
        AppState.instance.setAgreed(true)
        val activity = start()
        // Two events, not three as in the agree test, since no dialog button is clicked here.
        idleUntil { backend.events.size == 2 }
        // Idling 1900 ms and then 200 ms brackets the two-second delay: nothing has opened at 1.9
        // s, and MainActivity with index 2 has opened at 2.1 s.
        shadowOf(activity.mainLooper).idleFor(Duration.ofMillis(1900))
        assertNull(opened(activity))
        shadowOf(activity.mainLooper).idleFor(Duration.ofMillis(200))
        assertEquals(MainActivity::class.java.name to 2, opened(activity).run { component!!.className to getIntExtra("index", 0) })
        assertNull(ResourceLookup.get("huoshan_ak"))
        backend.stop()
    }

    @Test
    fun agreementLinksAreFixedForBaiduFetchedElseAndOpenWhenTapped() {
        val backend = Backend()
        val activity = start()
        idleUntil { ResourceLookup.get("user_agreement") != null }
        assertEquals("https://h5.examplevendor.example/user.html", ResourceLookup.get("user_agreement"))
        val message = dialog().findViewById<TextView>(android.R.id.message)
        val spans = (message.text as Spanned).getSpans(0, message.text.length, ClickableSpan::class.java)
        spans[0].onClick(message)
        assertEquals(ResourceLookup.get("privacy_agreement"), opened(activity).dataString)
        // Stopping the backend first means the links in the baidu start cannot come from the
        // server.
        backend.stop()

        val app = RuntimeEnvironment.getApplication()
        // Sets the CHANNEL meta-data that the next start reads as baidu.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData.putString("CHANNEL", "baidu")
        start()
        assertTrue(ResourceLookup.get("user_agreement")!!.endsWith("c63aeb75b7dd4310b9d27789fa2e2d8a.html"))
    }
}
