/*
 * Robolectric tests of the ad flow: loading and showing each ad kind into a container or the
 * activity's content, starting the SDK, picking ads by type from a served config, and preloading
 * into AdCache. Each test starts from a reset builder, an empty cache and an SDK initialised again
 * with a cleared flag. It waits for asynchronous work with idleUntil before checking the recorded
 * events and the views added.
 */
package com.zj.bus.yunlian

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import ads.mediation.core.cache.AdCache
import ads.mediation.core.loader.LuckAd
import com.lorretec.basis.fore.ent.BasisBuilder
import com.lorretec.basis.fore.ent.BasisEntry
import com.lorretec.provider.luck.LuckWork
import com.lorretec.provider.tools.LuckResult
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own activity and Heard recorder.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val content = activity.findViewById<ViewGroup>(android.R.id.content)
    private val heard = Heard()

    @Before
    fun startSdk() {
        resetBuilder()
        AdCache.Holder.instance.ads.clear()
        LuckAd.initialized = false
        BasisBuilder.instance().setGromoreId("app")
        LuckResult.init(activity, null)
    }

    /**
     * Runs one config load against a fresh Backend, passing an edit for the served config text,
     * then stops the server.
     */
    private fun loadConfig(edit: (String) -> String = { it }) = Backend(edit).run { loadConfig(); stop() }

    /**
     * Returns the text of the last child if it is a TextView; otherwise the ?. call yields null
     * and toString() returns "null".
     */
    private fun shownWord(parent: ViewGroup) = (parent.getChildAt(parent.childCount - 1) as? TextView)?.text.toString()

    @Test
    fun loadSShowsTheSplashInItsContainerUntilTappedAndAFailedLoadOnlyCloses() {
        val container = FrameLayout(activity)
        LuckWork.loadS(activity, BasisEntry("0", "splash", 4), container, true, heard.callback)
        idleUntil { heard.events.isNotEmpty() }
        assertEquals("Splash ad", shownWord(container))
        assertTrue(AdCache.Holder.instance.ads.containsKey("splash"))
        // Tapping the shown splash closes it, emptying the container and adding the close event.
        container.getChildAt(0).performClick()
        assertEquals(0, container.childCount)
        // This second load fails and adds only a close, so the events read show, close, close.
        LuckWork.loadS(activity, BasisEntry("0", "", 4), container, true, heard.callback)
        idleUntil { heard.events.size == 3 }
        assertEquals(listOf("show", "close", "close"), heard.events)
    }

    @Test
    fun loadVLoadNAndLoadRNShowTheirAds() {
        val container = FrameLayout(activity)
        LuckWork.loadV(activity, BasisEntry("4", "reward", 9), true, heard.callback)
        idleUntil { heard.events.size == 1 }
        assertEquals("Reward ad", shownWord(content))
        // loadN takes no callback, so the wait is on the container's child count instead.
        LuckWork.loadN(activity, BasisEntry("3", "native", 4), container, true, 5)
        idleUntil { container.childCount == 1 }
        assertEquals("Native ad", shownWord(container))
        LuckWork.loadRN(activity, BasisEntry("3", "native", 4), container, true, 5, heard.callback)
        idleUntil { heard.events.size == 2 }
        assertEquals(listOf("show", "show"), heard.events)
    }

    @Test
    fun initStartsTheSdkOnceAndFailsWithoutAnAppId() {
        LuckAd.initialized = false
        LuckResult.init(activity, heard.listener)
        assertTrue(LuckAd.initialized)
        BasisBuilder.instance().setGromoreId("")
        // With the flag still set, this init succeeds without a start, even though the app id was
        // cleared.
        LuckResult.init(activity, heard.listener)
        LuckAd.initialized = false
        // Only after the flag is cleared does the cleared app id surface, as an error.
        LuckResult.init(activity, heard.listener)
        assertEquals(listOf("success", "success", "error"), heard.events)
    }

    @Test
    fun getTypeShowsEachKindAndFailsForUnknownTypesAndMissingIds() {
        loadConfig()
        for ((type, word) in listOf(1 to "Video ad", 2 to "Video ad", 3 to "Video ad", 4 to "Splash ad", 9 to "Reward ad")) {
            AdCache.Holder.instance.ads.clear()
            LuckResult.getType(activity, type, heard.listener)
            // Each successful show adds one event and one child to content, so equal counts mean
            // this round is done; for example, after type 3 both are three.
            idleUntil { heard.events.size == content.childCount }
            assertEquals(word, shownWord(content))
        }
        // Type 7 is an unknown type and ends in an error.
        LuckResult.getType(activity, 7, heard.listener)
        // Stripping video-1 from the served config leaves type 1 without its id, which gives the
        // second error.
        loadConfig { it.replace("video-1", "") }
        LuckResult.getType(activity, 1, heard.listener)
        assertEquals(List(5) { "success" } + listOf("error", "error"), heard.events)
    }

    @Test
    fun preCachesReadyAdsOnlyWhenPreloadAndTheTotalSwitchAreOn() {
        loadConfig()
        BasisBuilder.instance().setNeedPreload(false)
        LuckResult.pre(activity)
        BasisBuilder.instance().setNeedPreload(true)
        loadConfig { it.replace("\"totalOnoff\":true", "\"totalOnoff\":false") }
        // With preload on but the total switch off, this call must cache nothing either.
        LuckResult.pre(activity)
        idleUntil { true }
        assertTrue(AdCache.Holder.instance.ads.isEmpty())

        loadConfig()
        LuckResult.pre(activity)
        // Three of the four looked-up positions end up cached.
        idleUntil { AdCache.Holder.instance.ads.size == 3 }
        assertEquals(setOf("splash-0", "video-1", "video-2"), AdCache.Holder.instance.ads.keys)
        // A cached ready ad counts as shown at once.
        LuckResult.getType(activity, 4, heard.listener)
        assertEquals(listOf("success"), heard.events)
        assertEquals(0, content.childCount)
    }
}
