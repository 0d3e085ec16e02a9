package com.galnelio.createmusic.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.galnelio.createmusic.common.view.CommonPlaySolidView
import com.galnelio.createmusic.databinding.ViewCreatingGuideAccompanyBinding
import com.galnelio.createmusic.databinding.ViewCreatingGuideLyricBinding
import com.galnelio.createmusic.databinding.ViewCreatingGuideSingBinding
import com.galnelio.createmusic.databinding.ViewNewUserGuide2Binding

/**
 * Builds its binding by hand from the inflated children. The only constructor takes a non-null
 * AttributeSet, so this view is meant to be created from XML.
 */
class NewUserGuide2View constructor(context: Context, attributeSet: AttributeSet): ConstraintLayout(context, attributeSet) {
    val binding: ViewNewUserGuide2Binding

    init {
        // With a non-null root, inflate attaches the layout to this view and returns the root, so
        // view is this ConstraintLayout and every lookup below searches this view's whole tree.
        val view = View.inflate(context, 2131559281, this)
        // Every required lookup throws NullPointerException with the resource name when the child
        // is missing, so a layout that does not match fails here at construction instead of on
        // first use.
        val imageCreate = ViewBindings.findChildViewById<AppCompatImageView>(
            view, 2131362496
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(2131362496)
            )
        )
        val imageCreateLayout = ViewBindings.findChildViewById<LinearLayout>(
            view, 2131362873
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(2131362873)
            )
        )
        val imageDraftLayout = ViewBindings.findChildViewById<LinearLayout>(
            view, 2131362944
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(2131362944)
            )
        )
        val nextButton = ViewBindings.findChildViewById<AppCompatTextView>(
            view, 2131363899
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(2131363899)
            )
        )
        val commonTitle = ViewBindings.findChildViewById<AppCompatTextView>(
            view, 2131363921
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(2131363921)
            )
        )
        // The three nested guide blocks are found as plain Views and then cast. A block whose root
        // is not a ConstraintLayout throws ClassCastException here.
        val accompanyID = ViewBindings.findChildViewById<View>(view, 2131364412) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(2131364412)
            )
        )
        // The three blocks reuse the same child ids, so each check must search inside its own
        // block. Searching from view would only ever find the first match in the tree.
        val accompanyLayout = accompanyID as ConstraintLayout
        // The nested guide layouts must contain all of their child views
        ViewBindings.findChildViewById<AppCompatTextView>(accompanyID, 2131363689) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                accompanyID.resources.getResourceName(2131363689)
            )
        )
        ViewBindings.findChildViewById<AppCompatTextView>(accompanyID, 2131363690) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                accompanyID.resources.getResourceName(2131363690)
            )
        )
        ViewBindings.findChildViewById<AppCompatTextView>(accompanyID, 2131363818) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                accompanyID.resources.getResourceName(2131363818)
            )
        )
        ViewBindings.findChildViewById<AppCompatTextView>(accompanyID, 2131363822) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                accompanyID.resources.getResourceName(2131363822)
            )
        )
        ViewBindings.findChildViewById<AppCompatTextView>(accompanyID, 2131363856) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                accompanyID.resources.getResourceName(2131363856)
            )
        )
        ViewBindings.findChildViewById<AppCompatTextView>(accompanyID, 2131363857) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                accompanyID.resources.getResourceName(2131363857)
            )
        )
        ViewBindings.findChildViewById<AppCompatTextView>(accompanyID, 2131363860) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                accompanyID.resources.getResourceName(2131363860)
            )
        )
        ViewBindings.findChildViewById<AppCompatTextView>(accompanyID, 2131363861) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                accompanyID.resources.getResourceName(2131363861)
            )
        )
        // The block root is passed twice because the nested binding's root and its layout are the
        // same view.
        val layoutAccompanyBinding = ViewCreatingGuideAccompanyBinding(accompanyLayout, accompanyLayout)
        val lyricID = ViewBindings.findChildViewById<View>(view, 2131364413) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(2131364413)
            )
        )
        val lyricLayout = lyricID as ConstraintLayout
        ViewBindings.findChildViewById<AppCompatTextView>(lyricID, 2131363689) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                lyricID.resources.getResourceName(2131363689)
            )
        )
        ViewBindings.findChildViewById<AppCompatTextView>(lyricID, 2131363690) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                lyricID.resources.getResourceName(2131363690)
            )
        )
        ViewBindings.findChildViewById<AppCompatTextView>(lyricID, 2131363818) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                lyricID.resources.getResourceName(2131363818)
            )
        )
        ViewBindings.findChildViewById<AppCompatTextView>(lyricID, 2131363822) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                lyricID.resources.getResourceName(2131363822)
            )
        )
        ViewBindings.findChildViewById<AppCompatTextView>(lyricID, 2131363856) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                lyricID.resources.getResourceName(2131363856)
            )
        )
        // Unlike the accompany block, this block expects 2131363857 as an image view. Keep these
        // types in line with the lyric layout.
        ViewBindings.findChildViewById<AppCompatImageView>(lyricID, 2131363857) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                lyricID.resources.getResourceName(2131363857)
            )
        )
        ViewBindings.findChildViewById<AppCompatTextView>(lyricID, 2131363860) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                lyricID.resources.getResourceName(2131363860)
            )
        )
        ViewBindings.findChildViewById<AppCompatTextView>(lyricID, 2131363861) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                lyricID.resources.getResourceName(2131363861)
            )
        )
        val layoutLyricBinding = ViewCreatingGuideLyricBinding(lyricLayout, lyricLayout)
        val singID = ViewBindings.findChildViewById<View>(view, 2131364414) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(2131364414)
            )
        )
        val singLayout = singID as ConstraintLayout
        ViewBindings.findChildViewById<AppCompatTextView>(singID, 2131363689) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                singID.resources.getResourceName(2131363689)
            )
        )
        ViewBindings.findChildViewById<AppCompatTextView>(singID, 2131363690) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                singID.resources.getResourceName(2131363690)
            )
        )
        ViewBindings.findChildViewById<AppCompatTextView>(singID, 2131363818) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                singID.resources.getResourceName(2131363818)
            )
        )
        ViewBindings.findChildViewById<AppCompatTextView>(singID, 2131363822) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                singID.resources.getResourceName(2131363822)
            )
        )
        ViewBindings.findChildViewById<AppCompatTextView>(singID, 2131363856) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                singID.resources.getResourceName(2131363856)
            )
        )
        // The sing block expects both 2131363857 and 2131363861 as image views. The other two
        // blocks differ here.
        ViewBindings.findChildViewById<AppCompatImageView>(singID, 2131363857) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                singID.resources.getResourceName(2131363857)
            )
        )
        ViewBindings.findChildViewById<AppCompatTextView>(singID, 2131363860) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                singID.resources.getResourceName(2131363860)
            )
        )
        ViewBindings.findChildViewById<AppCompatImageView>(singID, 2131363861) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                singID.resources.getResourceName(2131363861)
            )
        )
        val layoutCreatingGuideSingBinding = ViewCreatingGuideSingBinding(singLayout, singLayout)
        val playbackView = ViewBindings.findChildViewById<CommonPlaySolidView>(
            view, 2131364448
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(2131364448)
            )
        )
        // This cast always succeeds, because view is this view (see the inflate call).
        val constraintLayout = view as ConstraintLayout

        // The argument order must match the generated binding's constructor. The nested blocks are
        // passed as their own bindings, not as raw layouts.
        binding = ViewNewUserGuide2Binding(
            constraintLayout,
            imageCreateLayout,
            imageDraftLayout,
            layoutAccompanyBinding,
            layoutLyricBinding,
            layoutCreatingGuideSingBinding
        )
    }
}
