/*
 * Declares a FrameLayout subclass with no members besides its protected constructor.
 */
package com.galnelio.createmusic.createcenter.view

import android.widget.FrameLayout

//数字人选择界面
class DigitalMvChooseView : FrameLayout {

    protected constructor() : super(null)
}
