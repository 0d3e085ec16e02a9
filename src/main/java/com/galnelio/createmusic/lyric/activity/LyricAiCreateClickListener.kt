/*
 * Handles clicks for the lyric creation screen, with the behaviour chosen by an action code:
 * toggling the accompaniment panel, backing out, finishing the lyric, or clearing the chosen
 * accompaniment. When fromWhere is 0, finishing validates the title and lyric and opens
 * publishing. For any other fromWhere, the saved project is returned to the caller as the activity
 * result.
 */
package com.galnelio.createmusic.lyric.activity

import android.app.Activity
import android.graphics.PorterDuff
import android.view.View
import androidx.core.content.ContextCompat
import com.galnelio.createmusic.R
import com.galnelio.createmusic.utils.ReportNewUserUtil
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.weight.CTMToast

class LyricAiCreateClickListener(private val activity: LyricAiCreateActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> activity.apply {
                mBinding.apply {
                    // Visibility is read before the selection flips, so the panel shows when the
                    // icon goes from selected to unselected.
                    topAccompanyView.visibility = if (mBinding.titleView.imgSelectAccompany.isSelected) View.VISIBLE else View.GONE
                    mBinding.titleView.imgSelectAccompany.isSelected = !mBinding.titleView.imgSelectAccompany.isSelected

                }
            }

            1 ->
                activity.apply {

                    // Ignores a rapid second tap so the sheet or finish does not run twice.
                    if (UiUtil.isFastDoubleClick()) return

                    // With fromWhere 0 the back tap offers the action sheet; any other value
                    // closes straight away.
                    if (fromWhere == 0) {
                        showActionSheet()
                    } else {
                        finish()
                    }
                }

            2 -> activity.apply {

                if (fromWhere == 0) {
                    val text = mBinding.titleView.editTextTitle.editableText.toString()
                    if (text.isEmpty()) {
                        CTMToast.showOtherStyledToast("给这首歌起个名字吧")
                        mBinding.titleView.editTextTitle.requestFocus()
                        return
                    }
                    // Splits on newlines and drops only trailing empty lines. "a\nb\nc\n\n" gives
                    // three lines and shows the toast, while blank lines in the middle still
                    // count.
                    val content =
                        mBinding.lyricEditText.editableText.toString().split("\n".toRegex())
                            .dropLastWhile { it.isEmpty() }
                    if (content.size < 4) {
                        CTMToast.showOtherStyledToast("至少要完成4句歌词才能完成一首歌")
                    } else {
                        saveLyric()
                        LyricPublishActivity.start(activity, lyricProject)
                        ReportNewUserUtil.reportEvent("freedomCreateLyricFinish")
                    }
                } else {
                    saveLyric()
                    // Puts the saved project into the activity's own intent under
                    // "key_lyric_project" and returns it as RESULT_OK.
                    val intent = intent
                    intent.putExtra("key_lyric_project", lyricProject)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }

            }

            else ->
                activity.apply {
                    // Resets the accompaniment panel to its unselected state, stopping the player
                    // before releasing it.
                    mBinding.topAccompanyView.binding.apply {
                        layoutUnselectAccompany.visibility = View.VISIBLE
                        viewAccompanyPlay.apply {
                            visibility = View.GONE
                            exoPlayer.exoPlayer?.stop()
                            exoPlayer.release()
                        }
                    }

                    // Tints the select icon grey to mark that no accompaniment is chosen.
                    mBinding.titleView.imgSelectAccompany.setColorFilter(
                        ContextCompat.getColor(activity, R.color.color_99),
                        PorterDuff.Mode.SRC_IN
                    )
                }


        }
    }
}
