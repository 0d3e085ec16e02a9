/*
 * Hosts a tab strip and a ViewPager2 whose pages are built from a genre list loaded by the view
 * model. afterCreateView reads the serialized action model from the arguments, requests genres
 * with a flag chosen by its createType, and observes the result. The observer uses the tab and
 * pager views found in initView with !!, so those must be set before it fires. Each page receives
 * the same action model plus its genre id. Created pages are tracked weakly so onPause can pause
 * playback on the visible list page.
 */
package com.galnelio.createmusic.home.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.BaseNewFragment
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.createcenter.model.AccompanyListActionModel
import com.galnelio.createmusic.home.model.AccompanyGenreModel
import com.galnelio.createmusic.home.viewmodel.AccompanyTabViewModel
import com.galnelio.createmusic.utils.ObjectUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.lang.ref.WeakReference

open class AccompanyTabFragment : BaseNewFragment<AccompanyTabViewModel>() {

    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager2? = null
    private lateinit var genres: List<AccompanyGenreModel>

    /**
     * Weak references to each page the adapter creates, appended in creation order; onPause
     * indexes this list by the pager's current item.
     */
    private val fragmentRefs = ArrayList<WeakReference<Fragment>>()

    companion object {
        @JvmStatic
        fun newInstance(accompanyListActionModel: AccompanyListActionModel): AccompanyTabFragment {
            val args = Bundle()
            args.putSerializable("key_accompany_list_action_model", accompanyListActionModel)
            val fragment = AccompanyTabFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_tab_accompany
    }

    override fun getViewModelClass(): Class<AccompanyTabViewModel> {
        return AccompanyTabViewModel::class.java
    }

    override fun afterCreateView() {
        if (arguments == null) {
            return
        }
        val model = arguments?.getSerializable("key_accompany_list_action_model") as AccompanyListActionModel
        // A createType of 0 loads genres with true and any other value with false; what the flag
        // selects is decided by the view model.
        if (model.createType == 0) {
            viewModel.loadGenres(true)
        } else {
            viewModel.loadGenres(false)
        }
        viewModel.genres.observe(this, genresObserver)
    }

    override fun initView(view: View) {
        tabLayout = view.findViewById(R.id.tabLayout)
        viewPager = view.findViewById(R.id.viewPager)
    }

    private val genresObserver = Observer<List<AccompanyGenreModel>?> { genres ->
        if (genres == null || ObjectUtils.isEmpty(genres) || arguments == null) {
            return@Observer
        }

        val model = arguments?.getSerializable("key_accompany_list_action_model") as AccompanyListActionModel
        this.genres = genres
        val adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun getItemCount(): Int {
                return genres.size
            }

            override fun createFragment(position: Int): Fragment {
                // A genre id of "-1" gets a MyAccompanyFragment page and any other id an
                // AccompanyListFragment page, and both get the same two arguments.
                val fragment = if (this@AccompanyTabFragment.genres[position].id == "-1") {
                    val id = genres[position].id
                    MyAccompanyFragment().apply {
                        arguments = Bundle().apply {
                            putSerializable(
                                "key_accompany_list_action_model",
                                model
                            )
                            putString("key_genre_id", id)
                        }
                    }
                } else {
                    val id = genres[position].id
                    AccompanyListFragment().apply {
                        arguments = Bundle().apply {
                            putSerializable(
                                "key_accompany_list_action_model",
                                model
                            )
                            putString("key_genre_id", id)
                        }
                    }
                }
                // Held weakly, so this list does not keep pages alive after the adapter releases
                // them.
                fragmentRefs.add(WeakReference(fragment))
                return fragment
            }
        }
        viewPager?.adapter = adapter
        // Each tab is labelled with the text of the genre at the same position, which keeps tabs
        // and pages aligned.
        TabLayoutMediator(tabLayout!!, viewPager!!,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.text = this.genres[position].text
            }).attach()
        // With createType 0 and a non-empty session user, the pager opens on the third page
        // without animation.
        if (model.createType == 0 && ObjectUtils.isNotEmpty(UserSessionManager.getInstance().user)) {
            viewPager?.setCurrentItem(2, false)
        }
    }

    override fun onPause() {
        super.onPause()
        // The size check keeps the index within the recorded pages. Only AccompanyListFragment
        // pages have a player to pause, and a collected reference yields null, which skips the
        // pause.
        if (ObjectUtils.isNotEmpty(fragmentRefs) && viewPager!!.currentItem < fragmentRefs.size) {
            val fragment = fragmentRefs[viewPager!!.currentItem].get()
            if (fragment is AccompanyListFragment) {
                fragment.adapter?.player?.pausePlayback()
            }
        }
    }
}
