/*
 * Dialog that back press and outside touches cannot close, and that sets no content view in
 * onCreate.
 */
package com.galnelio.createmusic.home.dialog

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog

class NewUserGuideFinishDialog(context: Context) : AppCompatDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
