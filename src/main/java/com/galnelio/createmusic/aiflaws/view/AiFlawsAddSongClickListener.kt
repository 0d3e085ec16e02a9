/*
 * Handles a click on an add-song view by its mode: mode 0 opens an action sheet with two choices,
 * whose selection goes to an action listener bound to the same view, and any other mode calls the
 * view's delete callback if set.
 */
package com.galnelio.createmusic.aiflaws.view

import android.view.View
import com.galnelio.createmusic.utils.ext.findActivity
import com.galnelio.createmusic.weight.CTMActionSheet

class AiFlawsAddSongClickListener(addSongView: AiFlawsAddSongView, mode: Int) : View.OnClickListener {
    private val addSongView: AiFlawsAddSongView = addSongView
    val mode: Int = mode
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // When no activity can be found from the view's context, the click does nothing.
                val activity = addSongView.context.findActivity() ?: return
                val sheet = CTMActionSheet.Builder(activity)
                sheet.setItemsArray(
                    "本地上传",
                    "从生成的作品添加",
                )
                sheet.listener = AiFlawsAddSongActionListener(addSongView)
                sheet.showSheet()
            }
            else -> addSongView.onDeleteClick?.invoke()
        }
    }
}
