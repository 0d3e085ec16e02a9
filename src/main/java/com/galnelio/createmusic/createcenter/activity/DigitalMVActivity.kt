package com.galnelio.createmusic.createcenter.activity

import android.view.LayoutInflater
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.databinding.ActivityDigitalMvBinding
import com.galnelio.createmusic.utils.ReportUserUtil
import com.galnelio.createmusic.utils.ext.setOnSafeClick
import com.galnelio.createmusic.utils.mediapicker.MediaPicker
import com.galnelio.createmusic.utils.mediapicker.PickedMedia

/**
 * Picks the digital-human photo for a type 0 digital MV. The confirm button (tvConfirm) hands the photo
 * back to DigitalMvProductActivity through DigitalPictureEvent and closes (DigitalMvAction 2);
 * removing the photo posts an empty event (DigitalMvAction 1).
 */
class DigitalMVActivity : BaseActivity<ActivityDigitalMvBinding, BaseViewModel>() {

    companion object {
        const val defaultFlag = 0
    }

    /** Local path of the chosen photo; "" when none. */
    @JvmField
    var picturePath = ""

    override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun initData() {
        ReportUserUtil.reportUserEvent("DigitalMvFirst")
        binding.titleBar.setTitle("数字人形象照片")
        // A missing extra becomes "", which every check here treats as no photo.
        picturePath = intent.getStringExtra("key_main_photo") ?: ""

        if (picturePath.isNotEmpty()) {
            showPicture()
        } else {
            binding.pictureView.setIsAdd(true)
            binding.tvConfirm.isEnabled = false
            binding.tvConfirm.alpha = 0.3f
        }

        binding.pictureView.setOnSafeClick { DigitalMvAction(this, 0).invoke() }
        binding.pictureView.ivClose.setOnSafeClick { DigitalMvAction(this, 1).invoke() }
        binding.tvConfirm.setOnSafeClick { DigitalMvAction(this, 2).invoke() }
    }

    private fun showPicture() {
        binding.pictureView.showImage(picturePath)
        binding.tvConfirm.isEnabled = true
        binding.tvConfirm.alpha = 1f
    }

    @JvmField
    val mediaPicker = MediaPicker(
        activity = this,
        listener = object : MediaPicker.Listener {
            // Only the first picked item is used. An empty result keeps the current photo.
            override fun onPicked(result: ArrayList<PickedMedia>) {
                if (result.isNotEmpty()) {
                    picturePath = result[0].localPath
                    showPicture()
                }
            }
        }
    )

    override fun inflateBinding(inflater: LayoutInflater): ActivityDigitalMvBinding {
        return ActivityDigitalMvBinding.inflate(inflater)
    }
}
