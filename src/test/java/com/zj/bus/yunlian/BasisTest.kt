/*
 * Robolectric tests of the ad library's builder and backend. Stored values and written defaults
 * survive a builder reset, and config loading and event posting work while a local Backend serves
 * and fail once it stops.
 */
package com.zj.bus.yunlian

import com.lorretec.basis.BasisTask
import com.lorretec.basis.fore.ent.BasisBuilder
import lib.common.util.PrefsStore
import lib.common.util.ResourceLookup
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.lorretec.basis.R as BasisR

@RunWith(RobolectricTestRunner::class)
class BasisTest {

    @Test
    fun setValuesStoresValuesAndDefaultsThatUnsetGettersReadBack() {
        resetBuilder()
        // Calling resetBuilder after setValues forces the getters to read the stored values back.
        BasisBuilder.instance().setApp_source("src").setApp_type(2).setDebug(true).setResourceNum(5).setValues()
        resetBuilder()
        val builder = BasisBuilder.instance()
        assertEquals("src", builder.getApp_source())
        assertEquals(2, builder.getApp_type())
        assertTrue(builder.isDebug())
        assertEquals(5, builder.getResourceNum())
        // The defaults are written, not only used by the getters.
        assertEquals(6, PrefsStore.getInt(ResourceLookup.getString(BasisR.string.dbfnss_zeioxlg), -1))
        assertEquals(0, PrefsStore.getInt(ResourceLookup.getString(BasisR.string.uufbqr_qjoiyrh), -1))
        assertTrue(PrefsStore.getBoolean(ResourceLookup.getString(BasisR.string.jagth_foypp), false))
        assertFalse(PrefsStore.getBoolean(ResourceLookup.getString(BasisR.string.xvilifs_rgca), true))
        assertEquals("http://localhost:8321/", builder.getApp_domain())
        assertEquals("1.0", builder.getApp_version())
    }

    @Test
    fun configIsLoadedAndEventsAnsweredWhileTheBackendServes() {
        resetBuilder()
        val backend = Backend()
        val heard = Heard()
        backend.loadConfig()
        assertTrue(BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff())
        // BASIS_ZERO maps to the luck id splash-0 in the served config.
        assertEquals("splash-0", BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_ZERO)).getLuckId())
        assertNull(BasisTask.getBasisEntryByPID("7"))
        BasisTask.exeTaskEventResultBoolen(heard.listener, 5)
        idleUntil { heard.events.size == 1 }
        // The posted body carries the event type as a string.
        assertTrue(backend.events.single().contains("\"event\":\"5\""))

        backend.stop()
        backend.loadConfig()
        // With the server stopped the post fails, accepted returns false, and the listener hears
        // error.
        BasisTask.exeTaskEventResultBoolen(heard.listener, 5)
        idleUntil { heard.events.size == 2 }
        assertEquals(listOf("success", "error"), heard.events)
    }
}
