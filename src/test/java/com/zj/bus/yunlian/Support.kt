package com.zj.bus.yunlian

import android.os.Looper
import com.lorretec.basis.BasisTask
import com.lorretec.basis.fore.ent.BasisBuilder
import com.lorretec.basis.fore.linser.NetListener
import com.lorretec.provider.callback.ClassifyListener
import com.lorretec.provider.callback.ResourceCallback
import org.robolectric.Shadows.shadowOf
import server.Server
import java.lang.reflect.Modifier
import java.nio.file.Files
import java.nio.file.Path
import java.util.Collections

/** Runs the main looper until [done] holds, while background threads answer. */
fun idleUntil(done: () -> Boolean) {
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}

/** Puts every BasisBuilder field back to unset, as in a new process. */
fun resetBuilder() {
    val fresh = BasisBuilder::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
    for (field in BasisBuilder::class.java.fields) {
        if (!Modifier.isStatic(field.modifiers)) field.set(BasisBuilder.instance(), field.get(fresh))
    }
}

/** The backend stand-in over its shipped data, changed by [edit], on a free port set as the domain; records events. */
class Backend(edit: (String) -> String = { it }) {
    val events: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val data = Files.createTempDirectory("backend")
    private val server = Server.start(0, data)

    init {
        for (path in listOf("conf/all", "2/agreements")) {
            Files.createDirectories(data.resolve(path).parent)
            Files.writeString(data.resolve(path), edit(Files.readString(Path.of("stubs/server/data", path))))
        }
        server.createContext("/event") { exchange ->
            events += String(exchange.requestBody.readAllBytes())
            val answer = "{\"code\":200,\"data\":true}".toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        BasisBuilder.instance().app_domain = "http://localhost:${server.address.port}/"
    }

    /** Loads the config, waiting for onFinish. */
    fun loadConfig() {
        var finished = false
        BasisTask.getConfAll(object : NetListener() {
            override fun onFinish() { finished = true }
        })
        idleUntil { finished }
    }

    fun stop() = server.stop(0)
}

/** Records what a listener or callback hears. */
class Heard {
    val events: MutableList<String> = mutableListOf()
    val listener = object : ClassifyListener() {
        override fun success() { events += "success" }
        override fun error(s: String?) { events += "error" }
    }
    val callback = object : ResourceCallback() {
        override fun onShow() { events += "show" }
        override fun onClose() { events += "close" }
    }
}
