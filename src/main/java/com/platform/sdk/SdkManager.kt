package com.platform.sdk

import appkit.util.core.ChannelHelper
import com.lorretec.basis.fore.ent.BasisBuilder
import com.zj.bus.yunlian.R
import sdk.runtime.app.base.ads.AdLoadRequest

class SdkManager private constructor() {

    fun getSdk(): Any = this

    /** Runs after the agreement; the ad library keeps these settings for later starts. */
    fun start() {
        val context = AdLoadRequest.context
        BasisBuilder.instance()
            .setApp_channel(ChannelHelper.getChannel(context))
            .setGromoreId(context.getString(R.string.gromore_app_id))
            .setValues()
    }

    companion object {
        val instance = SdkManager()
    }
}
