/*
 * Routes one shared callback object to a per-screen handler, where the constructor's kind picks
 * the branch and target holds the object each branch casts to. The same instance type serves as an
 * RxJava Consumer, a tab title strategy, a buy-button listener, a window-insets listener and an
 * activity-result callback, and each interface method reads only the kinds it handles. In accept,
 * target must be a ready-made handler whose invoke receives the emitted value. In the other
 * methods, target must be the screen itself or a product list. A target of the wrong type fails
 * with a ClassCastException when the branch runs.
 */
package com.galnelio.createmusic.work.activity

import com.galnelio.createmusic.createcenter.fragment.CreateCenterLambda
import com.galnelio.createmusic.song.view.GetAccompanyLicenseBottomView

// Shared callback for several screens; kind selects which behavior runs.
class ActivityCallbackDispatcher(
    val target: Any,
    val kind: Int
) : io.reactivex.functions.Consumer<Any>,
    com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy,
    GetAccompanyLicenseBottomView.OnClickBuyListener,
    androidx.core.view.OnApplyWindowInsetsListener,
    androidx.activity.result.ActivityResultCallback<Any> {
    override fun accept(arg: Any) {
        val activity = target
        when (kind) {
            0 -> {
                CopyrightActivity.initialPosition
                (activity as CopyrightCallback).invoke(arg)
            }
            2 -> {
                CopyrightActivity.initialPosition
                (activity as CopyrightCallback).invoke(arg)
            }
            4 -> {
                GetAccompanyActivity.initialPosition
                (activity as GetAccompanyCallback).invoke(arg)
            }
            6 -> {
                TuneFixNewActivity.DEFAULT_FLAG8
                (activity as TuneFixActivityCallback).invoke(arg)
            }
            7 -> {
                WorkDetailLyricFullScreenActivity.lyricFullScreenFlag
                (activity as WorkCountUpdater).invoke(arg)
            }
            8 -> {
                WorkDetailLyricFullScreenActivity.lyricFullScreenFlag
                (activity as CreateCenterLambda).invoke(arg)
            }
            10 -> {
                WorkDetailLyricFullScreenActivity.lyricFullScreenFlag
                (activity as WorkCountUpdater).invoke(arg)
            }
            11 -> {
                WorkDetailLyricFullScreenActivity.lyricFullScreenFlag
                (activity as CreateCenterLambda).invoke(arg)
            }
            else -> {
                WorkPublishActivity.defaultIndex
                (activity as com.galnelio.createmusic.work.activity.WorkPublishCallback).invoke(arg)
            }
        }
    }

    override fun onActivityResult(arg: Any) {
        val result = arg as androidx.activity.result.ActivityResult
        WorkPublishActivity.defaultIndex
        // The project is updated only for a RESULT_OK result that carries an Intent. A missing or
        // non-WorkProject extra makes the safe cast yield null, and that null then replaces the
        // current project.
        if (result.data != null && result.resultCode == android.app.Activity.RESULT_OK) {
            val data = result.data
            val model = data?.getSerializableExtra("key_work_project") as? com.galnelio.createmusic.work.model.WorkProject
            (target as com.galnelio.createmusic.work.activity.WorkPublishActivity).project = model
        }
    }

    override fun onApplyWindowInsets(view: android.view.View, insets: androidx.core.view.WindowInsetsCompat): androidx.core.view.WindowInsetsCompat {
        // Both branches pad the content by the status-bar top inset and the navigation-bar bottom
        // inset, so status 24 and navigation 48 give padding (0, 24, 0, 48). The insets are
        // returned unconsumed, so child views still receive them.
        when (kind) {
            5 -> {
                MyWorkDetailActivity.activitiesStoppingPlayback
                (target as MyWorkDetailActivity).binding.contentView.setPadding(0, insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.statusBars()).top, 0, insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.navigationBars()).bottom)
                return insets
            }
            else -> {
                WorkDetailLyricFullScreenActivity.lyricFullScreenFlag
                (target as WorkDetailLyricFullScreenActivity).binding.fullScreenContentView.setPadding(0, insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.statusBars()).top, 0, insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.navigationBars()).bottom)
                return insets
            }
        }
    }

    override fun onBuyClick() {
        GetAccompanyActivity.initialPosition
        val activity = target as com.galnelio.createmusic.work.activity.GetAccompanyActivity
        val value = activity.viewModel.accompanyProductLiveData.value
        // Nothing happens until the product LiveData holds a value. When both ids are empty, the
        // click is also a no-op.
        if (value != null) {
            // A work id takes precedence over a suno id
            if (!activity.workId.isNullOrEmpty()) {
                activity.viewModel.buyProduct(activity, value.id, activity.workId.orEmpty(), "work")
                return
            }
            if (!activity.sunoId.isNullOrEmpty()) {
                activity.viewModel.buyProduct(activity, value.id, activity.sunoId.orEmpty(), "sunoWork")
            }
        }
    }

    override fun onConfigureTab(tab: com.google.android.material.tabs.TabLayout.Tab, position: Int) {
        val activity = target
        CopyrightActivity.initialPosition
        tab.text = (activity as List<com.galnelio.createmusic.work.model.CopyrightProductModel>)[position].shortTitle
    }
}
