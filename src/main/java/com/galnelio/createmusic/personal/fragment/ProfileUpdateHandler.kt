/*
 * Applies ProfileFragment's view-model results by index. Index 0 passes a string to
 * getUserCoverToken, 1 renders a UserInfo2Model, 2 shows blackView when true, and the rest set the
 * header background URL. Rendering may show a level-upgrade dialog on one's own profile and may
 * schedule the publish-growth guide once. It also refreshes draft counts, posts work counts on a
 * per-user bus channel and writes counts into three tab titles.
 */
package com.galnelio.createmusic.personal.fragment

import com.galnelio.createmusic.basemodel.LevelModel
import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.common.mmkv.CommonStore
import com.galnelio.createmusic.personal.dialog.LevelUpgradeDialog
import com.galnelio.createmusic.personal.event.ProfileWorkTabCountEvent
import com.galnelio.createmusic.utils.AppUtil
import com.galnelio.createmusic.utils.GsonUtil
import com.galnelio.createmusic.utils.ext.show
import com.google.android.material.tabs.TabLayout
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus

class ProfileUpdateHandler(val fragment: ProfileFragment, val index: Int) : Function1<Any?, Unit> {
  override fun invoke(value: Any?) {
      when (index) {
          0 -> {
            fragment.viewModel.getUserCoverToken(value as String)
        }
          1 -> {
            val userInfo2Model = value as UserInfo2Model
            if (fragment.isSelfProfile) {
                // Scans levels in order for the first entry with isMajor 1 and a positive level.
                // The loop stops there whether or not a dialog appears.
                var i = 0
                val size: Int = userInfo2Model.levels.size
                while (true) {
                    if (i >= size) {
                        break
                    }
                    val levelModel = userInfo2Model.levels[i]
                    // Only the first major level is compared with the locally stored one
                    if (levelModel.isMajor == 1 && levelModel.level > 0) {
                        val majorLevelJson: String = CommonStore.majorLevel
                        // An empty cache means no major level was stored yet, so the dialog shows
                        // and the current level is saved as JSON.
                        if (majorLevelJson.isEmpty()) {
                            val dialog = LevelUpgradeDialog(fragment.requireContext())
                            dialog.show()
                            dialog.bindUserInfo(userInfo2Model)
                            CommonStore.majorLevel = GsonUtil.getGson().toJson(levelModel)
                        } else {
                            val cacheLevelModel: LevelModel = GsonUtil.getGson().fromJson(majorLevelJson, object : TypeToken<LevelModel?>() {
                            }.getType())
                            // The dialog appears only on a strict increase: cached 3 and new 4
                            // shows it and stores 4. A new level of 3 or lower leaves the cache
                            // alone, so a later rise is still caught.
                            if (levelModel.level > cacheLevelModel.level) {
                                val dialog = LevelUpgradeDialog(fragment.requireContext())
                                dialog.show()
                                dialog.bindUserInfo(userInfo2Model)
                                CommonStore.majorLevel = GsonUtil.getGson().toJson(levelModel)
                            }
                        }
                        break
                    }
                    i++
                }
            }
            fragment.getBinding().titleView.setUserInfo(userInfo2Model)
            fragment.getBinding().headerView.setUserInfo(userInfo2Model)
            // Five conditions must hold: the guide is not yet scheduled in this fragment,
            // GuideShownCallback has stored no controller, this is one's own profile, it is not a
            // first install, and the persistent flag is unset.
            if (!fragment.guideShown && fragment.guideController == null && fragment.isSelfProfile && !AppUtil.isFirstInstall(fragment.requireContext())) {
                if (!CommonStore.hasShownPublishGrowthEntryGuide) {
                    // Set before posting, so user-info updates that arrive before the posted task
                    // runs cannot schedule the guide a second time.
                    fragment.guideShown = true
                    val publishGrowthGuideAnchor = fragment.getBinding().headerView.publishGrowthGuideAnchor
                    publishGrowthGuideAnchor.post { fragment.showPublishGrowthEntryGuideIfNeeded(publishGrowthGuideAnchor) }
                }
            }
            fragment.refreshDraftCounts(userInfo2Model)
            // The channel name carries the user id, so only listeners for that user receive these
            // counts.
            LiveEventBus.get("profile_work_tab_counts:" + userInfo2Model.user.id, ProfileWorkTabCountEvent::class.java).post(ProfileWorkTabCountEvent(userInfo2Model.user.id, userInfo2Model.workNum, userInfo2Model.lyricNum, userInfo2Model.songNum, userInfo2Model.accompanyNum))
            // This tab title gets the sum of four counts: 2 works, 1 lyric, 0 songs and 3
            // accompaniments give the label followed by 6. All zeros restore the bare label.
            if (userInfo2Model.workNum > 0 || userInfo2Model.lyricNum > 0 || userInfo2Model.songNum > 0 || userInfo2Model.accompanyNum > 0) {
                // getTabAt returns null for a negative or out-of-range index, so a tab missing
                // from the pager is skipped.
                var tab: TabLayout.Tab? = fragment.getBinding().tabLayout.getTabAt(fragment.indexOfTab("\u4f5c\u54c1"))
                if (tab != null) {
                    tab.setText("\u4f5c\u54c1 " + (userInfo2Model.workNum + userInfo2Model.lyricNum + userInfo2Model.songNum + userInfo2Model.accompanyNum))
                }
            } else {
                var tab: TabLayout.Tab? = fragment.getBinding().tabLayout.getTabAt(fragment.indexOfTab("\u4f5c\u54c1"))
                tab?.setText("\u4f5c\u54c1")
            }
            // The next two tabs follow the same pattern with a single count each, showing the bare
            // label when it is 0.
            if (userInfo2Model.albumNum > 0) {
                var tab: TabLayout.Tab? = fragment.getBinding().tabLayout.getTabAt(fragment.indexOfTab("\u4e13\u8f91"))
                tab?.setText("\u4e13\u8f91 " + userInfo2Model.albumNum)
            } else {
                var tab: TabLayout.Tab? = fragment.getBinding().tabLayout.getTabAt(fragment.indexOfTab("\u4e13\u8f91"))
                tab?.setText("\u4e13\u8f91")
            }
            if (userInfo2Model.publishedWorkNum > 0) {
                var tab: TabLayout.Tab? = fragment.getBinding().tabLayout.getTabAt(fragment.indexOfTab("\u5df2\u53d1\u884c"))
                tab?.setText("\u5df2\u53d1\u884c " + userInfo2Model.publishedWorkNum)
            } else {
                var tab: TabLayout.Tab? = fragment.getBinding().tabLayout.getTabAt(fragment.indexOfTab("\u5df2\u53d1\u884c"))
                tab?.setText("\u5df2\u53d1\u884c")
            }
        }
          2 -> {
            // false leaves blackView unchanged; this branch never hides it.
            if (value as Boolean) {
                fragment.getBinding().blackView.show()
            }
        }
          else -> {
            val background = fragment.getBinding().headerView
            background.setBackgroundUrl(value as String)
        }
      }
  }
}
