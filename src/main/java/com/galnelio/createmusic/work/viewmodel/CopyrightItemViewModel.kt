package com.galnelio.createmusic.work.viewmodel

import com.galnelio.createmusic.base.viewmodel.BaseViewModel

/**
 * The copyright product page only shows its arguments; it loads nothing.
 */
class CopyrightItemViewModel : BaseViewModel()
