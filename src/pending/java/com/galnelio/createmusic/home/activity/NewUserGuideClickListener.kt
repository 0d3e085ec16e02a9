/*
 * Handles clicks on the new-user guide screen. Mode 0 fades the first guide screen out while
 * fading the guide container in over 500 ms. Any other mode steps through the guide, using each
 * hint's alpha as its state: while hintFirst is at 0 it fades in and step one gives way to step
 * two; then hintSecond does the same for step two and step three. Once both hints are showing, the
 * next click opens the finish dialog.
 */
package com.galnelio.createmusic.home.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.galnelio.createmusic.R
import com.galnelio.createmusic.home.adapter.DispatchClickListener
import com.galnelio.createmusic.home.dialog.NewUserGuideFinishDialog

/**
 * 新手引导页的点击事件：mode 为 0 时淡出首屏并显示引导内容，
 * 其余情况依次显示提示，全部显示后弹出引导完成弹窗
 * */
class NewUserGuideClickListener(val activity: NewUserGuideActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val j: Int
        when(mode) {
            0 -> {
                j = NewUserGuideActivity.guideFlag
                val set = AnimatorSet()
                val animFirstGuide = ObjectAnimator.ofFloat(activity.getBinding().guideFirst, "alpha", 1f, 0f)
                val animShowView = ObjectAnimator.ofFloat(activity.getBinding().guideContainer, "alpha", 0f, 1f)
                set.duration = 500
                // play(...).with(...) runs both fades at the same time, so the two screens
                // cross-fade.
                set.play(animFirstGuide).with(animShowView)
                set.start()
                // The listener is attached after start() and receives the activity.
                set.addListener(
                    InitViewAnimatorListener(activity))
            }
            else -> {
                j = NewUserGuideActivity.guideFlag
                // A hint counts as not yet shown only while its alpha is exactly 0; once its fade
                // starts, the next click goes on to the next branch.
                if (activity.getBinding().guideContainer.getBinding().hintFirst.alpha == 0f) {
                    val animFirstHint = ObjectAnimator.ofFloat(
                        activity.getBinding().guideContainer.getBinding().hintFirst,
                        "alpha",
                        0f,
                        1f
                    )
                    animFirstHint.duration = 500
                    animFirstHint.start()
                    activity.getBinding().guideContainer.getBinding().layoutStepFirst.layoutParent.visibility = View.GONE
                    activity.getBinding().guideContainer.getBinding().layoutStepSecond.layoutParent.visibility = View.VISIBLE
                } else {
                    if (activity.getBinding().guideContainer.getBinding().hintSecond.alpha == 0f) {
                        val animSecondHint = ObjectAnimator.ofFloat(
                            activity.getBinding().guideContainer.getBinding().hintSecond,
                            "alpha",
                            0f,
                            1f
                        )
                        animSecondHint.duration = 500
                        animSecondHint.start()
                        activity.getBinding().guideContainer.getBinding().layoutStepSecond.layoutParent.visibility = View.GONE
                        activity.getBinding().guideContainer.getBinding().layoutStepThird.layoutParent.visibility = View.VISIBLE
                    } else {
                        val finishDialog = NewUserGuideFinishDialog(activity)
                        val window = finishDialog.window
                        if (window != null) {
                            // ColorDrawable(0) makes the window background fully transparent, so
                            // only the dialog layout is drawn.
                            window.setBackgroundDrawable(ColorDrawable(0))
                        }
                        // The content view must be set before findViewById, or tvSeeNow would not
                        // be found.
                        finishDialog.setContentView(R.layout.dialog_new_user_guide_finish)
                        val tvSeeNow = finishDialog.findViewById<AppCompatTextView>(R.id.tvSeeNow)
                        if (tvSeeNow != null) {
                            // The "see now" button hands the dialog and the activity to
                            // DispatchClickListener with mode 1.
                            tvSeeNow.setOnClickListener(DispatchClickListener(finishDialog, activity, 1))
                        }
                        finishDialog.show()
                    }
                }
            }
        }
    }
}
