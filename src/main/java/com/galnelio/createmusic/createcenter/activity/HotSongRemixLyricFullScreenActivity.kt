/*
 * Full-screen editor for a lyric's title and lines. HotSongRemixLyricEditorViewModel keeps the
 * editor state in its saved-state handle under editor_* keys. LineAdapter edits the line objects
 * in viewModel.lines in place, and every real text change writes the joined lyric back and empties
 * the pinyin and index lists. Rewrite and restore replace the title and lines, then call
 * onEditorChanged to redraw. finish is overridden, so any path that closes the screen returns the
 * current title, lyric and pronunciation lists with RESULT_OK.
 */
package com.galnelio.createmusic.createcenter.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.aiflaws.dialog.CallbackDispatcher
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.createcenter.model.SunoReferAudioModel
import com.galnelio.createmusic.createcenter.viewmodel.HotSongRemixLyricEditorViewModel
import com.galnelio.createmusic.createcenter.viewmodel.HotSongRemixViewModel
import com.galnelio.createmusic.databinding.ActivityHotSongRemixLyricFullScreenBinding
import com.galnelio.createmusic.databinding.ItemHotSongLyricLineBinding

/**
 * Full-screen editor of a hot-song remix lyric (opened by HotSongRemixFragment with the editor_*
 * extras): the title and each line can be edited, the pronunciation set, the lyric rewritten by a
 * theme or restored to the original. Leaving the screen hands the edited title, lyric and
 * pronunciation back as the editor_* result extras.
 */
