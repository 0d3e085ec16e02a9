package com.galnelio.createmusic.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import listener.ActivityCallbackFunction
import com.galnelio.createmusic.databinding.ViewSearchAllHeaderBinding
import com.galnelio.createmusic.home.adapter.DispatchClickListener

/**
 * Search header. Building it schedules the soft keyboard to open on the search field.
 */
class SearchAllHeaderView constructor(context: Context, attr: AttributeSet): RelativeLayout(context, attr) {
    val binding: ViewSearchAllHeaderBinding
    /**
     * The getters read from binding, so they return the same views the binding holds.
     */
    val editSearch: EditText
        get() = binding.editSearch
    val imgClose: AppCompatImageView
        get() = binding.imgClose
    init {
        // view is this RelativeLayout because inflate was given a root, so the cast below cannot
        // fail.
        val view = View.inflate(context, 2131559348, this)
        val editSearch = ViewBindings.findChildViewById<AppCompatEditText>(
            view, 2131362197
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(2131362197)
            )
        )
        val imgClose = ViewBindings.findChildViewById<AppCompatImageView>(
            view, 2131362489
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(2131362489)
            )
        )
        val imgArrow = ViewBindings.findChildViewById<AppCompatImageView>(
            view, 2131362577
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(2131362577)
            )
        )
        val txtSearchClick = ViewBindings.findChildViewById<AppCompatTextView>(
            view, 2131363599
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(2131363599)
            )
        )
        val relativeLayout = view as RelativeLayout
        binding = ViewSearchAllHeaderBinding(
            relativeLayout,
            editSearch,
            imgClose,
            txtSearchClick
        )

        // The integer passed with this view selects the action the dispatcher performs.
        imgClose.setOnClickListener(ActivityCallbackFunction(this, 14))
        // Bring up the soft keyboard once the header is laid out
        editSearch.postDelayed(Runnable {
            // Focus must be requested before showSoftInput, which acts on the focused view.
            // SHOW_IMPLICIT lets the system decline to show the keyboard. The 500 ms delay runs
            // the request after construction, not during it.
            editSearch.requestFocus()
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(editSearch, InputMethodManager.SHOW_IMPLICIT)
        }, 500)
        txtSearchClick.setOnClickListener(DispatchClickListener(this, context, 4))
    }
}
