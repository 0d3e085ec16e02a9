/*
 * Turns a tap in the chorus-select dialog into a recording session: with branch 0 it builds a
 * chorus project from the work's accompaniment and its recorded tracks, and with any other branch
 * it builds a cover project from the whole work. Both paths start RecordingActivity through its
 * VIP check, using the dialog's context, and then dismiss the dialog. A cover of a work whose
 * accompaniment type is 1 or 2 is refused with a toast instead, but the dialog still closes.
 */
package com.galnelio.createmusic.work.fragment

import android.view.View
import com.galnelio.createmusic.basemodel.SongModel
import com.galnelio.createmusic.common.model.WorkInfo2Model
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.activity.RecordingActivity
import com.galnelio.createmusic.work.model.WorkProject

/**
 * branch 0 starts a chorus recording of the work, any other value starts a cover recording.
 */
class ChorusSelectClickListener(private val workInfo: WorkInfo2Model, private val dialogFragment: WorkChorusSelectDialogFragment, private val branch: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (branch == 0) {
            // The chorus project gets a dummy song made from the work's accompaniment, an empty
            // third argument and the value 2, where the cover project passes the work id and no
            // fourth argument.
            val project = WorkProject(
                workInfo.lyric,
                SongModel.createDummySong(workInfo.song.accompany),
                "",
                2
            )
            project.workDataTransform(
                workInfo.data,
                workInfo.voice,
                workInfo.harmony0, workInfo.harmony1, workInfo.harmony2, workInfo.harmony3
            )
            // Originators become a comma-joined list with the work's author first, then each
            // listed originator in order; author 7 with originators 3 and 9 gives "7,3,9". A null
            // list leaves just the author.
            project.originators = workInfo.work.user.id
            if (workInfo.work.originators != null) {
                for (originator in workInfo.work.originators!!) {
                    project.originators = project.originators + "," + originator.id
                }
            }
            RecordingActivity.startWithVipCheck(
                dialogFragment.requireContext(),
                project
            )
            dialogFragment.dismissAllowingStateLoss()
            // The return keeps this path from reaching the dismiss call at the end, so the dialog
            // is dismissed exactly once.
            return
        }
        // Accompaniment types 1 and 2 block covering: only the toast is shown, no project is built
        // and nothing is started.
        if (workInfo.song.accompany.accompanyType == 2 || workInfo.song.accompany.accompanyType == 1) {
            CTMToast.showOtherStyledToast("\u4E13\u5C5E\u4F34\u594F\u4E0D\u652F\u6301\u7FFB\u5531")
        } else {
            val coverProject =
                WorkProject(
                    workInfo.lyric,
                    WorkProject.workInfoChangeSong(workInfo),
                    workInfo.id
                )
            RecordingActivity.startWithVipCheck(
                dialogFragment.requireContext(),
                coverProject
            )
        }
        dialogFragment.dismissAllowingStateLoss()
    }
}
