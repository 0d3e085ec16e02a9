/*
 * Inflates the second new-user guide layout into this ConstraintLayout and builds its view binding
 * by hand, checking each required child along the way. Every lookup throws a NullPointerException
 * that names the missing resource, so a layout lacking any listed view fails in the constructor
 * rather than later. The three included guide blocks (accompany, lyric, sing) reuse the same
 * guide_item IDs, so each block's items are looked up inside that block and wrapped in their own
 * nested binding. The finished binding holds the root, two linear containers and the three nested
 * bindings.
 */
package com.galnelio.createmusic.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.view.CommonPlaySolidView
import com.galnelio.createmusic.databinding.ViewCreatingGuideAccompanyBinding
import com.galnelio.createmusic.databinding.ViewCreatingGuideLyricBinding
import com.galnelio.createmusic.databinding.ViewCreatingGuideSingBinding
import com.galnelio.createmusic.databinding.ViewNewUserGuide2Binding

class NewUserGuide2View constructor(context: Context, attributeSet: AttributeSet): ConstraintLayout(context, attributeSet) {
    /**
     * Assigned as the last step of init, after every required view has been found; it is the only
     * public handle on the inflated views.
     */
    val binding: ViewNewUserGuide2Binding

    init {
        // With this view as the root, inflate attaches the layout's children to this view and
        // returns this view itself, which is why view can later be cast to ConstraintLayout.
        val view = View.inflate(context, R.layout.view_new_user_guide2, this)
        // findChildViewById returns null when no child carries the ID; the Elvis throw turns that
        // into an immediate failure whose message carries the full resource name, such as
        // package:id/image_create, from getResourceName.
        val imageCreate = ViewBindings.findChildViewById<AppCompatImageView>(
            view, R.id.image_create
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(R.id.image_create)
            )
        )
        // Although named imageCreateLayout, this is the view with ID sentences_container; it
        // becomes the first LinearLayout argument of the binding.
        val imageCreateLayout = ViewBindings.findChildViewById<LinearLayout>(
            view, R.id.sentences_container
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(R.id.sentences_container)
            )
        )
        // image_draft_layout becomes the second LinearLayout argument of the binding.
        val imageDraftLayout = ViewBindings.findChildViewById<LinearLayout>(
            view, R.id.image_draft_layout
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(R.id.image_draft_layout)
            )
        )
        // The next button, the nickname title and the play view are looked up only so that a
        // missing view fails construction; they are not passed into the binding.
        val nextButton = ViewBindings.findChildViewById<AppCompatTextView>(
            view, R.id.next_button
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(R.id.next_button)
            )
        )
        val commonTitle = ViewBindings.findChildViewById<AppCompatTextView>(
            view, R.id.nickname
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(R.id.nickname)
            )
        )
        // Root of the included accompany block. Its items are searched from this view, not the
        // outer root, because all three blocks use the same guide_item IDs and a search from the
        // outer root could not tell them apart.
        val accompanyID = ViewBindings.findChildViewById<View>(view, R.id.view_guide_accompany) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(R.id.view_guide_accompany)
            )
        )
        // The cast throws ClassCastException if the included block's root is not a
        // ConstraintLayout, which the nested binding constructor requires.
        val accompanyLayout = accompanyID as ConstraintLayout
        // The nested guide layouts must contain all of their child views
        ViewBindings.findChildViewById<AppCompatTextView>(accompanyID, R.id.guide_item_1) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                accompanyID.resources.getResourceName(R.id.guide_item_1)
            )
        )
        ViewBindings.findChildViewById<AppCompatTextView>(accompanyID, R.id.guide_item_2) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                accompanyID.resources.getResourceName(R.id.guide_item_2)
            )
        )
        ViewBindings.findChildViewById<AppCompatTextView>(accompanyID, R.id.guide_item_3) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                accompanyID.resources.getResourceName(R.id.guide_item_3)
            )
        )
        ViewBindings.findChildViewById<AppCompatTextView>(accompanyID, R.id.guide_item_4) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                accompanyID.resources.getResourceName(R.id.guide_item_4)
            )
        )
        ViewBindings.findChildViewById<AppCompatTextView>(accompanyID, R.id.guide_item_5) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                accompanyID.resources.getResourceName(R.id.guide_item_5)
            )
        )
        ViewBindings.findChildViewById<AppCompatTextView>(accompanyID, R.id.guide_item_6) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                accompanyID.resources.getResourceName(R.id.guide_item_6)
            )
        )
        ViewBindings.findChildViewById<AppCompatTextView>(accompanyID, R.id.guide_item_7) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                accompanyID.resources.getResourceName(R.id.guide_item_7)
            )
        )
        ViewBindings.findChildViewById<AppCompatTextView>(accompanyID, R.id.guide_item_8) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                accompanyID.resources.getResourceName(R.id.guide_item_8)
            )
        )
        // The same ConstraintLayout is passed for both constructor arguments of the nested
        // binding; the eight item checks above only enforce presence and pass nothing in.
        val layoutAccompanyBinding = ViewCreatingGuideAccompanyBinding(accompanyLayout, accompanyLayout)
        // Lyric block, following the same pattern as the accompany block with every lookup scoped
        // to lyricID.
        val lyricID = ViewBindings.findChildViewById<View>(view, R.id.view_guide_lyric) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(R.id.view_guide_lyric)
            )
        )
        val lyricLayout = lyricID as ConstraintLayout
        ViewBindings.findChildViewById<AppCompatTextView>(lyricID, R.id.guide_item_1) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                lyricID.resources.getResourceName(R.id.guide_item_1)
            )
        )
        ViewBindings.findChildViewById<AppCompatTextView>(lyricID, R.id.guide_item_2) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                lyricID.resources.getResourceName(R.id.guide_item_2)
            )
        )
        ViewBindings.findChildViewById<AppCompatTextView>(lyricID, R.id.guide_item_3) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                lyricID.resources.getResourceName(R.id.guide_item_3)
            )
        )
        ViewBindings.findChildViewById<AppCompatTextView>(lyricID, R.id.guide_item_4) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                lyricID.resources.getResourceName(R.id.guide_item_4)
            )
        )
        ViewBindings.findChildViewById<AppCompatTextView>(lyricID, R.id.guide_item_5) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                lyricID.resources.getResourceName(R.id.guide_item_5)
            )
        )
        // Unlike the accompany block, this block expects R.id.guide_item_6 as an image view. Keep these
        // types in line with the lyric layout.
        ViewBindings.findChildViewById<AppCompatImageView>(lyricID, R.id.guide_item_6) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                lyricID.resources.getResourceName(R.id.guide_item_6)
            )
        )
        ViewBindings.findChildViewById<AppCompatTextView>(lyricID, R.id.guide_item_7) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                lyricID.resources.getResourceName(R.id.guide_item_7)
            )
        )
        ViewBindings.findChildViewById<AppCompatTextView>(lyricID, R.id.guide_item_8) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                lyricID.resources.getResourceName(R.id.guide_item_8)
            )
        )
        // Built only after all eight lyric items were found, so this nested binding never wraps an
        // incomplete block.
        val layoutLyricBinding = ViewCreatingGuideLyricBinding(lyricLayout, lyricLayout)
        // Sing block, again searched within its own root so its guide_item IDs resolve inside it.
        val singID = ViewBindings.findChildViewById<View>(view, R.id.view_guide_sing) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(R.id.view_guide_sing)
            )
        )
        val singLayout = singID as ConstraintLayout
        ViewBindings.findChildViewById<AppCompatTextView>(singID, R.id.guide_item_1) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                singID.resources.getResourceName(R.id.guide_item_1)
            )
        )
        ViewBindings.findChildViewById<AppCompatTextView>(singID, R.id.guide_item_2) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                singID.resources.getResourceName(R.id.guide_item_2)
            )
        )
        ViewBindings.findChildViewById<AppCompatTextView>(singID, R.id.guide_item_3) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                singID.resources.getResourceName(R.id.guide_item_3)
            )
        )
        ViewBindings.findChildViewById<AppCompatTextView>(singID, R.id.guide_item_4) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                singID.resources.getResourceName(R.id.guide_item_4)
            )
        )
        ViewBindings.findChildViewById<AppCompatTextView>(singID, R.id.guide_item_5) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                singID.resources.getResourceName(R.id.guide_item_5)
            )
        )
        // The sing block expects both R.id.guide_item_6 and R.id.guide_item_8 as image views. The other two
        // blocks differ here.
        ViewBindings.findChildViewById<AppCompatImageView>(singID, R.id.guide_item_6) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                singID.resources.getResourceName(R.id.guide_item_6)
            )
        )
        ViewBindings.findChildViewById<AppCompatTextView>(singID, R.id.guide_item_7) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                singID.resources.getResourceName(R.id.guide_item_7)
            )
        )
        ViewBindings.findChildViewById<AppCompatImageView>(singID, R.id.guide_item_8) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                singID.resources.getResourceName(R.id.guide_item_8)
            )
        )
        val layoutCreatingGuideSingBinding = ViewCreatingGuideSingBinding(singLayout, singLayout)
        val playbackView = ViewBindings.findChildViewById<CommonPlaySolidView>(
            view, R.id.view_play
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(R.id.view_play)
            )
        )
        // Succeeds because inflate returned this view, which is a ConstraintLayout; it becomes the
        // binding root.
        val constraintLayout = view as ConstraintLayout

        // Argument order must match the binding's constructor: root, sentences_container,
        // image_draft_layout, then the accompany, lyric and sing bindings. Both containers are
        // LinearLayouts, so the compiler cannot catch them being swapped.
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
