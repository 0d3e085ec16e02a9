/*
 * Crops a picked image to the ratio passed in the intent and returns the path and MIME type of the
 * new file. The view model loads the image, and its bitmap LiveData hands the image to the crop
 * view along with that ratio. Its state LiveData drives the rest: the progress bar shows while
 * loading or saving, Complete finishes with the result, and Error shows a toast and finishes. The
 * confirm button goes to ActionClickListener with kind 7.
 */
package com.galnelio.createmusic.utils.mediapicker.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.galnelio.createmusic.databinding.ActivityImageCropBinding
import com.galnelio.createmusic.personal.dialog.ActionClickListener
import com.galnelio.createmusic.utils.mediapicker.viewmodel.ImageCropViewModel
import com.galnelio.createmusic.weight.CTMToast

/**
 * Crops one picked image to the requested ratio; the result carries the new file's path and type.
 */
class ImageCropActivity : AppCompatActivity() {
    lateinit var binding: ActivityImageCropBinding
    val viewModel: ImageCropViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImageCropBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.cancelView.setOnClickListener { finish() }
        binding.confirmView.setOnClickListener(ActionClickListener(this, 7))
        viewModel.bitmapLiveDataAlias.observe(this) {
            // A missing ratio extra gives 0f for that side.
            binding.cropView.setImage(it, intent.getFloatExtra(EXTRA_RATIO_X, 0f), intent.getFloatExtra(EXTRA_RATIO_Y, 0f))
        }
        // Complete and Error each close the screen; any other state only updates the progress bar.
        viewModel.stateLiveDataAlias.observe(this) { state ->
            binding.progressBar.visibility =
                if (state == ImageCropViewModel.State.Loading || state == ImageCropViewModel.State.Saving) View.VISIBLE else View.GONE
            when (state) {
                is ImageCropViewModel.State.Complete -> {
                    // The result reuses the input's path key, so callers read EXTRA_PATH for the
                    // cropped file.
                    setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_PATH, state.media.localPath).putExtra(EXTRA_MIME_TYPE, state.media.mimeType))
                    finish()
                }

                ImageCropViewModel.State.Error -> {
                    CTMToast.showOtherStyledToast("图片处理失败，请重试")
                    finish()
                }

                else -> Unit
            }
        }
        viewModel.load(intent.getStringExtra(EXTRA_PATH).orEmpty())
    }

    companion object {
        const val EXTRA_PATH = "path"
        const val EXTRA_MIME_TYPE = "mimeType"
        private const val EXTRA_RATIO_X = "ratioX"
        private const val EXTRA_RATIO_Y = "ratioY"

        /**
         * The ratio keys are private, so this is the only way to build a launch intent carrying a
         * crop ratio.
         */
        fun createIntent(context: Context, path: String, ratioX: Float, ratioY: Float): Intent =
            Intent(context, ImageCropActivity::class.java)
                .putExtra(EXTRA_PATH, path)
                .putExtra(EXTRA_RATIO_X, ratioX)
                .putExtra(EXTRA_RATIO_Y, ratioY)
    }
}
