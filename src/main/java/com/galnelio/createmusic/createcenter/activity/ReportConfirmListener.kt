/*
 * Handles report-dialog confirmation by ignoring the submitted content entirely.
 */
package com.galnelio.createmusic.createcenter.activity

import com.galnelio.createmusic.common.dialog.ReportDialog

class ReportConfirmListener : ReportDialog.OnClickConfirmListener{
    override fun onConfirm(content: String) {

    }
}
