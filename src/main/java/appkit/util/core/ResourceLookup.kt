package appkit.util.core

import java.util.Collections

/** Values the app holds for the running process: agreement links and account keys. */
object ResourceLookup {
    private val values = Collections.synchronizedMap(HashMap<String, String?>())

    fun put(key: String, value: String?) {
        values[key] = value
    }

    fun get(key: String): String? = values[key]
}
