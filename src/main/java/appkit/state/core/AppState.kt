/*
 * Holds one agreed flag under the key "agreed" in PrefsStore, read as false until set, through a
 * single shared instance.
 */
package appkit.state.core

import appkit.prefs.core.PrefsStore

class AppState private constructor() {

    fun isAgreed(): Boolean = PrefsStore.getBoolean(AGREED)

    fun setAgreed(agreed: Boolean) = PrefsStore.put(AGREED, agreed)

    companion object {
        private const val AGREED = "agreed"
        val instance = AppState()
    }
}
