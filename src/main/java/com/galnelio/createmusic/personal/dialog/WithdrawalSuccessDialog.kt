package com.galnelio.createmusic.personal.dialog

import android.app.Dialog
import android.content.Context

/**
 * The popup shown after a withdrawal was applied for; its content (DialogWithdrawalSuccessBinding)
 * is set by the opener.
 */
class WithdrawalSuccessDialog(context: Context) : Dialog(context)
