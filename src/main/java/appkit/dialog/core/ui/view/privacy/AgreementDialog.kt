/*
 * Shows a modal agreement dialog whose message ends with one tappable line per agreement name,
 * each opening its link in a viewer when tapped. Agreeing stores the agreementDialogIsClick flag
 * and then calls onAgree; disagreeing only calls onDisagree.
 */
package appkit.dialog.core.ui.view.privacy

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import appkit.prefs.core.PrefsStore
import appkit.util.core.ResourceLookup
import com.zj.bus.yunlian.R

object AgreementDialog {

    interface Listener {
        fun onAgree()
        fun onDisagree()
    }

    fun show(activity: Activity, listener: Listener) {
        val message = SpannableStringBuilder(activity.getString(R.string.agreement_message))
        val agreements = intArrayOf(R.string.privacy_agreement, R.string.user_agreement,
            R.string.sdk_list_agreement, R.string.detailed_list_agreement)
        for (id in agreements) {
            // Each name is stored under its resource name; the link is read when it is tapped,
            // since it may arrive after the dialog opens.
            val key = activity.resources.getResourceEntryName(id)
            // The start is taken after the newline, so the span covers only the name; for example,
            // a 40-character text plus the newline gives start 41.
            val start = message.append("\n").length
            message.append(activity.getString(id)).setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // With no link stored under the key, the tap does nothing.
                    ResourceLookup.get(key)?.let {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                    }
                }
            }, start, message.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Not cancelable, so neither back nor a tap outside can close it without a choice.
        val dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.agreement_title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.agree) { _, _ ->
                PrefsStore.put("agreementDialogIsClick", true)
                listener.onAgree()
            }
            .setNegativeButton(R.string.disagree) { _, _ -> listener.onDisagree() }
            .show()
        // Set after show(), when the message view exists; without this movement method the spans
        // would not react to taps.
        dialog.findViewById<TextView>(android.R.id.message).movementMethod = LinkMovementMethod.getInstance()
    }
}
