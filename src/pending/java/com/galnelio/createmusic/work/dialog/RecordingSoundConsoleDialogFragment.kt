/*
 * Bottom dialog acting as a recording console: it reads a recording mode and a work project from
 * its arguments, passes them to the play, accompaniment and headset views, and builds one tab page
 * per recording voice in the project. Selecting a tab marks that voice as selected in the project
 * and broadcasts it through LiveEventBus. Progress and headset events from the bus are pushed into
 * the views for as long as the fragment's lifecycle allows. onStart sizes and places the window.
 */
package com.galnelio.createmusic.work.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.common.fragment.BaseDialogFragment
import com.galnelio.createmusic.databinding.FragmentDialogRecordingSoundConsoleBinding
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.work.event.AudioProgressEvent
import com.galnelio.createmusic.work.event.ChangeRecordingVoiceEvent
import com.galnelio.createmusic.work.event.HeadsetStatusEvent
import com.galnelio.createmusic.work.fragment.RecordingSoundConsoleVoiceFragment
import com.galnelio.createmusic.work.model.RecordingModeBean
import com.galnelio.createmusic.work.model.WorkProject
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus

class RecordingSoundConsoleDialogFragment :
    BaseDialogFragment<FragmentDialogRecordingSoundConsoleBinding, BaseViewModel>() {

    /**
     * Read from the arguments in initView and handed to the play view and to every voice page;
     * stays null if the argument is missing or of another type.
     */
    private var recordingMode: RecordingModeBean? = null

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentDialogRecordingSoundConsoleBinding.inflate(inflater)
    }

    /**
     * Observers are bound to this fragment's lifecycle, so updates stop with it; each headset
     * event overwrites whatever status the view shows, including the one set from the project in
     * initView.
     */
    override fun loadData() {
        LiveEventBus.get(AudioProgressEvent::class.java).observe(this) {
            viewBinding.playView.updateProgress(it.progress)
        }
        LiveEventBus.get(HeadsetStatusEvent::class.java).observe(this) {
            viewBinding.headsetView.setData(it)
        }
    }

    override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun initView(v: View) {
        super.initView(v)
        recordingMode = arguments?.getSerializable("key_recording_mode") as? RecordingModeBean
        val workProject = arguments?.getSerializable("key_work_project") as? WorkProject
        // Without a project nothing is wired up, and the pager is left without an adapter.
        workProject?.let {
            viewBinding.playView.workProject = it
            viewBinding.playView.recordingMode = recordingMode
            viewBinding.accompanyView.workProject = it
            viewBinding.headsetView.setData(it.headSetStatus)
            viewBinding.pager.isUserInputEnabled = false
            val list = mutableListOf<Fragment>()

            for (i in workProject.recordingVoiceBeanList) {
                list.add(
                    RecordingSoundConsoleVoiceFragment.newInstance(
                        i,
                        recordingMode
                    )
                )
            }

            // createFragment hands back the pre-built instances, so page i is always the fragment
            // made for voice i.
            val adapter = object : FragmentStateAdapter(this@RecordingSoundConsoleDialogFragment) {
                private val fragments = list

                override fun getItemCount(): Int {
                    return fragments.size
                }

                override fun createFragment(position: Int): Fragment {
                    return fragments[position]
                }
            }
            viewBinding.pager.adapter = adapter
            // Keeping every voice page alive means each page fragment stays attached while the
            // user switches tabs, so its state is not rebuilt. The limit is kept at one or more,
            // since ViewPager2 rejects zero when a project has no voices.
            viewBinding.pager.offscreenPageLimit = maxOf(list.size, 1)
            viewBinding.pager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Keeps exactly one voice flagged: with three voices and position 1, the flags
                    // become false, true, false.
                    for (i in workProject.recordingVoiceBeanList.indices) {
                        workProject.recordingVoiceBeanList[i].isSelect = i == position
                    }
                    LiveEventBus.get(ChangeRecordingVoiceEvent::class.java)
                        .post(ChangeRecordingVoiceEvent(workProject.recordingVoiceBeanList[position]))
                }
            })


            // Tabs are labelled with their zero-based index, so the first voice shows 0.
            TabLayoutMediator(
                viewBinding.tabLayout,
                viewBinding.pager
            ) { tab, position ->
                tab.text = position.toString()
            }.attach()

            // Restores the previously selected voice without animation; if no voice is flagged,
            // the pager stays on its first page.
            for (i in workProject.recordingVoiceBeanList.indices) {
                if (workProject.recordingVoiceBeanList[i].isSelect) {
                    viewBinding.pager.setCurrentItem(i, false)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog?.window
        val layoutParams = window?.attributes
        layoutParams?.gravity = Gravity.BOTTOM
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Fixed height of 550 dp converted to pixels; the width fills the screen and the dialog
        // sits at the bottom.
        layoutParams?.height = UiUtil.dpToPx(550).toInt()
        window?.attributes = layoutParams
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
