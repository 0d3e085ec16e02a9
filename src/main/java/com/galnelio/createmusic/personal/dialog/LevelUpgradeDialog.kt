/*
 * Shows a non-cancellable level-up dialog with a halo and a ring that pulse and spin without end,
 * started as soon as the dialog is built. bindUserInfo fills in the user's round head photo and
 * major level. Tapping tv_continue is the only way the dialog is dismissed. The views are looked
 * up as nullable, so a layout missing any of them leaves that part unanimated or unbound instead
 * of crashing.
 */
package com.galnelio.createmusic.personal.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.galnelio.createmusic.R
import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.common.view.CommonLevelView
import com.galnelio.createmusic.utils.GlideUtil

class LevelUpgradeDialog(
    context: Context
) : AppCompatDialog(context) {
    private val headImage: AppCompatImageView?
    private val levelView: CommonLevelView?

    init {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With back and outside touches both blocked, only tv_continue closes the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // The content must be set before the findViewById calls below; otherwise they return null.
        setContentView(R.layout.dialog_level_upgrade)
        headImage = findViewById<AppCompatImageView?>(R.id.iv_head)
        val halo = findViewById<AppCompatImageView?>(R.id.iv_halo)
        halo?.alpha = 0.6f

        val ring = findViewById<AppCompatImageView?>(R.id.iv_ring)
        levelView = findViewById<CommonLevelView?>(R.id.view_level_data)

        val haloAnimatorSet = AnimatorSet().apply {
            // Each animator shares the set's 16000ms duration, so the halo scale swings 0.85→0.7
            // and back twice per cycle.
            val scaleX = ObjectAnimator.ofFloat(halo, "scaleX", 0.85f, 0.7f, 0.85f, 0.7f, 0.85f).apply {
                repeatCount = ValueAnimator.INFINITE
            }
            val scaleY = ObjectAnimator.ofFloat(halo, "scaleY", 0.85f, 0.7f, 0.85f, 0.7f, 0.85f).apply {
                repeatCount = ValueAnimator.INFINITE
            }
            // The halo turns one full counter-clockwise circle every 16 seconds while the ring
            // below turns clockwise every 10, so the two drift against each other.
            val rotation = ObjectAnimator.ofFloat(halo, "rotation", 0f, -360f).apply {
                repeatCount = ValueAnimator.INFINITE
            }
            duration = 16000
            interpolator = LinearInterpolator()
            play(scaleX).with(scaleY).with(rotation)
        }
        haloAnimatorSet.start()

        val ringAnimatorSet = AnimatorSet().apply {
            // The ring pulses between full size and 0.8, larger than the halo's range, and loops
            // forever like the halo.
            val scaleX = ObjectAnimator.ofFloat(ring, "scaleX", 1f, 0.8f, 1f, 0.8f, 1f).apply {
                repeatCount = ValueAnimator.INFINITE
            }
            val scaleY = ObjectAnimator.ofFloat(ring, "scaleY", 1f, 0.8f, 1f, 0.8f, 1f).apply {
                repeatCount = ValueAnimator.INFINITE
            }
            val rotation = ObjectAnimator.ofFloat(ring, "rotation", 0f, 360f).apply {
                repeatCount = ValueAnimator.INFINITE
            }
            duration = 10000
            interpolator = LinearInterpolator()
            play(scaleX).with(scaleY).with(rotation)
        }
        ringAnimatorSet.start()

        val tvContinue = findViewById<AppCompatTextView?>(R.id.tv_continue)
        tvContinue?.setOnClickListener(View.OnClickListener {
            dismiss()
        })
    }

    fun bindUserInfo(userInfo: UserInfo2Model) {
        GlideUtil.loadCircleImage(context, userInfo.user.headPhoto, headImage)
        // Every level with isMajor == 1 is applied in turn, so if several are major the last one
        // shows; if none is, levelView keeps whatever it showed before.
        for (index in userInfo.levels) {
            if (index.isMajor == 1) {
                levelView?.setLevelData(index)
            }
        }

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
