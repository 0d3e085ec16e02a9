/*
 * Lets the user pick one photo, previews it, and passes the creation flow to helper callbacks
 * built around this fragment. A pick from mediaPicker goes to onPictureSelect, which stores
 * picturePath and replaces the upload icon with a rounded, center-cropped preview. Results from
 * the shared view model and fragment results are each routed to a callback object that receives
 * this fragment and a mode number. Fields such as picturePath, modelVersion and the binding are
 * public, so those objects, including PictureUploadListener, can read them.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicPictureViewModel
import com.galnelio.createmusic.databinding.FragmentAiMusicPictureBinding
import com.galnelio.createmusic.utils.ext.dpToPx
import com.galnelio.createmusic.utils.ext.hideView
import com.galnelio.createmusic.utils.ext.showView
import com.galnelio.createmusic.utils.mediapicker.MediaPicker
import com.galnelio.createmusic.utils.mediapicker.PickedMedia

/**
 * 照片写歌
 * AI Music Creation Fragment
 */
class AiMusicPictureFragment(

) : BaseFragment<FragmentAiMusicPictureBinding>()  {


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding = FragmentAiMusicPictureBinding.inflate(inflater)

    override fun onInitData(savedInstanceState: Bundle?) {
        initPictureChoose()
        // requestApplyInsets makes the system dispatch insets again, so the listener just
        // installed gets the current insets even if they were already dispatched to this view.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.root, AiMusicPictureActionListener(this@AiMusicPictureFragment))
        ViewCompat.requestApplyInsets(binding!!.root)
    }

    override fun initViewModel() {
        // The view model is scoped to the activity, so its results outlive this fragment's view;
        // observing with viewLifecycleOwner removes these observers when the view is destroyed.
        // Both streams use the same callback type, with mode 0 for upload tokens and mode 1 for
        // work tasks.
        viewModel.uploadTokenResult.observe(viewLifecycleOwner) {
            PictureCreateCallback(this, 0).invoke(it)
        }
        // The three fragment-result keys map to AiMusicPictureCallback modes 0, 1 and 2; another
        // screen posting under these keys drives create, delete and model change here.
        setFragmentResultListener("picture_click_create", AiMusicPictureCallback(this, 0))
        setFragmentResultListener("picture_click_delete", AiMusicPictureCallback(this, 1))
        setFragmentResultListener("picture_model_change", AiMusicPictureCallback(this, 2))
        viewModel.workTaskResult.observe(viewLifecycleOwner) {
            PictureCreateCallback(this, 1).invoke(it)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The listener is set after super has restored view state, so restoring the switch's
        // checked state does not fire it.
        binding!!.privateSwitch.setOnCheckedChangeListener(AiMusicCheckedListener(this, 1))
    }

    //模型版本
    var modelVersion = "v1"

    private fun initPictureChoose() {
        // All three click targets share one listener type; the mode 0, 1 or 2 tells the upload
        // area, the refresh icon and the text field apart.
        binding!!.layoutUploadPicture.setOnClickListener( PictureChooseClickListener(this, 0))
        binding!!.ivRefreshPicture.setOnClickListener( PictureChooseClickListener(this, 1))
        binding!!.edit.setOnClickListener( PictureChooseClickListener(this, 2))

    }

    private fun onPictureSelect(uri: String?) {
        // A null path is ignored, and the previous picture and picturePath stay as they were.
        if (uri == null) return
        picturePath = uri
        binding?.let {
            hideView(it.ivUploadPictureIcon)
            showView(it.ivSelectedPicture)
            showView(it.viewPictureGradient)
            showView(it.ivRefreshPicture)
            Glide.with(it.ivSelectedPicture)
                .load(uri)
                // 统一圆角和裁剪
                .apply(
                    RequestOptions().transform(
                        CenterCrop(),
                        RoundedCorners(12.dpToPx())
                    )
                )
                .into(it.ivSelectedPicture)
        }
    }
    /**
     * 提交图片
     * */
    @JvmField
    var picturePath: String? = null

    @JvmField
    val mediaPicker = MediaPicker(this, object : MediaPicker.Listener {
        override fun onPicked(result: ArrayList<PickedMedia>) {
            // Only the first picked item is used; an empty result leaves the selection unchanged.
            val uri = result.firstOrNull() ?: return
            onPictureSelect(uri.localPath)
        }
    })
    companion object {
        @JvmStatic
        fun trackPictureEvent(event: String?) {
            AnalyticsTracker.trackEvent("照片写歌", event, category = "AI写歌创作页")
        }
    }

    var isCustomMode = false
    var currentIndex = 0
    val viewModel: AiMusicPictureViewModel by activityViewModels()


}
