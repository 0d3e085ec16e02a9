/*
 * Lets the user edit and publish an accompaniment passed in through the intent, with a cover,
 * tempo, key, time signature and genre. Every control, including the title-bar save icon, gets an
 * UploadAccompanyClickListener built with this activity and a numeric action code, so all the
 * actions go through that one class. That listener uses the option lists held here and
 * showOptionPicker, which returns the chosen wheel position and item to its caller. The view model
 * loads a default cover and the genre list once the screen is created, while a cover picked by the
 * user is written to both the preview view and the accompany model.
 */
package com.galnelio.createmusic.personal.activity

import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.galnelio.createmusic.R
import com.galnelio.createmusic.basemodel.song.AccompanyModel
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.personal.viewmodel.UploadLocalWorkAccompanyViewModel
import com.galnelio.createmusic.databinding.ActivityUploadLocalWorkAccompanyBinding
import com.galnelio.createmusic.home.model.AccompanyGenreModel
import com.galnelio.createmusic.market.activity.DispatchLambda
import com.galnelio.createmusic.utils.ObjectUtils
import com.galnelio.createmusic.utils.mediapicker.MediaPicker
import com.galnelio.createmusic.utils.mediapicker.PickedMedia
import com.github.gzuliyujiang.wheelpicker.OptionPicker

class UploadLocalWorkAccompanyActivity : BaseActivity<ActivityUploadLocalWorkAccompanyBinding, UploadLocalWorkAccompanyViewModel>() {

    /**
     * Stays null when the intent carries no "key_accompany" extra; the cover callback then updates
     * only the preview, because it writes through a safe call.
     */
    var accompany: AccompanyModel? = null
    var genre: AccompanyGenreModel? = null
    val mediaPicker = MediaPicker(this, object : MediaPicker.Listener {
        // Only the first picked item is used, and an empty pick changes nothing.
        override fun onPicked(medias: ArrayList<PickedMedia>) {
            if (ObjectUtils.isNotEmpty(medias)) {
                val media = medias[0] as PickedMedia
                binding.viewPublishAccompany.setCover(media.localPath)
                this@UploadLocalWorkAccompanyActivity.accompany?.setCover(media.localPath)
            }
        }
    })
    /**
     * Twelve note names in ascending semitone order, starting from C, with sharps written as a
     * leading "#".
     */
    val keyNames = arrayListOf("C", "#C", "D", "#D", "E", "F", "#F", "G", "#G", "A", "#A", "B")
    val timeSignatures = arrayListOf("2/4", "3/4", "4/4", "6/8")
    /**
     * Empty until initData fills it.
     */
    val tempos = ArrayList<Int>()

    override fun getViewModelClass() = UploadLocalWorkAccompanyViewModel::class.java

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityUploadLocalWorkAccompanyBinding =
        ActivityUploadLocalWorkAccompanyBinding.inflate(layoutInflater)

    override fun initData() {
        // Tempo options from 40 to 180
        for (i in 40 until 181) {
            tempos.add(i)
        }
        // Registered as a lifecycle observer so that the publish view can follow this activity's
        // lifecycle events.
        lifecycle.addObserver(binding.viewPublishAccompany)
        // The safe cast leaves accompany null, and setData uncalled, when the extra is missing or
        // has another type.
        accompany = (intent.getSerializableExtra("key_accompany") as? AccompanyModel)?.also {
            binding.viewPublishAccompany.setData(it)
        }
        // Code 0 is the same one the publish button uses, so the save icon triggers the same
        // action.
        binding.titleBar.setRightIcon(R.drawable.ic_title_save, UploadAccompanyClickListener(this, 0))
    }

    override fun afterCreate() {
        viewModel.getDefaultCover()
        // The downloaded default cover is stored on the accompaniment and shown (DispatchLambda
        // code 8); a cover picked later replaces it.
        viewModel.defaultCover.observe(this, DispatchLambda(this, 8))
        viewModel.getGenreList()
    }

    override fun initObserver() {
        // Codes select which action the shared listener runs for each control: 0 publish, 1 cover,
        // 2 tempo, 3 key, 4 time signature, 5 genre.
        binding.publishBtn.setOnClickListener(UploadAccompanyClickListener(this, 0))
        binding.viewPublishAccompany.getViewReplaceCover().setOnClickListener(UploadAccompanyClickListener(this, 1))
        binding.tempoTimeBtn.setOnClickListener(UploadAccompanyClickListener(this, 2))
        binding.chooseAccompanyKey.setOnClickListener(UploadAccompanyClickListener(this, 3))
        binding.chooseAccompanyTimeSignature.setOnClickListener(UploadAccompanyClickListener(this, 4))
        binding.rowGenre.setOnClickListener(UploadAccompanyClickListener(this, 5))
    }

    /**
     * index is the position preselected on the wheel. callBack receives the picked position
     * together with the item taken from data, so callers can index back into lists such as
     * keyNames or tempos.
     */
    fun showOptionPicker(title: String, data: List<*>, index: Int, callBack: (Int, Any?) -> Unit) {
        OptionPicker(this).apply {
            setData(data)
            setDefaultPosition(index)
            headerView.setBackgroundResource(R.color.transparent)
            titleView.text = title
            titleView.textSize = 16f
            titleView.setTextColor(ContextCompat.getColor(this@UploadLocalWorkAccompanyActivity, R.color.color_202020))
            cancelView.setTextColor(ContextCompat.getColor(this@UploadLocalWorkAccompanyActivity, R.color.color_80808080))
            okView.setTextColor(ContextCompat.getColor(this@UploadLocalWorkAccompanyActivity, R.color.white100))
            topLineView.setBackgroundResource(R.color.transparent)
            wheelLayout.setIndicatorEnabled(false)
            wheelLayout.setBackgroundResource(R.color.transparent)
            wheelLayout.setTextColor(ContextCompat.getColor(this@UploadLocalWorkAccompanyActivity, R.color.white60))
            wheelLayout.setSelectedTextColor(ContextCompat.getColor(this@UploadLocalWorkAccompanyActivity, R.color.white100))
            wheelLayout.setCurtainEnabled(true)
            wheelLayout.setCurtainColor(ContextCompat.getColor(this@UploadLocalWorkAccompanyActivity, R.color.black100))
            // The callback runs only when an option is confirmed, not when the picker is
            // cancelled.
            setOnOptionPickedListener { position, item -> callBack(position, item) }
            show()
        }
    }

}
