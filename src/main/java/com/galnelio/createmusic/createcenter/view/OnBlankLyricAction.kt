/*
 * Opens the add-requirements dialog and passes it, as arguments, the view's current requirements
 * and the hint given to the constructor.
 */
package com.galnelio.createmusic.createcenter.view

import android.os.Bundle
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.createcenter.fragment.AddRequirementsDialogFragment

class OnBlankLyricAction(
    private val activity: BaseActivity<*>,
    private val inputView: CustomMusicInputView,
    private val hint: Int
) : () -> Unit {
    override fun invoke() {
        val manager = activity.supportFragmentManager
        val value = inputView.inputData.requirements
        val fragment = AddRequirementsDialogFragment()
        val bundle = Bundle()
        // InputResultListener.onFragmentResult reads back the same "value" key from its result
        // Bundle.
        bundle.putString("value", value)
        bundle.putInt("hint", hint)
        fragment.arguments = bundle
        // The tag names this dialog inside the fragment manager.
        fragment.show(manager, "add_requirements")
    }
}
