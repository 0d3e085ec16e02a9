/*
 * Acts as the callback for the task center screen, with three roles chosen by the type code. Type
 * 0 renders daily task info: the combo count, seven award slots, the unlocked range of the task
 * list, and the bottom receive bar. Type 1 opens the rule dialog. Any other type puts the receive
 * button into its claimed state.
 */
package com.galnelio.createmusic.createcenter.activity

import com.galnelio.createmusic.createcenter.dialog.TaskCenterDescribeDialog
import com.galnelio.createmusic.createcenter.model.DailyTaskInfoModel
import com.galnelio.createmusic.createcenter.model.TextTaskCenterModel
import com.galnelio.createmusic.utils.ext.hide
import com.galnelio.createmusic.utils.ext.show

@Suppress("DEPRECATION")
class TaskCenterCallback(
    @JvmField val activity: TaskCenterActivity,
    @JvmField val type: Int
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        when (type) {
            0 -> {
                it as DailyTaskInfoModel
                activity.binding.comboView.setData(it.comboNum)
                val list = it.awardList
                // The seven slots are bound by fixed 1-based positions; getOrNull hands null to
                // slots past the list's end, so with five awards, slots 6 and 7 get null.
                activity.binding.award1.bindAward(list.getOrNull(0), 1, it.todayDayNum, it.isReceivedAward)
                activity.binding.award2.bindAward(list.getOrNull(1), 2, it.todayDayNum, it.isReceivedAward)
                activity.binding.award3.bindAward(list.getOrNull(2), 3, it.todayDayNum, it.isReceivedAward)
                activity.binding.award4.bindAward(list.getOrNull(3), 4, it.todayDayNum, it.isReceivedAward)
                activity.binding.award5.bindAward(list.getOrNull(4), 5, it.todayDayNum, it.isReceivedAward)
                activity.binding.award6.bindAward(list.getOrNull(5), 6, it.todayDayNum, it.isReceivedAward)
                activity.binding.award7.bindAward(list.getOrNull(6), 7, it.todayDayNum, it.isReceivedAward)
                // Tasks up to today's day count as unlocked in the list.
                activity.adapter.unlockedCount = it.todayDayNum
                // A full refresh is needed because the change in unlockedCount alters how every
                // row shows its locked state.
                activity.adapter.notifyDataSetChanged()
                // The bottom bar appears once today's task is finished or its reward was taken,
                // and stays hidden otherwise.
                if (it.isFinishTodayTask || it.isReceivedAward) {
                    activity.binding.layoutBottom.show()
                    // todayDayNum is 1-based, so day 3 shows the detail of awardList[2].
                    activity.binding.awardDetailText.text = "今日任务奖励:${it.awardList.getOrNull(it.todayDayNum - 1)?.detail}"
                    // A claimed reward shows a dimmed, disabled button; an unclaimed one shows an
                    // active button at full opacity.
                    if (it.isReceivedAward) {
                        activity.binding.receiveButton.text = "已领取"
                        activity.binding.receiveButton.alpha = 0.3f
                        activity.binding.receiveButton.isEnabled = false
                    } else {
                        activity.binding.receiveButton.text = "领取"
                        activity.binding.receiveButton.alpha = 1f
                        activity.binding.receiveButton.isEnabled = true
                    }
                } else {
                    activity.binding.layoutBottom.hide()
                }
            }
            1 -> {
                it as TextTaskCenterModel
                val dialog = TaskCenterDescribeDialog(activity)
                // The dialog has one content text: the rule, then its details.
                dialog.findViewById<android.widget.TextView>(com.galnelio.createmusic.R.id.tv_content)?.text =
                    listOf(it.taskCenterRule, it.taskCenterRuleDetail)
                        .filter { part -> !part.isNullOrBlank() }
                        .joinToString("\n\n")
                dialog.show()
            }
            else -> {
                activity.binding.receiveButton.text = "已领取"
                activity.binding.receiveButton.alpha = 0.3f
                activity.binding.receiveButton.isEnabled = false
            }
        }
    }
}
