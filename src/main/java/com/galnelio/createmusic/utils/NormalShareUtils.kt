/*
 * Shares a present's title and description as plain text through the system chooser.
 */
package com.galnelio.createmusic.utils

import android.content.Context
import android.content.Intent
import com.galnelio.createmusic.createcenter.model.PresentsModel

/** Shares through the system share sheet. */
class NormalShareUtils {
    fun shareOther(context: Context, presents: PresentsModel?) {
        // Null and empty parts are dropped and the rest joined by a newline. Title "A" with
        // description "" gives "A"; with both missing, the text is empty.
        val text = listOfNotNull(presents?.title, presents?.description).filter { it.isNotEmpty() }.joinToString("\n")
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // No FLAG_ACTIVITY_NEW_TASK is set, so context needs to be an Activity.
        context.startActivity(Intent.createChooser(intent, "分享到"))
    }
}
