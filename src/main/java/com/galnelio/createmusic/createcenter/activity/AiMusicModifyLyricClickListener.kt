/*
 * Handles the two buttons of the lyric editing screen. One button puts the selected lyric back
 * into the edit box. The other checks the user's tickets and then sends a partial edit task
 * through the activity's view model, using values read from the activity when the click happens.
 */
package com.galnelio.createmusic.createcenter.activity

import android.view.View

import com.galnelio.createmusic.createcenter.fragment.AiMusicRechargeFragment

class AiMusicModifyLyricClickListener(
    private val activity: AiMusicModifyLyricActivity,
    private val actionType: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Action 0 resets the editor, and any other value submits the edit.
        when (actionType) {
            0 -> {
                activity.binding.editLyric.setText(activity.selectedLyric)
            }

            else -> {
                val userInfo = activity.viewModel.userInfo.value
                // A null user or a null account skips this check, and only a ticket count of
                // exactly 0 opens the recharge dialog.
                if (userInfo != null && userInfo.userAccount?.sunoTicket == 0) {
                    AiMusicRechargeFragment.showDialog(activity.supportFragmentManager)
                    return
                }
                // If no model is loaded, nothing is sent; otherwise the edited text is spliced
                // into the whole lyric and into its surrounding context.
                activity.aiMusicModel?.let { model ->
                    val modifiedLyric =
                        activity.lyricsBeforeStart + activity.binding.editLyric.text + activity.lyricsAfterEnd
                    val localLyric =
                        activity.contextBeforeLyric + activity.binding.editLyric.text + activity.contextAfterLyric
                    val prompt = activity.binding.editLyric.getEditableText().toString()
                    // Times are converted from milliseconds to seconds, so 90500 becomes 90.5, and
                    // a null time becomes 0.
                    activity.viewModel.createEditPartTask(
                        activity,
                        localLyric,
                        modifiedLyric,
                        model.tags,
                        (activity.startTime ?: 0L) / 1000f,
                        (activity.endTime ?: 0L) / 1000f,
                        model.id,
                        activity.binding.editLyric.getEditableText().toString(),
                        activity.startIndex,
                        activity.endIndex
                    )
                }
            }
        }
    }

}
