package appkit.prefs.core

/** The app's flags, kept in the ad library's store. */
object PrefsStore {

    fun getBoolean(key: String): Boolean = lib.common.util.PrefsStore.getBoolean(key, false)

    fun put(key: String, value: Boolean) = lib.common.util.PrefsStore.put(key, value)
}
