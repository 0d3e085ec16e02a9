/*
 * Runs the button actions of the presents create-song dialog, chosen by mode. Mode 0 closes the
 * dialog. Mode 1 requests a generated greeting for the entered name. Mode 2 checks both fields,
 * opens the simple create activity with them and closes the dialog. Any other mode returns the
 * presents id argument, or an empty string when none was passed.
 */
package com.galnelio.createmusic.createcenter.fragment

import com.galnelio.createmusic.createcenter.activity.CreateAiMusicSimpleActivity
import com.galnelio.createmusic.createcenter.activity.CreateAiMusicSource
import com.galnelio.createmusic.utils.ext.hideKeyboard
import com.galnelio.createmusic.weight.CTMToast

class PresentsCreateSongAction(val fragment: PresentsCreateSongDialogFragment, val mode: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (mode) {
            0 -> {
                fragment.dismissAllowingStateLoss()
                Unit
            }
            1 -> {
                // The text is trimmed, so input made only of spaces counts as empty and shows the
                // prompt.
                val nickname = fragment.binding.editNickname.getText()?.toString()?.trim() ?: ""
                if (nickname.isEmpty()) {
                    CTMToast.showOtherStyledToast("请输入对方称呼")
                } else {
                    fragment.viewModel.generateGreeting(fragment.presentsId, nickname)
                }
                Unit
            }
            2 -> {
                val nickname = fragment.binding.editNickname.getText()?.toString()?.trim() ?: ""
                val message = fragment.binding.editMessage.getText()?.toString()?.trim() ?: ""
                // The checks run in order, so when both fields are empty only the nickname prompt
                // appears.
                when {
                    nickname.isEmpty() -> {
                        CTMToast.showOtherStyledToast("请输入对方称呼")
                    }
                    message.isEmpty() -> {
                        CTMToast.showOtherStyledToast("请写下想对TA说的话")
                    }
                    else -> {
                        fragment.binding.editMessage.hideKeyboard()
                        // start() reads requireContext and presentsId before the dismissal that
                        // follows, while the fragment is still attached.
                        CreateAiMusicSimpleActivity.start(
                            fragment.requireContext(),
                            fragment.presentsId,
                            CreateAiMusicSource.PRESENTS,
                            nickname,
                            message
                        )
                        fragment.dismissAllowingStateLoss()
                    }
                }
                Unit
            }
            else -> fragment.getArguments()?.getString("arg_presents_id") ?: ""
        }
    }
}
