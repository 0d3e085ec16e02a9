/*
 * Bottom sheet with two buttons, chat and moments, each calling share with its own scene constant.
 * share reads the ShareModel back from the arguments and loads its cover with Glide as a 100×100
 * bitmap. On success or failure it calls send, which subclasses may override to choose another
 * kind of share. Because the Glide request is bound to this fragment, a load still running when
 * the fragment is destroyed is cleared and send is never called.
 */
package com.galnelio.createmusic.createcenter.dialog

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.base.BaseBottomDialogFragment
import com.galnelio.createmusic.common.model.ShareModel
import com.galnelio.createmusic.databinding.DialogFragmentShareH5Binding
import com.galnelio.createmusic.share.WeChatShareManager

/**
 * Shares a web page (hot news, hot joke, presents …) to a WeChat chat or to moments: the link is
 * [ShareModel.targetUrl], the thumbnail is loaded from [ShareModel.cover].
 */
open class ShareWebPageDialogFragment : BaseBottomDialogFragment<DialogFragmentShareH5Binding>() {

    companion object {
        /** WeChat scenes. */
        const val SCENE_SESSION = 0
        const val SCENE_TIMELINE = 1

        @JvmStatic
        fun show(fragmentManager: FragmentManager, shareModel: ShareModel) {
            ShareWebPageDialogFragment().apply {
                arguments = Bundle().apply { putParcelable("key_share_model", shareModel) }
            }.show(fragmentManager, "ShareWebPageDialogFragment")
        }
    }

    /**
     * Read again on every access; null when there are no arguments or the key is absent.
     */
    val shareModel: ShareModel?
        get() = arguments?.let { BundleCompat.getParcelable(it, "key_share_model", ShareModel::class.java) }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return DialogFragmentShareH5Binding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        binding.textWechatFriend.setOnClickListener { share(SCENE_SESSION) }
        binding.textWechatMoments.setOnClickListener { share(SCENE_TIMELINE) }
    }

    /** Loads the 100×100 thumbnail (the app icon when it fails), then sends the share. */
    fun share(scene: Int) {
        // Without a model nothing happens and the sheet stays open.
        val model = shareModel ?: return
        // Taken now because requireContext() would throw if the fallback ran after the fragment
        // detached.
        val appContext = requireContext().applicationContext
        // The target size makes Glide decode the cover at 100×100 rather than at its full size.
        Glide.with(this).asBitmap().load(model.cover).into(object : CustomTarget<Bitmap>(100, 100) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                send(model, resource, scene)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                // A failed load still shares, using the launcher icon as the thumbnail.
                send(model, BitmapFactory.decodeResource(appContext.resources, R.mipmap.ic_launcher), scene)
            }

            // The bitmap is passed straight on and never kept, so there is nothing to release.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    open fun send(model: ShareModel, thumb: Bitmap?, scene: Int) {
        WeChatShareManager.getInstance().shareWebpage(model.title, model.description, thumb, model.targetUrl, scene)
        // Dismissed right after the share is handed to the manager, without waiting for a result.
        dismissAllowingStateLoss()
    }
}
