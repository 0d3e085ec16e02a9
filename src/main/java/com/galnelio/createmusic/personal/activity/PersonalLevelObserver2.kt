/*
 * LiveData observer for PersonalLevelActivity; mode 0 handles a main-role choice, and any other
 * mode handles a show/hide choice. Both modes read the levels from the view model's cached user
 * info and do nothing when that info or its levels are null. Mode 0 rewrites the isMajor flag of
 * every level and rebinds the item view at the same index, so the children of layoutItem must line
 * up one for one with levels.
 */
package com.galnelio.createmusic.personal.activity

import androidx.core.view.get
import androidx.lifecycle.Observer
import com.galnelio.createmusic.basemodel.UserInfo2Model

import com.galnelio.createmusic.personal.event.SelectIsShown
import com.galnelio.createmusic.personal.event.SelectMajor
import com.galnelio.createmusic.personal.view.PersonalLevelItemView

class PersonalLevelObserver2(private val activity: PersonalLevelActivity,private val mode: Int) : Observer<Any?>{
    override fun onChanged(value: Any?) {
        when(mode) {
            0 -> {//选择主身份
                val select = value as SelectMajor
                val userInfo = (activity.viewModel.userInfo.value as UserInfo2Model?)
                userInfo?.levels?.let {
                    for (index in 0 until it.size) {
                        val level = select.level
                        // Only levels whose role equals the chosen role get 1, and a null level
                        // clears them all to 0. Example: roles [A, B, C] with B chosen gives [0,
                        // 1, 0].
                        if (level != null && it[index].role == level.role) {
                            it[index].isMajor = 1
                        } else {
                            it[index].isMajor = 0
                        }
                        (activity.mBinding.layoutItem[index] as PersonalLevelItemView).bindLevel(it[index])
                    }
                    activity.mBinding.viewLevelInfo.setData(it)
                }

            }
            else -> {//选择是否展示
                val select = value as SelectIsShown
                val userInfo = (activity.viewModel.userInfo.value as UserInfo2Model?)
                userInfo?.levels?.let {
                    // Only the info view is redrawn from the current levels; the levels themselves
                    // are left as they are.
                    activity.mBinding.viewLevelInfo.setData(it)
                }
            }
        }

    }
}
