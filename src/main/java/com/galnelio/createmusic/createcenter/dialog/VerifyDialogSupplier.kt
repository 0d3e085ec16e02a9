/*
 * Supplies a value for the verify dialog. Kind 0 starts loading the voice phrase and returns Unit,
 * and any other kind returns the root task id argument.
 */
package com.galnelio.createmusic.createcenter.dialog

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class VerifyDialogSupplier(val fragment: SunoSingerVerifyDialogFragment, val kind: Int) : () -> Any {

    override fun invoke(): Any {
        return if (kind != 0) {
            // A missing arguments bundle or key gives an empty string.
            fragment.arguments?.getString("key_root_task_id").orEmpty()
        } else {
            fragment.apply {
                setStartButtonLoading(true)
                // The fetch runs in the view lifecycle scope, so it is cancelled when the dialog's
                // view is destroyed.
                viewLifecycleOwner.lifecycleScope.launch {
                    fragment.fetchVoicePhrase()
                }
            }.let { Unit }
        }
    }
}
