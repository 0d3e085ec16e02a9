/*
 * Shows a simple song-creation screen: it loads preset tags for the topic passed in its arguments,
 * lets the user pick a voice tab and edit lyrics, and confirms before clearing them. Events from
 * the hosting activity arrive as fragment results, and view-model loading and work results are
 * observed; both are forwarded to handler objects that receive this fragment and a numeric code.
 * Keyboard insets drive a height animation of the lyric area, which records its previous height in
 * pendingHeight and restores it afterwards. The loading overlay reflects both the fragment's own
 * loading flag and the view model's loading state.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.createcenter.adapter.HotNewsPresetTagAdapter
import com.galnelio.createmusic.createcenter.viewmodel.CreateAiMusicSimpleViewModel
import com.galnelio.createmusic.databinding.FragmentCreateAiMusicSimpleBinding
import com.galnelio.createmusic.utils.ext.onClick
import com.galnelio.createmusic.weight.CTMAlert

class CreateAiMusicSimpleFragment : BaseFragment<FragmentCreateAiMusicSimpleBinding>() {

    val viewModel: CreateAiMusicSimpleViewModel by viewModels()
    var loading:Boolean = false

    val presetTagAdapter = HotNewsPresetTagAdapter()

    private val tempRect = Rect()
    private val location = IntArray(2)

    /**
     * Both values come from the arguments set in newInstance and fall back to defaults when they
     * are absent; lazy means they are read on first use, which is in onInitListener.
     */
    private val typeId: Int by lazy { arguments?.getInt(ARG_TYPE_ID) ?: 0 }
    private val typeName: String by lazy { arguments?.getString(ARG_TYPE_NAME) ?: "" }

    /**
     * Lyric-area height saved when the keyboard opens, so it can be animated back when the
     * keyboard closes.
     */
    var pendingHeight: Int = 0
    /**
     * Last keyboard visibility that was handled. It starts false, so a first insets pass with the
     * keyboard hidden changes nothing.
     */
    var expanded: Boolean = false
    private var heightAnimator: ValueAnimator? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCreateAiMusicSimpleBinding {
        return FragmentCreateAiMusicSimpleBinding.inflate(inflater, container, false)

    }

    override fun onInitListener() {
        // The typeId and typeName pair decides which tags the view model loads, and the result
        // reaches the adapter through presetTags.
        viewModel.getPresetTags(typeId, typeName)
    }

    override fun initViewModel() {
        viewModel.presetTags.observe(viewLifecycleOwner, presetTagAdapter::submitList)

        // Lyric fill (0), lyric loading (1), clear (2) and create (3) come from the activity.
        setFragmentResultListener(REQUEST_KEY_SIMPLE_LYRIC_UPDATED, CreateSimpleActionHandler(this, 0))
        setFragmentResultListener(REQUEST_KEY_SIMPLE_LYRIC_LOADING, CreateSimpleActionHandler(this, 1))
        setFragmentResultListener(REQUEST_KEY_SIMPLE_CLICK_DELETE, CreateSimpleActionHandler(this, 2))
        setFragmentResultListener(REQUEST_KEY_SIMPLE_CLICK_CREATE, CreateSimpleActionHandler(this, 3))

        // Loading changes refresh the overlay (0); a created work goes to the activity (1).
        viewModel.loading.observe(viewLifecycleOwner) { SimpleCreateResultCallback(this, 0).invoke(it) }
        viewModel.workResult.observe(viewLifecycleOwner) { SimpleCreateResultCallback(this, 1).invoke(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            // Shrink the lyric area while the keyboard is shown and restore it afterwards
            val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            if (imeVisible != expanded) {
                expanded = imeVisible
                onImeVisibilityChanged(imeVisible)
            }
            // The insets are returned unconsumed so other views still receive them.
            insets
        }
        // Forces an insets dispatch so the listener runs once without waiting for the next system
        // change.
        ViewCompat.requestApplyInsets(binding.root)
        val tabViews = listOf(binding.tvVoiceRandom, binding.tvVoiceMale, binding.tvVoiceFemale)
        val tvVoiceRandom = binding.tvVoiceRandom
        tabViews.forEach { view ->
            view.setOnClickListener {
                // Only the tapped tab stays selected, so exactly one voice option is active at a
                // time.
                tabViews.forEach { tab -> tab.isSelected = tab == view }
            }
        }
        tvVoiceRandom.isSelected = true

        // Two rows that scroll sideways, with tags of uneven width packed into them.
        binding.rvPresetTag.layoutManager = StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.HORIZONTAL)
        binding.rvPresetTag.adapter = presetTagAdapter

        binding.tvLyricAction.setOnClickListener { binding.tvLyric.requestFocus() }
        binding.ivDeleteLyric.isEnabled = false
        binding.tvLyric.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // The delete icon is enabled only while there is lyric text to clear.
                binding.ivDeleteLyric.isEnabled = !editable.isNullOrEmpty()
                binding.ivDeleteLyric.alpha = 1f
            }
        })

        binding.ivDeleteLyric.onClick {
            showClearConfirmDialog()
        }
    }


    /** Shrinks the lyric area above the keyboard, or restores it when the keyboard hides. */
    fun onImeVisibilityChanged(imeVisible: Boolean) {
        val lyricContent = binding.layoutLyricContent
        if (imeVisible) {
            // Recorded before the animation starts, so this is still the full weight-based height.
            pendingHeight = lyricContent.height
            lyricContent.getWindowVisibleDisplayFrame(tempRect)
            lyricContent.getLocationOnScreen(location)
            // The target is the space between the top of the lyric area and the bottom of the
            // visible frame. For example, a frame bottom of 1500 and a top at 900 gives 600. If
            // the keyboard covers the whole area, the negative result is clamped to 0.
            animateLyricHeight((tempRect.bottom - location[1]).coerceAtLeast(0), false)
        } else {
            animateLyricHeight(pendingHeight, true)
        }
    }

    fun animateLyricHeight(targetHeight: Int, show: Boolean) {
        val targetContainer = binding.layoutLyricContent
        val lp = targetContainer.layoutParams as LinearLayout.LayoutParams
        val start = targetContainer.height

        // Listeners are removed before cancel. Cancelling still calls onAnimationEnd, which would
        // otherwise reset the weight or clear the reference to the new animator.
        heightAnimator?.removeAllListeners()
        heightAnimator?.cancel()

        // Freeze current height & disable weight during animation
        lp.height = start
        lp.weight = 0f
        targetContainer.layoutParams = lp

        heightAnimator = ValueAnimator.ofInt(start, targetHeight).apply {
            duration = 200L
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { va ->
                lp.height = va.animatedValue as Int
                targetContainer.layoutParams = lp
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // After shrinking, the fixed target height is kept. Only a restore goes back
                    // to weight 1, so the area fills the space again on later layouts.
                    if (show) {
                        // Restore the weight-based height
                        lp.height = 0
                        lp.weight = 1f
                        targetContainer.layoutParams = lp
                    }
                    heightAnimator = null
                }
            })
            start()
        }
    }
    override fun onDestroyView() {
        // Stops a running animation before the view is destroyed, so no end callback changes the
        // layout params of a view that is gone.
        heightAnimator?.removeAllListeners()
        heightAnimator?.cancel()
        heightAnimator = null
        super.onDestroyView()
    }

    fun showClearConfirmDialog() {
        CTMAlert(requireContext()).apply {
            title = "清空歌词"
            message = "确定将歌名及歌词进行清空吗？"
            confirmText = "清空"
            cancelText = "取消"
            confirmListener = CreateAiMusicSimpleListener(this@CreateAiMusicSimpleFragment)
            show()
        }
    }

    fun updateLoadingState(){
        // The hint text is shown only for the fragment's own loading flag. When only the view
        // model is loading, the overlay shows with no message.
        binding.loadingOverlay.setMessage(if (loading) {
            getString(R.string.txt_host_create_music_ing_hint)
        } else {
            null
        })
        if(loading || viewModel.loading.value == true){
            binding.loadingOverlay.show()
        } else {
            binding.loadingOverlay.hide()
        }
    }

    companion object {
        /** [topicType] and [topicId] select the preset tags (getPresetTags). */
        fun newInstance(topicType: Int, topicId: String) = CreateAiMusicSimpleFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_TYPE_ID, topicType)
                putString(ARG_TYPE_NAME, topicId)
            }
        }

        const val ARG_TYPE_ID = "type_id"
        const val ARG_TYPE_NAME = "type_name"
        const val REQUEST_KEY_SIMPLE_LYRIC_UPDATED = "simple_lyric_update"
        const val REQUEST_KEY_SIMPLE_LYRIC_LOADING = "simple_lyric_loading"
        const val REQUEST_KEY_SIMPLE_CLICK_DELETE = "simple_click_delete"
        const val REQUEST_KEY_SIMPLE_CLICK_CREATE = "simple_click_create"
    }
}
