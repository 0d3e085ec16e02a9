/*
 * Implements one callable object that serves many unrelated callbacks, choosing its behaviour from
 * caseIndex inside a single when and casting both target and the argument to the types that case
 * expects. Every case runs through invoke, whether it is called directly as a Function1 or through
 * onChanged when the object observes LiveData. If target or the argument does not match the chosen
 * case, the cast throws. Most cases update screens, adapters, playback or progress helpers and
 * return Unit, while a few build serialization descriptors or return a Boolean or a String. Any
 * index outside 0 to 21 falls to the final notice-query branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.galnelio.createmusic.market.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.media3.session.MediaController
import com.galnelio.createmusic.R
import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.common.event.FollowEvent
import com.galnelio.createmusic.createcenter.model.AlbumInfoModel
import com.galnelio.createmusic.databinding.ActivityAlbumDetailBinding
import com.galnelio.createmusic.databinding.ActivityNewOrderListBinding
import com.galnelio.createmusic.databinding.ActivityPublishGrowthBinding
import com.galnelio.createmusic.databinding.ViewPublishGrowthRuleBinding
import com.galnelio.createmusic.ffi.RsAudio
import com.galnelio.createmusic.home.activity.DelegatingClickListener
import com.galnelio.createmusic.home.model.AccompanyGenreModel
import com.galnelio.createmusic.home.manager.MainBadgeManager
import com.galnelio.createmusic.home.manager.RefreshChatBadgeCallback
import com.galnelio.createmusic.market.model.PublishGrowthDetailModel
import com.galnelio.createmusic.market.model.PublishGrowthLoadState
import com.galnelio.createmusic.market.view.PublishGrowthRewardView
import com.galnelio.createmusic.order.activity.OrderListActivity
import com.galnelio.createmusic.order.model.OrderCountModel
import com.galnelio.createmusic.personal.activity.AlbumDetailActivity
import com.galnelio.createmusic.personal.activity.CollectActivity
import com.galnelio.createmusic.personal.activity.HasLikeActivity
import com.galnelio.createmusic.personal.activity.NoticeSettingActivity
import com.galnelio.createmusic.personal.activity.UploadLocalWorkAccompanyActivity
import com.galnelio.createmusic.personal.activity.VisitActivity
import com.galnelio.createmusic.personal.adapter.VisitListAdapter
import com.galnelio.createmusic.personal.database.NoticeDaoHelper
import com.galnelio.createmusic.personal.model.AlbumCreateWorkModel
import com.galnelio.createmusic.personal.model.NoticeConfigModel
import com.galnelio.createmusic.personal.model.VisitUserModel
import com.galnelio.createmusic.player.MusicModel
import com.galnelio.createmusic.player.MusicPlaybackController
import com.galnelio.createmusic.song.event.DeleteAccompanyEvent
import com.galnelio.createmusic.song.fragment.ShareAccompanyDialogFragment
import com.galnelio.createmusic.utils.StringUtils
import com.galnelio.createmusic.work.helper.LocalWorkPublishHelper
import com.galnelio.createmusic.work.helper.RecordingPlayer
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.TripleSerializer

/**
 * Shared Function1 whose behaviour is selected by [caseIndex];
 * [target] is the object each case works on.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
class DispatchLambda(val target: Any, val caseIndex: Int) : Function1<Any?, Any?>, Observer<Any?> {
    /** Registered as a LiveData observer, it runs the same case with the emitted value. */
    override fun onChanged(value: Any?) {
        // The result of invoke is discarded here, so only the side-effect cases are useful when
        // this object is used as an observer.
        invoke(value)
    }

    /**
     * Returns Unit for side-effect cases, a Boolean for case 4 and a String for cases 11, 16, 18
     * and 20; a negative or too-large caseIndex reaches the else branch rather than failing.
     */
    override fun invoke(arg: Any?): Any? =
        when (caseIndex) {
            0 -> {
                // The list is cast twice: once here for the tab strategy, and again below as genre
                // models for the pager adapter, which shares the same list so pages and tabs line
                // up by position.
                val list = arg as List<Any?>
                val activity = target as PersonalAccompanyTabActivity
                val adapter = PersonalAccompanyGenreAdapter(activity, list as List<AccompanyGenreModel>)
                activity.binding.viewPager.adapter = adapter
                // Attaching after the adapter is set lets the mediator create one tab per page at
                // once; DelegatingClickListener receives the same list so it can label each tab
                // from its position.
                TabLayoutMediator(
                    activity.binding.tabLayout,
                    activity.binding.viewPager,
                    DelegatingClickListener(list, 13)
                ).attach()
                Unit
            }
            1 -> {
                val state = arg as PublishGrowthLoadState<*>
                // Only a Success state changes the screen; Loading and Error leave whatever is
                // already shown.
                when (state) {
                    is PublishGrowthLoadState.Loading -> Unit
                    is PublishGrowthLoadState.Success -> {
                        val detail = state.data as PublishGrowthDetailModel
                        val activity = target as PublishGrowthActivity
                        val binding = activity.binding
                        // The publish button is revealed only once detail data has arrived.
                        binding.tvPublish.visibility = View.VISIBLE
                        binding.headerView.setData(detail)
                        // Clearing first keeps a repeated Success emission from stacking duplicate
                        // reward views.
                        binding.layoutReward.removeAllViews()
                        detail.rewards.forEachIndexed { index, reward ->
                            val rewardView = PublishGrowthRewardView(activity)
                            rewardView.setDetailData(reward)
                            // Each reward fills the width and sizes its height to its content;
                            // with three rewards, only the second and third receive the top
                            // margin.
                            val params = ViewGroup.MarginLayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            // Every reward after the first is spaced from the one above it
                            if (index > 0) {
                                params.topMargin = activity.resources.getDimensionPixelSize(R.dimen.spacing_small)
                            }
                            binding.layoutReward.addView(rewardView, params)
                        }
                        // Rules are rebuilt from scratch for the same reason as rewards, one
                        // inflated row per rule in list order.
                        binding.layoutRule.removeAllViews()
                        for (rule in detail.rules) {
                            // Inflating with attachToRoot false and then calling addView keeps the
                            // row's layout params from its XML while adding it exactly once.
                            val ruleBinding = ViewPublishGrowthRuleBinding.inflate(activity.layoutInflater, binding.layoutRule, false)
                            ruleBinding.textTitle.text = rule.title
                            ruleBinding.textContent.text = rule.content
                            binding.layoutRule.addView(ruleBinding.root)
                        }
                    }
                    is PublishGrowthLoadState.Error -> Unit
                }
                Unit
            }
            2 -> {
                val count = arg as OrderCountModel
                val activity = target as OrderListActivity
                val titles = activity.tabTitles
                // The loop runs over the title list, and getTabAt can return null when the layout
                // has fewer tabs, so such positions are skipped.
                for (i in titles.indices) {
                    val tab = (activity.viewBinding as ActivityNewOrderListBinding).tabLayout.getTabAt(i)
                    if (tab != null) {
                        // Tab 0 shows doingCount, tab 1 doneCount, and every later tab allCount.
                        val number = when (i) {
                            0 -> count.doingCount
                            1 -> count.doneCount
                            else -> count.allCount
                        }
                        // A count of zero or less shows the bare title; for example, with
                        // doingCount 3, a first title of "A" becomes "A 3".
                        tab.text = if (number > 0) titles[i] + " " + number else titles[i]
                    }
                }
                Unit
            }
            3 -> {
                val detail = arg as AlbumInfoModel
                val activity = target as AlbumDetailActivity
                (activity.viewBinding as ActivityAlbumDetailBinding).titleBar.setTitle(detail.album.title)
                (activity.viewBinding as ActivityAlbumDetailBinding).albumInfoHeader.setData(detail.album, false)
                (activity.viewBinding as ActivityAlbumDetailBinding).textWorkCount.text =
                    "${detail.album.workCount}\u9996\u4f5c\u54c1"
                val works = detail.works
                // A null works list leaves the adapter's earlier rows in place instead of clearing
                // them.
                if (works != null) {
                    activity.adapter.replaceData(works)
                }
                Unit
            }
            4 -> {
                val existing = arg as AlbumCreateWorkModel
                // Acts as a match test, true when the two models share a non-null work by id or a
                // non-null aiMusic by id; if other has neither, the result is always false.
                val other = target as AlbumCreateWorkModel
                (existing.work?.id == other.work?.id && other.work != null) ||
                    (existing.aiMusic?.id == other.aiMusic?.id && other.aiMusic != null)
            }
            5 -> {
                val userInfo = arg as UserInfo2Model
                val activity = target as CollectActivity
                // The four collect tabs follow the same rule: a positive count is appended after a
                // space, formatted by StringUtils.formatCount, and zero shows the label alone.
                if (userInfo.collectWorkNum > 0) {
                    // The safe call skips the update when the layout has no tab at that position.
                    activity.binding.tabLayout.getTabAt(0)?.text =
                        "\u4f5c\u54c1 " + StringUtils.formatCount(userInfo.collectWorkNum.toLong())
                } else {
                    activity.binding.tabLayout.getTabAt(0)?.text = "\u4f5c\u54c1"
                }
                if (userInfo.collectLyricNum > 0) {
                    activity.binding.tabLayout.getTabAt(1)?.text =
                        "\u4f5c\u8bcd " + StringUtils.formatCount(userInfo.collectLyricNum.toLong())
                } else {
                    activity.binding.tabLayout.getTabAt(1)?.text = "\u4f5c\u8bcd"
                }
                if (userInfo.collectSongNum > 0) {
                    activity.binding.tabLayout.getTabAt(2)?.text =
                        "\u4f5c\u66f2 " + StringUtils.formatCount(userInfo.collectSongNum.toLong())
                } else {
                    activity.binding.tabLayout.getTabAt(2)?.text = "\u4f5c\u66f2"
                }
                if (userInfo.collectAccompanyNum > 0) {
                    activity.binding.tabLayout.getTabAt(3)?.text =
                        "\u4f34\u594f " + StringUtils.formatCount(userInfo.collectAccompanyNum.toLong())
                } else {
                    activity.binding.tabLayout.getTabAt(3)?.text = "\u4f34\u594f"
                }
                Unit
            }
            6 -> {
                val userInfo = arg as UserInfo2Model
                val activity = target as HasLikeActivity
                // Mirrors case 5 for the like counts, using the same four tab positions and
                // labels.
                if (userInfo.likeWorkNum > 0) {
                    activity.binding.tabLayout.getTabAt(0)?.text =
                        "\u4f5c\u54c1 " + StringUtils.formatCount(userInfo.likeWorkNum.toLong())
                } else {
                    activity.binding.tabLayout.getTabAt(0)?.text = "\u4f5c\u54c1"
                }
                if (userInfo.likeLyricNum > 0) {
                    activity.binding.tabLayout.getTabAt(1)?.text =
                        "\u4f5c\u8bcd " + StringUtils.formatCount(userInfo.likeLyricNum.toLong())
                } else {
                    activity.binding.tabLayout.getTabAt(1)?.text = "\u4f5c\u8bcd"
                }
                if (userInfo.likeSongNum > 0) {
                    activity.binding.tabLayout.getTabAt(2)?.text =
                        "\u4f5c\u66f2 " + StringUtils.formatCount(userInfo.likeSongNum.toLong())
                } else {
                    activity.binding.tabLayout.getTabAt(2)?.text = "\u4f5c\u66f2"
                }
                if (userInfo.likeAccompanyNum > 0) {
                    activity.binding.tabLayout.getTabAt(3)?.text =
                        "\u4f34\u594f " + StringUtils.formatCount(userInfo.likeAccompanyNum.toLong())
                } else {
                    activity.binding.tabLayout.getTabAt(3)?.text = "\u4f34\u594f"
                }
                Unit
            }
            7 -> {
                val config = arg as NoticeConfigModel
                val activity = target as NoticeSettingActivity
                // The config value is kept as the selected option and also used directly as an
                // index into noticeOptions for the label text.
                activity.selectedOption = config.at
                activity.binding.tvAtConfig.text =
                    NoticeSettingActivity.noticeOptions[config.at!!] as CharSequence
                Unit
            }
            8 -> {
                val coverUrl = arg as String?
                val activity = target as UploadLocalWorkAccompanyActivity
                // The cover is stored on the accompany only when one exists, while the view is
                // updated regardless.
                activity.accompany?.cover = coverUrl
                activity.binding.publishAccompanyView.setCover(coverUrl!!)
                Unit
            }
            9 -> {
                val followEvent = arg as FollowEvent
                val adapter = target as VisitListAdapter
                // Scans by position so the matching row can be refreshed with notifyItemChanged
                // instead of rebinding the whole list.
                for (i in 0 until adapter.data.size) {
                    val visitUser = adapter.data[i] as VisitUserModel
                    if (visitUser.user.id == followEvent.id) {
                        visitUser.user.relation = followEvent.status
                        adapter.notifyItemChanged(i)
                        // Only the first visitor with the followed id is updated; later duplicates
                        // keep their old relation.
                        break
                    }
                }
                Unit
            }
            10 -> {
                val isEmpty = arg as Boolean
                (target as VisitActivity).binding.textInvisibleVisit.visibility =
                    if (isEmpty) View.GONE else View.VISIBLE
                Unit
            }
            11 -> {
                val key = arg as String
                // A missing or null value becomes empty text, so key "id" with nothing stored
                // yields "id=".
                val value = (target as Bundle).getString(key) ?: ""
                "$key=$value"
            }
            12 -> {
                val controller = arg as MediaController
                val list = target as ArrayList<MusicModel>
                // Each MusicModel is converted in list order and appended to the controller's
                // existing queue rather than replacing it.
                controller.addMediaItems(list.map { MusicPlaybackController.toMediaItem(it) })
                Unit
            }
            13 -> {
                val fragment = target as ShareAccompanyDialogFragment
                // The event carries the accompany id, which is null when no accompany is set; the
                // host activity is finished after posting, whatever happens to the event.
                LiveEventBus.get(DeleteAccompanyEvent::class.java).post(DeleteAccompanyEvent(fragment.accompany?.id))
                fragment.requireActivity().finish()
                Unit
            }
            14 -> {
                val helper = target as LocalWorkPublishHelper
                // The value reported is the one before the increment: at 100 the helper moves to
                // 101 and reports 100, and at 101 nothing changes.
                val progress = helper.progress
                // Simulated progress stops advancing once it passes 100
                if (progress <= 100) {
                    helper.progress = progress + 1
                    helper.listener.onProgress(progress)
                }
                Unit
            }
            15 -> {
                // The position is read from the native audio layer each time, not computed from
                // the player's own clock.
                val restored = RsAudio.getProgressMs()
                val player = target as RecordingPlayer
                player.position = restored
                val listener = player.listener
                listener.onPositionRestored(restored)
                // Reaching or passing durationMs after the restore also fires the ended callback,
                // so a position equal to the duration counts as finished.
                if (player.position >= player.durationMs) {
                    listener.onPlaybackEnded()
                }
                Unit
            }
            16 -> {
                val typeArgument = arg as KTypeProjection
                // The TypeReference receiver supplies the asString extension that renders the
                // projection, and the text is the return value.
                with(target as TypeReference) { typeArgument.asString() }
            }
            17 -> {
                val classSerialDescriptorBuilder = arg as ClassSerialDescriptorBuilder
                val serializer = target as PolymorphicSerializer<*>
                // The polymorphic form is described as a class with two elements: a "type" string
                // and a "value" whose contextual descriptor is named after the base class's simple
                // name.
                classSerialDescriptorBuilder.element("type", String.serializer().descriptor)
                classSerialDescriptorBuilder.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
                        SerialKind.CONTEXTUAL
                    ) {}
                )
                // Annotations gathered on the serializer are copied onto the built descriptor.
                classSerialDescriptorBuilder.annotations = serializer._annotations
                Unit
            }
            18 -> {
                val element = arg as Int
                val descriptor = target as SerialDescriptorImpl
                // Formats one element as "name: serialName" from the two parallel arrays, so the
                // index must be below the element count of both.
                descriptor.elementNames[element] + ": " + descriptor.elementDescriptors[element].serialName
            }
            19 -> {
                val classSerialDescriptorBuilder = arg as ClassSerialDescriptorBuilder
                // An object descriptor has no elements, so only the annotations are carried over.
                classSerialDescriptorBuilder.annotations = (target as ObjectSerializer<*>)._annotations
                Unit
            }
            20 -> {
                val element = arg as Int
                val descriptor = target as PluginGeneratedSerialDescriptor
                // Same "name: serialName" format as case 18, read from plugin-generated storage.
                descriptor.names[element] + ": " + descriptor.getElementDescriptor(element).serialName
            }
            21 -> {
                val classSerialDescriptorBuilder = arg as ClassSerialDescriptorBuilder
                val serializer = target as TripleSerializer<*, *, *>
                // Elements are added in order first, second, third, matching the component order
                // the three serializers represent.
                classSerialDescriptorBuilder.element("first", serializer.aSerializer.descriptor)
                classSerialDescriptorBuilder.element("second", serializer.bSerializer.descriptor)
                classSerialDescriptorBuilder.element("third", serializer.cSerializer.descriptor)
                Unit
            }
            else -> {
                // Fetches the notices for the listed type codes and hands the result to a
                // badge-refresh callback bound to the target manager.
                NoticeDaoHelper.getInstance().getNoticesByTypes(1, 2, 3, 4, 6, 7)
                    .subscribe(RefreshChatBadgeCallback(target as MainBadgeManager))
                Unit
            }
        }
}
