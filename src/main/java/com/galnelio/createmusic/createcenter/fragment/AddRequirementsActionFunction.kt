/*
 * Runs one of three actions for the add-requirements dialog, chosen by caseId: 0 clears the text,
 * 1 dismisses, and any other value posts the trimmed text as the "add_requirements" result under
 * "value" and then dismisses.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.os.Bundle

class AddRequirementsActionFunction(
    val fragment: AddRequirementsDialogFragment,
    val caseId: Int,
) : Function0<Unit> {

    override fun invoke() {
        val that = fragment
        when (caseId) {
            0 -> {
                that.binding!!.etContent.setText("")
            }

            1 -> {
                that.dismissAllowingStateLoss()
            }

            else -> {
                that.parentFragmentManager.setFragmentResult(
                    "add_requirements",
                    Bundle().apply { putString("value", that.binding!!.etContent.text.toString().trim()) }
                )
                that.dismissAllowingStateLoss()

            }
        }
    }
}
