/*
 * Bottom dialog that shows share options for an album passed in its arguments and, when the
 * current user owns it, adds privacy and delete actions. initView builds the layout from albumInfo
 * and the session user; the actions go to ShareAlbumViewModel, whose delete and privacy results,
 * observed in initData, close the dialog.
 */
package com.galnelio.createmusic.personal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.common.base.BaseBottomDialogFragment
import com.galnelio.createmusic.common.helper.ShareDialogHelper
import com.galnelio.createmusic.common.model.ShareBottomItemModel
import com.galnelio.createmusic.common.model.ShareModel
import com.galnelio.createmusic.createcenter.model.AlbumInfoModel
import com.galnelio.createmusic.databinding.FragmentShareAlbumBinding
import com.galnelio.createmusic.personal.viewmodel.ShareAlbumViewModel
import com.galnelio.createmusic.weight.CTMAlert

class ShareAlbumDialogFragment : BaseBottomDialogFragment<FragmentShareAlbumBinding>() {

    companion object {
        /**
         * Same key that FragmentArgSupplier reads for its default selector, so the two must stay
         * in step.
         */
        private const val KEY_ALBUM_INFO = "key_album_info"
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        return FragmentShareAlbumBinding.inflate(inflater)
    }

    val viewModel:ShareAlbumViewModel  by viewModels()
    /**
     * Read once on first access; null when arguments are absent or the stored value is not an
     * AlbumInfoModel.
     */
    val albumInfo by lazy { arguments?.getSerializable(KEY_ALBUM_INFO) as? AlbumInfoModel }
    private val bottomItems = arrayListOf<ShareBottomItemModel>()

    override fun initView() {
        // Owner check: only when the album's user id equals the session user id are the divider
        // and the action row shown.
        if (albumInfo?.album?.user?.id == UserSessionManager.getInstance().getUserId()) {
            binding.viewLine.visibility = View.VISIBLE
            binding.layoutBottom.visibility = View.VISIBLE

            // The label offers the opposite state: a private album gets "公开", a public one "私密",
            // and both items use type 10.
            if (albumInfo?.album?.isPrivate == true) {
                bottomItems.add(ShareBottomItemModel(10, "公开", R.drawable.share_reset_privat))
            } else {
                bottomItems.add(ShareBottomItemModel(10, "私密", R.drawable.share_privat_modulus))
            }

            bottomItems.add(ShareBottomItemModel(5, "删除", R.drawable.share_album_delete))

            ShareDialogHelper.addItemsToLayout(
                requireContext(),
                binding.layoutBottom,
                bottomItems,
                object : ShareDialogHelper.OnItemClickListener {
                    override fun onItemClick(itemModel: ShareBottomItemModel) {
                        when(itemModel.type){
                            5 -> {
                                CTMAlert(requireContext()).apply {
                                    title = "删除"
                                    message = "确认要删除这首专辑吗?"
                                    confirmText = "删除"
                                    // The alert asks for confirmation before deleting; the handler
                                    // receives this fragment.
                                    confirmListener = ProfileListClickHandler(this@ShareAlbumDialogFragment)
                                    show()
                                }
                            }

                            10 -> {
                                // The current isPrivate is passed unchanged, so the view model
                                // gets the state from before the toggle.
                                albumInfo?.let { info ->
                                    viewModel.privacyAlbum(
                                        info.id,
                                        info.album.isPrivate
                                    )
                                }
                            }
                        }

                    }
                }
            )
        }

        // Only a public album gets a share card; a private or missing album hides the card, the
        // title and the divider, even when the owner branch above has just shown that divider.
        if (albumInfo?.album != null && !albumInfo?.album!!.isPrivate) {
            binding.viewShareTop.visibility = View.VISIBLE
            binding.viewShareTop.setData(
                albumInfo?.let {
                    ShareModel(
                        "album",
                        it.id,
                        "https://www.app.example/album/${it.id}",
                        it.album.cover,
                        it.album.title,
                        it.album.desc
                    )
                }
            )

        } else {
            binding.viewShareTop.visibility = View.GONE
            binding.viewLine.visibility = View.GONE
            binding.textTitle.visibility = View.GONE
        }
    }

    override fun initData() {
        // Any emission from either result dismisses the dialog; the emitted value itself is not
        // examined.
        viewModel.deleteResult.observe(this){
            dismiss()
        }
        viewModel.privacyState.observe(this){
            dismiss()
        }
    }
}
