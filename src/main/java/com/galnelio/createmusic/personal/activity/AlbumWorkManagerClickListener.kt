/*
 * Handles the buttons of the album work manager. Action 0 returns the full work list to the caller
 * under key_album_work_list and closes the screen. Action 1 toggles select-all, and any other
 * action deletes the selected works. Each change is applied to both getWorks() and adapter.data,
 * and then the adapter is redrawn and refreshCount is called.
 */
package com.galnelio.createmusic.personal.activity

import android.app.Activity
import android.content.Intent
import android.view.View

class AlbumWorkManagerClickListener(
    val activity: AlbumWorkManagerActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                activity.setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra(
                        "key_album_work_list",
                        activity.getWorks()
                    )
                )
                activity.finish()
            }

            1 -> {
                // The flag is flipped first, and every item is then set to its new value. Items
                // chosen one by one are overwritten, not inverted.
                activity.allSelected = !activity.allSelected

                activity.getWorks().forEach {
                    it.isSelect = activity.allSelected
                }
                // adapter.data may hold null entries, hence the safe call.
                activity.adapter.data.forEach {
                    it?.isSelect = activity.allSelected
                }
                activity.adapter.notifyDataSetChanged()
                activity.refreshCount()
            }

            else -> {
                // The selected works are collected before any removal, and the same objects are
                // then removed from both lists.
                val needDeletedList = activity.getWorks().filter {
                    it.isSelect
                }.toList()
                if (needDeletedList.isEmpty()) {
                    return
                }
                activity.getWorks().removeAll(needDeletedList)
                activity.adapter.data.removeAll(needDeletedList)
                activity.adapter.notifyDataSetChanged()
                activity.refreshCount()
                // Deleting every work returns the empty list as the result and closes the screen,
                // the same result that action 0 gives.
                if (activity.getWorks().isEmpty()) {
                    activity.setResult(
                        Activity.RESULT_OK,
                        Intent().putExtra(
                            "key_album_work_list",
                            activity.getWorks()
                        )
                    )
                    activity.finish()
                }
            }
        }
    }
}
