/*
 * Lists lyrics for one LyricThemeModel read from "key_lyric_theme": the theme id is written into
 * the view model before an adapter over that view model is built and attached. A BasicListHelper
 * binds the refresh list to the adapter and view model and is marked as having no more pages.
 * loadData observes the collect and uncollect results through SelectLyricCollectCallback.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.fragment.BaseFragment
import com.galnelio.createmusic.common.recycler.BasicListHelper
import com.galnelio.createmusic.createcenter.activity.CreateCenterCallbacks
import com.galnelio.createmusic.createcenter.adapter.SelectLyricWithCreateCenterAdapter
import com.galnelio.createmusic.createcenter.viewmodel.SelectLyricWithCreateCenterListViewModel
import com.galnelio.createmusic.databinding.FragmentSelectLyricWithCreateCenterListBinding
import com.galnelio.createmusic.home.model.LyricThemeModel

class SelectLyricWithCreateCenterListFragment :
    BaseFragment<FragmentSelectLyricWithCreateCenterListBinding, SelectLyricWithCreateCenterListViewModel>() {

    var adapter: SelectLyricWithCreateCenterAdapter? = null

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentSelectLyricWithCreateCenterListBinding.inflate(inflater)
    }

    override fun getViewModelClass(): Class<SelectLyricWithCreateCenterListViewModel> {
        return SelectLyricWithCreateCenterListViewModel::class.java
    }

    override fun initView(view: View) {
        super.initView(view)
        val model = arguments?.getSerializable("key_lyric_theme") as? LyricThemeModel
        // Without a theme argument nothing is set up and adapter stays null.
        model?.let {
            getViewModel().moodId = it.id
            // userLyricMode is true only when the theme id equals "-1"; for id "7" it is false.
            getViewModel().userLyricMode = it.id == "-1"
            adapter = SelectLyricWithCreateCenterAdapter(getViewModel())
            viewBinding.refreshRecyclerView.recyclerView.adapter = adapter
            // The !! holds because adapter was assigned two lines above; markNoMore keeps the
            // helper from asking for further pages.
            BasicListHelper(viewBinding.refreshRecyclerView, adapter!!, this, getViewModel()).markNoMore()
            adapter?.setOnItemClickListener(CreateCenterCallbacks(19))
        }

    }

    override fun loadData() {
        // Both observers use the fragment itself, not a view lifecycle, as owner; the second
        // callback argument (0 or 1) differs between the collect and uncollect results.
        getViewModel().followCollectResult.observe(this, Observer(SelectLyricCollectCallback(this, 0)))
        getViewModel().followUnCollectResult.observe(this, Observer(SelectLyricCollectCallback(this, 1)))
    }

    companion object {

    }
}
