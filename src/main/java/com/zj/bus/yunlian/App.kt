package com.zj.bus.yunlian

import android.app.Application
import sdk.runtime.app.base.ads.AdLoadRequest

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // The ad library reads its context from here, so it is set before anything else runs.
        AdLoadRequest.context = this
    }
}
