package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnelio.createmusic.createcenter.adapter.AiMvVisualStyleAdapter
import com.galnelio.createmusic.createcenter.model.AiMvStyleModel

/**
 * Visual style picker of the AI MV screen: a horizontal list of preset styles, or (with the
 * custom box checked) a free text style of up to 500 characters.
 */
class AiMvCreateVisualStyleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** The child views, built in code. */
    class Binding(
        val checkCustomStyle: CheckBox,
        val frameLayout: FrameLayout,
        val recyclerView: RecyclerView,
        val editTextCustomStyle: EditText,
        val textCharCount: TextView,
        val textRandom: TextView
    ) {
        /** The custom style text box. */
        val etStyleDesc: EditText get() = editTextCustomStyle
    }

    var onStyleSelected: ((AiMvStyleModel, Int) -> Unit)? = null
    var onStyleCheckedChanged: ((Boolean) -> Unit)? = null

    val styleProvider = AiMvVisualStyleAdapter()
    val binding: Binding

    /** True while the custom text style is used instead of a preset. */
    val isCustomStyle: Boolean get() = binding.checkCustomStyle.isChecked

    /** The chosen preset, or null when the list is empty. */
    val selectedStyle: AiMvStyleModel? get() = styleProvider.styles.getOrNull(styleProvider.selectedIndex)

    /** The custom style text. */
    val customStyle: String get() = binding.editTextCustomStyle.text?.toString().orEmpty()

    init {
        orientation = VERTICAL
        val dp = resources.displayMetrics.density
        val header = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        header.addView(TextView(context).apply {
            text = "视觉风格"
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        val checkCustomStyle = CheckBox(context).apply {
            text = "自定义风格"
            setTextColor(Color.WHITE)
        }
        header.addView(checkCustomStyle)
        addView(header, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        val frameLayout = FrameLayout(context)
        val recyclerView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = styleProvider
        }
        val editTextCustomStyle = EditText(context).apply {
            hint = "描述你想要的画面风格"
            setTextColor(Color.WHITE)
            setHintTextColor(Color.parseColor("#66FFFFFF"))
            filters = arrayOf(InputFilter.LengthFilter(500))
            minLines = 3
            gravity = Gravity.TOP or Gravity.START
            visibility = GONE
        }
        frameLayout.addView(recyclerView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        frameLayout.addView(editTextCustomStyle, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        addView(frameLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { topMargin = (8 * dp).toInt() })

        val footer = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        val textRandom = TextView(context).apply {
            text = "随机风格"
            setTextColor(Color.parseColor("#FF3DDC84"))
        }
        val textCharCount = TextView(context).apply {
            setTextColor(Color.parseColor("#99FFFFFF"))
            gravity = Gravity.END
            visibility = GONE
        }
        footer.addView(textRandom)
        footer.addView(textCharCount, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(footer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        binding = Binding(checkCustomStyle, frameLayout, recyclerView, editTextCustomStyle, textCharCount, textRandom)
        styleProvider.styleSelectListener = AiMvStyleSelectionListener(this)
        checkCustomStyle.setOnCheckedChangeListener(CustomStyleCheckedListener(this))
        editTextCustomStyle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                textCharCount.text = "${s?.length ?: 0}/500"
            }
        })
        // A random preset description fills the custom box, switching to it first.
        textRandom.setOnClickListener {
            if (styleProvider.styles.isEmpty()) return@setOnClickListener
            if (!checkCustomStyle.isChecked) checkCustomStyle.isChecked = true
            AnimationActionFunction(this, 3).invoke()
        }
    }

    fun setData(styles: List<AiMvStyleModel>) {
        styleProvider.styles.clear()
        styleProvider.styles.addAll(styles)
        styleProvider.selectedIndex = 0
        styleProvider.notifyDataSetChanged()
    }

    companion object {
        /** Shows the keyboard for the custom style box once it has focus. */
        @JvmStatic
        fun refreshStyles(view: AiMvCreateVisualStyleView) {
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(view.binding.editTextCustomStyle, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
