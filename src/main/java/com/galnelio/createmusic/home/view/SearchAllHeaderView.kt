/*
 * Inflates the search header into this RelativeLayout and builds its binding from checked
 * children. It then wires click handling for the close icon and the search text, and raises the
 * keyboard on the search field after a short delay. The editSearch and imgClose properties read
 * through binding on every call and store nothing of their own.
 */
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
import com.galnelio.createmusic.R
import listener.ActivityCallbackFunction
import com.galnelio.createmusic.databinding.ViewSearchAllHeaderBinding
import com.galnelio.createmusic.home.adapter.DispatchClickListener

class SearchAllHeaderView constructor(context: Context, attr: AttributeSet): RelativeLayout(context, attr) {
    val binding: ViewSearchAllHeaderBinding
    /**
     * Has no backing field; it returns whatever binding holds, so it is valid only once init has
     * assigned binding.
     */
    val editSearch: EditText
        get() = binding.editSearch
    val imgClose: AppCompatImageView
        get() = binding.imgClose
    init {
        val view = View.inflate(context, R.layout.view_search_all_header, this)
        // Inside init this local val shadows the editSearch property, so the code below uses the
        // looked-up view directly rather than the getter.
        val editSearch = ViewBindings.findChildViewById<AppCompatEditText>(
            view, R.id.edit_search
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(R.id.edit_search)
            )
        )
        val imgClose = ViewBindings.findChildViewById<AppCompatImageView>(
            view, R.id.img_close
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(R.id.img_close)
            )
        )
        // img_arrow must exist for construction to succeed, but it is not passed into the binding.
        val imgArrow = ViewBindings.findChildViewById<AppCompatImageView>(
            view, R.id.img_arrow
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(R.id.img_arrow)
            )
        )
        val txtSearchClick = ViewBindings.findChildViewById<AppCompatTextView>(
            view, R.id.txt_search_click
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(R.id.txt_search_click)
            )
        )
        val relativeLayout = view as RelativeLayout
        binding = ViewSearchAllHeaderBinding(
            relativeLayout,
            editSearch,
            imgClose,
            txtSearchClick
        )

        imgClose.setOnClickListener(ActivityCallbackFunction(this, 14))
        // Bring up the soft keyboard once the header is laid out
        editSearch.postDelayed(Runnable {
            // Focus comes first because showSoftInput acts on the focused view; SHOW_IMPLICIT also
            // lets the system decline the request. The 500 ms delay counts from when init runs.
            editSearch.requestFocus()
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(editSearch, InputMethodManager.SHOW_IMPLICIT)
        }, 500)
        txtSearchClick.setOnClickListener(DispatchClickListener(this, context, 4))
    }
}
