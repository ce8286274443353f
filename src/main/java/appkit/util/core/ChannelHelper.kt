package appkit.util.core

import android.content.Context
import android.content.pm.PackageManager

object ChannelHelper {

    /** The build's channel, from the manifest's CHANNEL meta-data. */
    fun getChannel(context: Context): String? =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("CHANNEL")
}
