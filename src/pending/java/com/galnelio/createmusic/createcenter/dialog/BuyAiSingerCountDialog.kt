/*
 * Declares a dialog type whose only constructor is protected and takes no arguments.
 */
package com.galnelio.createmusic.createcenter.dialog

import androidx.appcompat.app.AppCompatDialog

class BuyAiSingerCountDialog protected constructor() :
    AppCompatDialog(null)
