package com.galnelio.createmusic.createcenter.activity

import android.view.LayoutInflater

import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.databinding.ActivityDigitalMvBinding
import com.galnelio.createmusic.utils.ReportUserUtil
import com.galnelio.createmusic.utils.ext.setOnSafeClick
import com.galnelio.createmusic.utils.mediapicker.MediaPicker
import com.galnelio.createmusic.utils.mediapicker.PickedMedia

class DigitalMVActivity : BaseActivity<ActivityDigitalMvBinding, BaseViewModel>() {
    private var mainPhotoPath = ""

    override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun initData() {
        ReportUserUtil.reportUserEvent("DigitalMvFirst")
        // A missing extra becomes "", which every check here treats as no cover.
        mainPhotoPath = intent.getStringExtra("key_main_photo") ?: ""

        // 如果已有封面，显示并允许下一步
        if (mainPhotoPath.isNotEmpty()) {
            binding.c.showImage(mainPhotoPath)
            binding.b.isEnabled = true
            binding.b.alpha = 1f
        }

        binding.c.setOnSafeClick {
            mediaPicker.pickSingleMedia()
        }
        // Undoes what showImage/onPicked set: the path goes back to "" and next is disabled at
        // half alpha, so next can't fire with an empty path.
        binding.c.ivClose.setOnSafeClick {
            mainPhotoPath = ""
            binding.c.isEnabled = false
            binding.c.setIsAdd(false)
            binding.b.isEnabled = false
            binding.b.alpha = 0.5f
        }
        binding.b.setOnSafeClick {
            NavigatorManager.toDigitalMultiAngleMV(mainPhotoPath)
        }
    }

    private val mediaPicker = MediaPicker(
        activity = this,
        listener = object : MediaPicker.Listener {
            // Only the first picked item is used. An empty result keeps the current cover and
            // button state.
            override fun onPicked(result: ArrayList<PickedMedia>) {
                if (result.isNotEmpty()) {
                    mainPhotoPath = result[0].localPath
                    binding.c.showImage(mainPhotoPath)
                    binding.b.isEnabled = true
                    binding.b.alpha = 1f
                }
            }
        }
    )

    override fun inflateBinding(inflater: LayoutInflater): ActivityDigitalMvBinding {
        return ActivityDigitalMvBinding.inflate(inflater)
    }

    companion object {
        private const val DEFAULT_FLAG9 = 0
    }
}
