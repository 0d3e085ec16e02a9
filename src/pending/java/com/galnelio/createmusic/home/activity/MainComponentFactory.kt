/*
 * Builds one of three main-screen helpers, chosen by defaultValue, and returns it as Any, so
 * callers must cast the result.
 */
package com.galnelio.createmusic.home.activity

import com.galnelio.createmusic.home.helper.MainReleaseIncomeDialogHelper
import com.galnelio.createmusic.home.manager.MainBadgeManager
import com.galnelio.createmusic.home.navigator.PublishDetailNavigator

class MainComponentFactory(private val activity: MainActivity, private val defaultValue: Int) : () -> Any {

    override fun invoke(): Any {
        // Any value other than 0 or 1 builds the badge manager on the bottom navigation.
        return when (defaultValue) {
            0      -> PublishDetailNavigator(activity)
            1      -> MainReleaseIncomeDialogHelper(activity)
            else   -> MainBadgeManager(activity, activity.binding.viewBottomNavigation,
                activity.disposables, activity)
        }
    }
}
