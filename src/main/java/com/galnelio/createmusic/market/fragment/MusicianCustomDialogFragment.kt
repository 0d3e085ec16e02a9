/*
 * Dialog that shows a hint and a detail text from MusicianCustomViewModel. onInitView requests
 * both texts and binds each LiveData to its TextView; onInitData makes close dismiss the dialog
 * and gives confirm to PublishActionClickListener with this fragment and 0.
 */
package com.galnelio.createmusic.market.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.base.BaseBottomDialogFragment
import com.galnelio.createmusic.databinding.FragmentMusicianCustomBinding
import com.galnelio.createmusic.market.model.MusicianCustomViewModel

class MusicianCustomDialogFragment :
    BaseBottomDialogFragment<FragmentMusicianCustomBinding>() {

    /**
     * Scoped to this fragment and created lazily on first access, so the requests and observers in
     * onInitView share one instance.
     */
    private val viewModel by viewModels<MusicianCustomViewModel>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentMusicianCustomBinding.inflate(inflater)
    }

    override fun onInitData(savedInstanceState: Bundle?) {

        binding.textClose.setOnClickListener {
            dismiss()
        }
        // Choosing the custom work posts the selection and closes the dialog
        binding.textConfirm.setOnClickListener(PublishActionClickListener(this, 0))
    }

    override fun onInitView() {
        // Requests the texts; results arrive through the LiveData observers below
        viewModel.getMusicianCustomHintText()
        viewModel.getMusicianCustomDetailText()
        // LiveData delivers its latest stored value once an observer becomes active, so a text
        // that arrives before this registration is still shown.
        viewModel.musicianCustomHintLiveData.observe(this){
            binding.textHint.text = it
        }
        viewModel.musicianCustomDetailLiveData.observe(this){
            binding.textDetail.text =it
        }
    }

    companion object
}
