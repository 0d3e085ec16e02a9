/*
 * A vertical card with four input rows (lyric, demo, score and requirements) that holds the user's
 * entries in one immutable InputData value. The host activity calls setUp once. It restores
 * InputData from the bundle that saveState wrote under "custom_music_input", registers three
 * activity-result launchers and one fragment-result listener on the host, wires the click handlers
 * for each row and its trailing icon, and then calls updateRows. The rows show inputData only
 * after updateRows runs, so any code that replaces inputData must call it afterwards.
 * setComposeMode shows or hides the demo and score rows.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.databinding.ViewCustomMusicInputBinding

/** 定制音乐输入卡片：歌词、小样、曲谱、要求 */
class CustomMusicInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val binding: ViewCustomMusicInputBinding
    /**
     * Guards setUp so that the result registrations and click listeners are made only once for
     * each view instance.
     */
    private var started = false
    /**
     * Never edited field by field: a change replaces the whole value, and updateRows must then be
     * called to refresh the rows.
     */
    var inputData = InputData()

    data class InputData(
        val lyricTitle: String = "",
        val lyric: String = "",
        val requirements: String = "",
        val demoMp3Path: String = "",
        val scoreUri: Uri? = null,
        val scoreFileName: String = ""
    )

    init {
        binding = ViewCustomMusicInputBinding.inflate(LayoutInflater.from(context), this, true)

        orientation = VERTICAL
    }

    fun setUp(
        host: BaseActivity<*>, savedInstanceState: Bundle?, selectedProductId: Int
    ) {
        // Later calls are ignored, even when they pass a different savedInstanceState or
        // selectedProductId.
        if (started) return
        started = true

        // 恢复状态
        val state = savedInstanceState?.getBundle("custom_music_input")
        // With no saved bundle, every string falls back to "" and scoreUri to null; the score URI
        // is saved as a string and parsed back here.
        inputData = InputData(
            lyricTitle = state?.getString("lyric_title") ?: "",
            lyric = state?.getString("lyric") ?: "",
            requirements = state?.getString("requirements") ?: "",
            demoMp3Path = state?.getString("demo_mp3_path") ?: "",
            scoreUri = state?.getString("score_uri")?.let { Uri.parse(it) },
            scoreFileName = state?.getString("score_file_name") ?: "",
        )

        // 注册 activity result
        val pLyric = host.activityResultRegistry.register(
            "custom_input_lyric", host, ActivityResultContracts.StartActivityForResult(),
            InputResultListener(this, 0)
        )
        val pDemo = host.activityResultRegistry.register(
            "custom_input_demo", host, ActivityResultContracts.StartActivityForResult(),
            InputResultListener(this, 1)
        )
        // OpenDocument delivers a nullable Uri, so the handler is cast to that callback type
        // before it is registered.
        val pScore = host.activityResultRegistry.register(
            "custom_input_score", host, ActivityResultContracts.OpenDocument(),
            @Suppress("UNCHECKED_CAST")
            (ActionSheetResultHandler(host, this) as ActivityResultCallback<Uri?>)
        )
        // Requirements come back as a fragment result under "add_requirements", tied to the host's
        // lifecycle, not as an activity result.
        host.supportFragmentManager.setFragmentResultListener(
            "add_requirements", host,
            InputResultListener(this, 2)
        )

        // 设置监听
        val onLyricClicked = androidx.room.LyricEditorLauncher(host, pLyric, this, 1)
        val onDemoClicked = ComponentFactory(pDemo, host, 4)
        val onScoreClicked = AnimationActionFunction(pScore, 6)
        val onRequirementsClicked = OnBlankLyricAction(host, this, selectedProductId)
        // Each action is reachable both from its whole row and from its trailing icon, and each
        // route wraps the action in a different listener.
        binding.inputLyricRow.setOnClickListener(SingerSelectListener(onLyricClicked, 5))
        binding.inputDemoRow.setOnClickListener(SingerSelectListener(onDemoClicked, 6))
        binding.inputScoreRow.setOnClickListener(SingerSelectListener(onScoreClicked, 7))
        binding.inputRequirementsRow.setOnClickListener(SingerSelectListener(onRequirementsClicked, 8))
        binding.inputLyricAction.setOnClickListener(HintClickListener(this, 1, onLyricClicked))
        binding.inputDemoAction.setOnClickListener(HintClickListener(this, 2, onDemoClicked))
        binding.inputScoreAction.setOnClickListener(HintClickListener(this, 3, onScoreClicked))
        binding.inputRequirementsAction.setOnClickListener(
            HintClickListener(this, 4, onRequirementsClicked)
        )
        // Applies the restored state to the rows straight away.
        updateRows()
    }

    fun updateRows() {
        // Each triple is the content view, the trailing icon and a filled flag; for example, a
        // lyric of "  " is blank, so its content is GONE and it shows the empty icon.
        listOf(
            Triple(binding.inputLyricContent, binding.inputLyricAction, inputData.lyric.isNotBlank()),
            Triple(binding.inputDemoContent, binding.inputDemoAction, inputData.demoMp3Path.isNotBlank()),
            Triple(binding.inputScoreContent, binding.inputScoreAction, inputData.scoreUri != null),
            Triple(binding.inputRequirementsContent, binding.inputRequirementsAction, inputData.requirements.isNotBlank())
        ).forEach { (text, image, hasValue) ->
            text.visibility = if (hasValue) VISIBLE else GONE
            // 根据是否已填写切换行尾图标
            image.setImageResource(if (hasValue) R.drawable.ic_input_filled else R.drawable.ic_input_empty)
        }
    }

    /**
     * The keys must match the ones read in setUp; a null scoreUri is stored as a null string and
     * restores as null.
     */
    fun saveState(outState: Bundle) {
        val b = Bundle()
        b.putString("lyric_title", inputData.lyricTitle)
        b.putString("lyric", inputData.lyric)
        b.putString("requirements", inputData.requirements)
        b.putString("demo_mp3_path", inputData.demoMp3Path)
        b.putString("score_uri", inputData.scoreUri?.toString())
        b.putString("score_file_name", inputData.scoreFileName)
        outState.putBundle("custom_music_input", b)
    }

    /**
     * Only toggles visibility; inputData keeps any demo or score that was already chosen.
     */
    fun setComposeMode(enabled: Boolean) {
        binding.inputScoreRow.visibility = if (enabled) VISIBLE else GONE
        binding.inputDemoRow.visibility = if (enabled) VISIBLE else GONE
    }
}
