/*
 * Shows a bottom dialog for a work that offers a chorus button and a cover button. The companion
 * show method stores the work in the arguments bundle, and initView reads it back, parses its JSON
 * data and decides whether chorus is allowed. Both buttons get a ChorusSelectClickListener
 * carrying the work, the dialog and a code of 0 or 1.
 */
package com.galnelio.createmusic.work.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.common.fragment.BaseBottomDialogFragment
import com.galnelio.createmusic.common.model.WorkInfo2Model
import com.galnelio.createmusic.databinding.FragmentWorkChoursSelectBinding
import com.galnelio.createmusic.record.model.WorkData
import com.galnelio.createmusic.utils.GsonUtil

class WorkChorusSelectDialogFragment : BaseBottomDialogFragment<FragmentWorkChoursSelectBinding,BaseViewModel>() {

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentWorkChoursSelectBinding.inflate(inflater, container, false)
    }

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun initView(view: View) {
        super.initView(view)
        // If the arguments lack a work or hold another type, the safe cast yields null and the
        // dialog is left unconfigured.
        val workInfo = arguments?.getSerializable("key_work_info") as? WorkInfo2Model
        workInfo ?: return
        //作品数据信息解析
        val workData = GsonUtil.getGson().fromJson(workInfo.data, WorkData::class.java)
        // Chorus is blocked when the work forbids it, its parsed data has no voice tracks, or
        // unmaskWork is non-empty; any one suffices.
        if (workInfo.work.isForbiddenChorus || workData.voiceTrackDatas.isNullOrEmpty() || workInfo.unmaskWork.isNotEmpty()) {
            viewBinding.textForbiddenChorus.visibility = View.VISIBLE
            viewBinding.btnChorus.isEnabled = false
            viewBinding.btnChorus.alpha = 0.5f
        } else {
            viewBinding.textForbiddenChorus.visibility = View.GONE
            viewBinding.btnChorus.isEnabled = true
        }
        viewBinding.btnChorus.setOnClickListener (ChorusSelectClickListener(workInfo,this,0))
        viewBinding.btnCover.setOnClickListener(ChorusSelectClickListener(workInfo,this,1))
    }

    companion object {
        @JvmStatic
        fun show(fragmentManager: FragmentManager, workInfo: WorkInfo2Model) {
            val dialog = WorkChorusSelectDialogFragment()
            val args = Bundle()
            // This key must match the one initView reads back.
            args.putSerializable("key_work_info", workInfo)
            dialog.arguments = args
            dialog.show(fragmentManager, WorkChorusSelectDialogFragment::class.java.simpleName)
        }
    }
}