class HotSongRemixLyricFullScreenActivity : BaseActivity<ActivityHotSongRemixLyricFullScreenBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
        const val defaultFlag = 0
        const val DEFAULT_FLAG = 0
    }

    /** The editor state; the intent extras are its saved state's defaults. */
    val viewModel: HotSongRemixLyricEditorViewModel by viewModels()
    private val rewriteVm: HotSongRemixViewModel by viewModels()
    /**
     * Resolved through HotSongRemixLyricAction on first use. When it is null, the rewrite, restore
     * and fragment-result hooks are not wired, and finish returns a null editor_audio_id.
     */
    private val audio by lazy { HotSongRemixLyricAction(this, 1).invoke() as SunoReferAudioModel? }
    /**
     * Has no list of its own. It reads viewModel.lines each time it counts or binds, so swapping
     * lines only needs a notify.
     */
    private val adapter = LineAdapter()

    /**
     * Registered while the activity is being constructed, which registerForActivityResult requires
     * to happen before the activity is started.
     */
    @JvmField
    val pronunciationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        HotSongRemixLyricResultCallback(this)
    )

    /**
     * Public so the helper listeners and callbacks can use them. Within this class, only isEdited
     * and isTitleFocusRequested are written.
     */
    var isLoading = false
    var keyboardShown = false
    var lastBottomInset = 0
    var isEdited = false
    var isTitleFocusRequested = false

    /**
     * Both accessors return the same view model instance.
     */
    fun getLyricViewModel() = viewModel
    fun getEditorViewModel() = viewModel
    fun getRewriteViewModel() = rewriteVm

    override fun createBinding(): ViewBinding = ActivityHotSongRemixLyricFullScreenBinding.inflate(layoutInflater)

    /**
     * The base class leaves insets alone, because the root gets its own insets listener in
     * onInitView.
     */
    override fun shouldHandleInsets() = false

    override fun onInitView() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, HotSongRemixLyricResultCallback(this))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.editTitle.setText(viewModel.getTitle())
        // The title and every line editor get the same input filter.
        binding.editTitle.filters = arrayOf(NewlineStripInputFilter())
        binding.editTitle.setOnFocusChangeListener(LyricEditorFocusListener(this, 1))
        binding.editTitle.setOnEditorActionListener(ActivityEditorActionListener(this, 2))
        binding.imageBack.setOnClickListener(ActionClickListener(this, ActionClickListener.ITEM_CLICK_FINISH_EDITING))
        binding.textDone.setOnClickListener(ActionClickListener(this, ActionClickListener.ITEM_CLICK_FINISH_EDITING))
        binding.textPronunciation.setOnClickListener { HotSongRemixLyricAction(this, 0).invoke() }
        audio?.let { model ->
            binding.textRewrite.setOnClickListener { HotSongRemixRestoreAction(this, model, 0).invoke() }
            binding.textRestore.setOnClickListener { HotSongRemixRestoreAction(this, model, 1).invoke() }
            // Results posted under lyric_rewrite_submit reach the callback only while this
            // activity is at least started.
            supportFragmentManager.setFragmentResultListener("lyric_rewrite_submit", this, HotSongRemixRewriteCallback(this, model))
            rewriteVm.referAudio = model
            rewriteVm.rewrittenLyricState.observe(this) { CallbackDispatcher(model, this, 3).invoke(it) }
        }
        rewriteVm.loadingState.observe(this) { HotSongRemixLyricCallback(this, 0).invoke(it) }
        // The saved state decides whether the title or the selected line gets the first focus. The
        // line case is posted so the rows are laid out before handlePosition looks up a holder.
        if (viewModel.isTitleFocused()) binding.root.post(PostRunnable(this, 5))
        else binding.recyclerView.post { handlePosition(viewModel.getSelectedLine()) }
    }

    /** Leaving the editor returns what it holds. */
    override fun finish() {
        // The title is read from the field, not from state, so text typed since the last save is
        // included. The lists are copied into ArrayLists because the extras need that type, and
        // absent lists become empty ones.
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("editor_audio_id", audio?.id)
            putExtra("editor_source_lyric", viewModel.state.get<String>("editor_source_lyric"))
            putExtra("editor_title", binding.editTitle.text?.toString().orEmpty())
            putExtra("editor_lyric", viewModel.getLyricText())
            putStringArrayListExtra("editor_pinyins", ArrayList(viewModel.state.get<List<String>>("editor_pinyins") ?: emptyList()))
            putIntegerArrayListExtra("editor_indexes", ArrayList(viewModel.state.get<List<Int>>("editor_indexes") ?: emptyList()))
        })
        // The result is set before super.finish, so the caller receives it.
        super.finish()
    }

    /** The title and lines were replaced (rewrite or restore). */
    fun onEditorChanged() {
        binding.editTitle.setText(viewModel.getTitle())
        refreshLyricView()
    }

    fun refreshLyricView() {
        adapter.notifyDataSetChanged()
    }

    fun updateLyricView() {
        // Rows are disabled while a rewrite is loading, and a null loading value counts as not
        // loading.
        binding.recyclerView.isEnabled = !(rewriteVm.loadingState.value ?: false)
        refreshLyricView()
    }

    /** A line changed: the saved lyric follows, and pronunciation picked for the old text is dropped. */
    fun onLyricEdited() {
        // Example: after pronunciation was picked, editing any line empties editor_pinyins and
        // editor_indexes, so finish returns two empty lists.
        viewModel.state["editor_lyric"] = viewModel.getLyricText()
        viewModel.state["editor_pinyins"] = arrayListOf<String>()
        viewModel.state["editor_indexes"] = arrayListOf<Int>()
    }

    /** The title was confirmed with the keyboard's next key: edit the first line. */
    fun onLyricSubmit(title: String) {
        // The title is saved before focus moves. With no lines, handlePosition(0) is ignored and
        // focus stays on the title.
        viewModel.state["editor_title"] = title
        handlePosition(0)
    }

    fun refreshEditorFocus() {
        isTitleFocusRequested = viewModel.isTitleFocused()
    }

    fun showSoftInput() {
        // Falls back to the title field when nothing has focus.
        val view = currentFocus ?: binding.editTitle
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** The keyboard opened over a line: keep the selected line in sight. */
    fun applyLayout() {
        binding.recyclerView.scrollToPosition(viewModel.getSelectedLine())
    }

    /** Moves the editing focus to line [position]. */
    fun handlePosition(position: Int) {
        // Positions outside the list are ignored. This also ends the next-key chain: from the last
        // of 5 lines, position 5 is not in 0..4.
        if (position !in viewModel.lines.indices) return
        // The saved selection and title flag change before the view does, so a recreated editor
        // restores focus to this line.
        viewModel.state["editor_selected_line"] = position
        viewModel.state["editor_focus_title"] = false
        binding.recyclerView.scrollToPosition(position)
        // Posted so the row scrolled to is laid out first. If its holder still cannot be found,
        // neither focus nor the keyboard changes.
        binding.recyclerView.post {
            (binding.recyclerView.findViewHolderForAdapterPosition(position) as? LineHolder)?.binding?.editLine?.let {
                it.requestFocus()
                // Puts the cursor at the end of the line's text.
                it.setSelection(it.length())
                showSoftInput()
            }
        }
    }

    class LineHolder(val binding: ItemHotSongLyricLineBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * An inner class, so it reads the activity's view model and calls handlePosition directly.
     */
    inner class LineAdapter : RecyclerView.Adapter<LineHolder>() {
        override fun getItemCount() = viewModel.lines.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineHolder {
            val holder = LineHolder(ItemHotSongLyricLineBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            holder.binding.editLine.filters = arrayOf(NewlineStripInputFilter())
            // Listeners are attached once per holder and look up the line by
            // bindingAdapterPosition when an event fires, so a recycled holder always edits the
            // line it is currently bound to.
            holder.binding.editLine.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    // getOrNull also covers NO_POSITION (-1), which a holder reports when it is
                    // not bound or is being removed.
                    val line = viewModel.lines.getOrNull(holder.bindingAdapterPosition) ?: return
                    val text = s?.toString().orEmpty()
                    // An unchanged text is ignored. This makes the setText in onBindViewHolder
                    // neither an edit nor a reason to clear pronunciation.
                    if (line.text == text) return
                    line.text = text
                    // The counter counts code points, so a character outside the BMP counts as
                    // one: "ab" plus one emoji shows 3 over the original length.
                    holder.binding.textCount.text = "${text.codePointCount(0, text.length)}/${line.originalLength}"
                    isEdited = true
                    onLyricEdited()
                }
            })
            holder.binding.editLine.setOnEditorActionListener { _, _, _ ->
                handlePosition(holder.bindingAdapterPosition + 1)
                true
            }
            holder.binding.imageClear.setOnClickListener { DeferredActivityAction(holder.binding, this@HotSongRemixLyricFullScreenActivity, 0).invoke() }
            return holder
        }

        override fun onBindViewHolder(holder: LineHolder, position: Int) {
            val line = viewModel.lines[position]
            // Binding sets the stored text. The equality check in afterTextChanged keeps this from
            // counting as a user edit.
            holder.binding.editLine.setText(line.text)
            holder.binding.textCount.text = "${line.text.codePointCount(0, line.text.length)}/${line.originalLength}"
        }
    }
}
