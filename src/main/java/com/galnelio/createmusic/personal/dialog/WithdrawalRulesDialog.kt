package com.galnelio.createmusic.personal.dialog

import android.app.Dialog
import android.content.Context

/**
 * The withdrawal rules popup; its content (DialogWithdrawalRulesBinding) is set by the opener.
 */
class WithdrawalRulesDialog(context: Context) : Dialog(context)
