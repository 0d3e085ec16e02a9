/*
 * Shows a bottom-anchored dialog for editing one flaw mark. The AiFlawsItem arrives serialized in
 * the arguments under KEY_ITEM, and the flaw types come from the activity-scoped
 * AiFlawsMarkViewModel. On confirm, the chosen type and a trimmed note are copied into the item
 * and handed to onConfirmListener. onInitView returns early without currentItem, so it relies on
 * onInitData having read the item first. selectType is the one path that records a choice, used
 * both by adapter clicks and by preselecting the item's stored typeId when types arrive.
 */
package com.galnelio.createmusic.aiflaws.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.BundleCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnelio.createmusic.aiflaws.adapter.AiFlawsTypeAdapter
import com.galnelio.createmusic.aiflaws.model.AiFlawsItem
import com.galnelio.createmusic.aiflaws.model.AiFlawsType
import com.galnelio.createmusic.aiflaws.model.aiFlawsTimeText
import com.galnelio.createmusic.aiflaws.viewmodel.AiFlawsMarkViewModel
import com.galnelio.createmusic.common.base.BaseDialogFragment
import com.galnelio.createmusic.databinding.DialogAiFlawsEditBinding
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.weight.CTMToast

class AiFlawsEditDialogFragment : BaseDialogFragment<DialogAiFlawsEditBinding>() {
    /**
     * Scoped to the host activity, so the types and error LiveData are shared with that activity
     * rather than owned by this dialog.
     */
    private val viewModel: AiFlawsMarkViewModel by activityViewModels()
    val typeAdapter = AiFlawsTypeAdapter(::selectType)
    private var currentItem: AiFlawsItem? = null
    var selectedType: AiFlawsType? = null

    /**
     * Called at most once per confirm, with a new item built by copy.
     */
    var onConfirmListener: ((AiFlawsItem) -> Unit)? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): DialogAiFlawsEditBinding = DialogAiFlawsEditBinding.inflate(inflater, container, false)

    override fun onInitData(savedInstanceState: Bundle?) {
        // BundleCompat gives a typed serializable read that works across Android API levels.
        val item = arguments?.let {
            BundleCompat.getSerializable(
                it,
                KEY_ITEM,
                AiFlawsItem::class.java,
            )
        }
        // Without an item there is nothing to edit; dismissAllowingStateLoss still works if the
        // host's state was already saved.
        if (item == null) {
            dismissAllowingStateLoss()
            return
        }
        currentItem = item
        binding.textTitle.text = "标记${item.time.aiFlawsTimeText()}的瑕疵"
        binding.editMessage.setText(item.message)
        binding.textCount.text = item.message.length.toString()
        // Three columns, matching the `% 3` arithmetic in TypeSpacingDecoration.
        binding.recyclerType.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerType.addItemDecoration(
            TypeSpacingDecoration(requireContext())
        )
        binding.recyclerType.adapter = typeAdapter
        binding.buttonClose.setOnClickListener { dismiss() }
        binding.buttonConfirm.setOnClickListener {
            // The properties are copied into locals so Kotlin can smart-cast them after the null
            // checks.
            val currentItem = currentItem ?: return@setOnClickListener
            val selectedType = selectedType
            if (selectedType == null) {
                CTMToast.showOtherStyledToast("请选择瑕疵类型")
                return@setOnClickListener
            }
            // Trimmed, so a note of only spaces counts as empty and is rejected.
            val message = binding.editMessage.text?.toString()?.trim().orEmpty()
            if (message.isEmpty()) {
                CTMToast.showOtherStyledToast("请补充具体瑕疵备注")
                return@setOnClickListener
            }
            // Only typeId, title and message are replaced; time and any other fields keep the
            // original item's values. The dialog still closes even when no listener is set.
            onConfirmListener?.invoke(
                currentItem.copy(
                    typeId = selectedType.id,
                    title = selectedType.title,
                    message = message,
                )
            )
            dismiss()
        }
        binding.editMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Counts the raw, untrimmed text, the same way the initial count is taken from
                // message.length.
                binding.textCount.text = (s?.length ?: 0).toString()
            }
        })
    }

    override fun onInitView() {
        val item = currentItem ?: return
        viewModel.types.observe(viewLifecycleOwner) { types ->
            typeAdapter.submitList(types)
            // Runs on every emission, re-selecting the item's stored typeId whenever the delivered
            // list contains it.
            types.firstOrNull { it.id == item.typeId }?.let { selectType(it) }
        }
        // Null or empty messages are ignored, so clearing the error produces no toast.
        viewModel.typesError.observe(viewLifecycleOwner) { message ->
            if (!message.isNullOrEmpty()) {
                CTMToast.showOtherStyledToast(message)
            }
        }
        // Called after both observers are attached, so a result posted during loading is delivered
        // to them.
        viewModel.loadTypes()
    }

    override fun onStart() {
        super.onStart()
        // Full width, wrap-content height, pinned to the bottom with a 70% dim behind it.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setDimAmount(0.7f)
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    private fun selectType(type: AiFlawsType) {
        selectedType = type
        typeAdapter.selectedId = type.id
        // A full rebind is used so both the previously selected cell and the new one redraw.
        typeAdapter.notifyDataSetChanged()
    }

    companion object {
        const val KEY_ITEM = "key_ai_flaws_item"
    }

    class TypeSpacingDecoration(
        context: Context,
    ) : RecyclerView.ItemDecoration() {
        private val horizontalSpacing = UiUtil.dpToPxWithContext(context, 13).toInt()
        private val verticalSpacing = UiUtil.dpToPxWithContext(context, 16).toInt()

        // Spreads the horizontal gap evenly over the three columns; rows after the first get a top gap.
        override fun getItemOffsets(
            outRect: Rect,
            view: android.view.View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            val position = parent.getChildAdapterPosition(view)
            // Views that are not bound to an adapter position get no offsets.
            if (position == RecyclerView.NO_POSITION) return
            val column = position % 3
            // With horizontalSpacing 39, columns 0, 1 and 2 get left/right of 0/26, 13/13 and
            // 26/0. Every cell loses 26, and each gap between neighbours sums to 39.
            outRect.left = horizontalSpacing * column / 3
            outRect.right = horizontalSpacing - horizontalSpacing * (column + 1) / 3
            // Positions 0–2 form the first row and get no top gap.
            if (position >= 3) {
                outRect.top = verticalSpacing
            }
        }
    }
}
