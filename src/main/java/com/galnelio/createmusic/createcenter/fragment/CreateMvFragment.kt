/*
 * Screen with a demo video header above a list of MV showcase works, which BasicListHelper loads
 * through the view model. The header player is created lazily through playerLazy on the first call
 * to player(), which initView makes. The lifecycle hooks touch the player only if it has been
 * created: it is paused in onPause, detached from the PlayerView in onDestroyView and released in
 * onDestroy.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.fragment.BaseFragment
import com.galnelio.createmusic.common.model.WorkModel
import com.galnelio.createmusic.common.recycler.BasicListHelper
import com.galnelio.createmusic.createcenter.viewmodel.CreateMvViewModel
import com.galnelio.createmusic.databinding.FragmentCreateMvBinding
import com.galnelio.createmusic.newexoplayer.CommonExoplayer
import com.galnelio.createmusic.utils.GlideUtil

/**
 * 生成MV: a header demo video, the button that picks a work to turn into an MV, and MV showcase
 * works (tap to open the work).
 */
class CreateMvFragment : BaseFragment<FragmentCreateMvBinding, CreateMvViewModel>() {

    val adapter = object : BaseQuickAdapter<WorkModel, BaseViewHolder>(R.layout.holder_create_mv) {
        override fun convert(helper: BaseViewHolder, item: WorkModel) {
            helper.setText(R.id.tv_title, item.title)
            GlideUtil.loadImage(mContext, item.cover, helper.getView<ImageView>(R.id.iv_cover))
        }
    }

    /**
     * Created on first use and tied to the fragment rather than its view, so a recreated view gets
     * the same player back.
     */
    private val playerLazy = lazy { CreateMvFragmentAction(this, 0).invoke() as CommonExoplayer }

    fun player(): CommonExoplayer = playerLazy.value

    /** The header plays the bundled MV demo until the page is left. */
    fun needsHeaderVideo(): Boolean = isAdded && !isRemoving

    override fun getViewModelClass() = CreateMvViewModel::class.java

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCreateMvBinding {
        return FragmentCreateMvBinding.inflate(inflater, container, false)
    }

    override fun initView(view: View) {
        super.initView(view)
        viewBinding.recyclerView.recyclerView.adapter = adapter
        // Loads the first page of works into the adapter.
        BasicListHelper(viewBinding.recyclerView, adapter, this, viewModel).refreshData()
        adapter.setOnItemClickListener(MultiPurposeListener(this, 12))
        viewBinding.tvCreate.setOnClickListener(CreateCenterClickListener(this, 3))
        // The first call to player() happens here, which creates the player.
        viewBinding.playerView.player = player().exoPlayer
        // Posted so that it runs after the player view's first layout.
        viewBinding.playerView.post(ViewActionRunnable(this, 5))
    }

    override fun onPause() {
        super.onPause()
        // The isInitialized check avoids creating a player only to pause it.
        if (playerLazy.isInitialized()) player().pause()
    }

    override fun onDestroyView() {
        // Only the view's link is dropped here; the player itself lives until onDestroy.
        if (playerLazy.isInitialized()) viewBinding.playerView.player = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        if (playerLazy.isInitialized()) player().release()
        super.onDestroy()
    }
}
