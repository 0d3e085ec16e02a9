/*
 * Bottom sheet for choosing between two AI music models, tracked as 0 or 1 in currentModel. It
 * starts from the value passed through show's arguments and highlights the matching layout. Taps
 * switch the highlight and the value. A stored preference can dim the first option and block
 * selecting it. Confirming posts AiMusicExchangeModelEvent with the chosen value on LiveEventBus
 * and dismisses the sheet.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.fragment.BaseBottomDialogFragment
import com.galnelio.createmusic.createcenter.event.AiMusicExchangeModelEvent
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicExchangeModelViewModel
import com.galnelio.createmusic.databinding.DialogFragmentAiMusicExchangeModelBinding
import com.galnelio.createmusic.utils.CTMPreference
import com.galnelio.createmusic.utils.ext.onClick
import com.galnelio.createmusic.weight.CTMToast
import com.jeremyliao.liveeventbus.LiveEventBus

class AiMusicExchangeModelDialogFragment : BaseBottomDialogFragment<DialogFragmentAiMusicExchangeModelBinding, AiMusicExchangeModelViewModel>() {

    //0 suno 1 天工
    private var currentModel = 0

    override fun getViewModelClass(): Class<AiMusicExchangeModelViewModel> {
        return AiMusicExchangeModelViewModel::class.java
    }

    override fun initView(view: View) {
        super.initView(view)
        val args = arguments
        // If there are no arguments or no stored key, the value falls back to 0.
        currentModel = args?.getInt(KEY_CURRENT_MODEL, 0) ?: 0

        // Any value other than 0 highlights the second layout.
        if (currentModel == 0) {
            binding.layoutSuno.setBackgroundResource(R.drawable.bg_ai_music_exchange_model_item_selected)
            binding.layoutTiangong.setBackgroundResource(R.drawable.bg_ai_music_exchange_model_item)
        } else {
            binding.layoutSuno.setBackgroundResource(R.drawable.bg_ai_music_exchange_model_item)
            binding.layoutTiangong.setBackgroundResource(R.drawable.bg_ai_music_exchange_model_item_selected)
        }

        // The flag is read once here and captured by the click lambda below, so a preference
        // change while the sheet is open has no effect until it is reopened.
        val isCloseSuno = CTMPreference.getBoolean("KEY_IS_CLOSE_SUNO", false)
        if (isCloseSuno) {
            binding.layoutSuno.alpha = 0.5f
        } else {
            binding.layoutSuno.alpha = 1f
        }

        binding.layoutSuno.onClick {
            // When the flag is set, the tap only shows a toast and leaves currentModel and the
            // highlight unchanged.
            if (isCloseSuno) {
                CTMToast.show("该模型正在升级中，暂停使用，非常抱歉")
            }else {
                binding.layoutSuno.setBackgroundResource(R.drawable.bg_ai_music_exchange_model_item_selected)
                binding.layoutTiangong.setBackgroundResource(R.drawable.bg_ai_music_exchange_model_item)
                currentModel = 0
            }
        }

        binding.layoutTiangong.onClick {
            binding.layoutSuno.setBackgroundResource(R.drawable.bg_ai_music_exchange_model_item)
            binding.layoutTiangong.setBackgroundResource(R.drawable.bg_ai_music_exchange_model_item_selected)
            currentModel = 1
        }

        binding.textSure.onClick {
            // The posted value is whatever currentModel holds at confirm time, including the
            // initial argument if the user never tapped an option.
            LiveEventBus.get(AiMusicExchangeModelEvent::class.java).post(AiMusicExchangeModelEvent(currentModel))
            // The state-loss variant avoids an exception if the dismiss happens after the host has
            // saved its state.
            dismissAllowingStateLoss()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): DialogFragmentAiMusicExchangeModelBinding {
        return DialogFragmentAiMusicExchangeModelBinding.inflate(inflater)
    }

    companion object {
        private const val KEY_CURRENT_MODEL = "key_current_model"
        /**
         * The selection is passed through fragment arguments rather than a constructor, so
         * initView can read it back. The fragment tag is the class's simple name.
         */
        fun show(manager: FragmentManager, currentModel: Int) {
            val fragment = AiMusicExchangeModelDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_CURRENT_MODEL, currentModel)
                }
            }
            fragment.show(manager, AiMusicExchangeModelDialogFragment::class.java.simpleName)
        }
    }

}
