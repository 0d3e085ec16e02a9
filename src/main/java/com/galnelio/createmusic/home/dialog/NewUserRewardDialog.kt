/*
 * Shows the new-user reward layout in a dialog that closes only through its two image buttons,
 * because back press and outside touch are disabled. Tapping the pay image runs the optional
 * callback before dismissing, while the close image only dismisses.
 */
package com.galnelio.createmusic.home.dialog

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatImageView
import com.galnelio.createmusic.R
import com.galnelio.createmusic.home.helper.RewardDialogFunction

class NewUserRewardDialog(
    context: Context,
    val callback: RewardDialogFunction?
) : AppCompatDialog(context, R.style.AppDialogFadeTheme) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_new_user_reward)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<AppCompatImageView>(R.id.image_pay)?.setOnClickListener {
            // Plan 1 starts the AI music screen from the reward; either way the dialog closes.
            callback?.invoke()
            dismiss()
        }
        findViewById<AppCompatImageView>(R.id.image_close)?.setOnClickListener {
            dismiss()
        }
    }
}
