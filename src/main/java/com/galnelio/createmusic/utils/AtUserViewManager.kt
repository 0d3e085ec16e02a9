/*
 * Connects an AtEditText to a mention-user list added at the bottom of the given RelativeLayout.
 * Keyboard and @-input events show, load, search or reset the list, and picking a user updates the
 * edit text. Each call adds a new list view and new listeners.
 */
package com.galnelio.createmusic.utils

import android.view.View
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentActivity

import com.galnelio.createmusic.common.model.AtUserModel
import com.galnelio.createmusic.common.view.AtEditText
import com.galnelio.createmusic.common.view.CommonAtUserView

object AtUserViewManager {
    /**
     * 关联  CommonAtUserView 和 AtEditText
     */
    @JvmStatic
    fun addAtEditText(activity: FragmentActivity, parentLayout: RelativeLayout, atEditText: AtEditText) {
        val commonAtUserView = CommonAtUserView(activity)
        val lp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // Pinning the list to the parent's bottom turns bottomMargin into its distance above that
        // edge, and the keyboard handler sets it to the keyboard height.
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        commonAtUserView.layoutParams = lp
        parentLayout.addView(commonAtUserView)

        //监听键盘状态
        val softKeyBoardListener = SoftKeyBoardListener(activity)
        softKeyBoardListener.listener = object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {

            override fun onKeyboardShown(softKeybordHeight: Int) {
                //键盘弹出
                commonAtUserView.visibility = View.VISIBLE
                // The same lp object is changed and then assigned again so the view lays out anew.
                // For example, an 800 px keyboard puts the list's bottom edge 800 px above the
                // parent's bottom.
                lp.bottomMargin = softKeybordHeight
                commonAtUserView.layoutParams = lp
            }

            // bottomMargin is left unchanged here and is updated only by the next keyboard-shown
            // event.
            override fun onKeyboardHidden() {
                //键盘收起
                commonAtUserView.reset()
            }
        }

        //监听对atEditText的操作（同时操作commonAtUserView）
        atEditText.setOnAtInputListener(object : AtEditText.OnAtInputListener {
            override fun onAtTyped() {
                commonAtUserView.loadUserList(activity, atEditText.atInfoList, false)
            }

            override fun onAtQueryChanged(content: String) {
                commonAtUserView.searchAtUsers(activity, atEditText.atInfoList, content, false)
            }

            override fun onAtCancelled() {
                //取消输入
                commonAtUserView.reset()
            }
        })

        //监听对commonAtUserView的操作（同时操作atEditText）
        commonAtUserView.setOnItemClickListener(object : CommonAtUserView.OnItemClickListener {
            override fun onUserSelected(user: AtUserModel, isSearch: Boolean) {
                if (isSearch) {
                    atEditText.insertAtUser(user)
                } else {
                    atEditText.removeAtUser(user)
                }
            }
        })
    }
}
