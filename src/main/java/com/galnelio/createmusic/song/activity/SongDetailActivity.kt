/*
 * Shows the detail screen for one song, whose id comes from the launching intent. initView binds
 * every view and its click handlers. onPostCreate asks the view model to record a play and load
 * the song info. When that info arrives, the observer fills the views, builds the lyric
 * placeholder and blurred background, and creates a player that starts at once; its progress
 * drives the play bar and the lyric highlight. song and player are assigned only in that observer,
 * so handlers that fire earlier must check for them. Export events from RxBus and collect events
 * from LiveEventBus are handled here, and collect requests go to the view model.
 */
package com.galnelio.createmusic.song.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.BaseNewActivity
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.basemodel.LyricModel
import com.galnelio.createmusic.basemodel.SongInfoModel
import com.galnelio.createmusic.basemodel.SongModel
import com.galnelio.createmusic.common.fragment.CommonUtils
import com.galnelio.createmusic.common.fragment.CreatingTogetherActivity
import com.galnelio.createmusic.common.view.CommonDetailUserInfoView
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer
import com.galnelio.createmusic.exoplayer.ExoPlayerListenerAdapter
import com.galnelio.createmusic.gift.fragment.GiftDialogMasterFragment
import com.galnelio.createmusic.lyric.view.CreatingTogetherUserView
import com.galnelio.createmusic.lyric.view.LyricColorDetailView
import com.galnelio.createmusic.song.event.CollectSongEvent
import com.galnelio.createmusic.song.event.WorkExportSuccessEvent
import com.galnelio.createmusic.song.view.SongDetailBottomView
import com.galnelio.createmusic.song.view.SongDetailPlayView
import com.galnelio.createmusic.song.view.SongDetailTitleView
import com.galnelio.createmusic.song.view.SongPayView
import com.galnelio.createmusic.song.viewmodel.SongDetailViewModel
import com.galnelio.createmusic.utils.ActivityCollector
import com.galnelio.createmusic.utils.BlurUtil
import com.galnelio.createmusic.utils.CTMFileUtils
import com.galnelio.createmusic.utils.CTMPreference
import com.galnelio.createmusic.utils.EasyGuideLayer
import com.galnelio.createmusic.utils.ExportUtil
import com.galnelio.createmusic.utils.GotoMarketHelper
import com.galnelio.createmusic.utils.GuideItem
import com.galnelio.createmusic.utils.ObjectUtils
import com.galnelio.createmusic.utils.RxBus
import com.galnelio.createmusic.utils.StatusBarUtil
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.work.dialog.CopyrightDescribeDialog
import com.galnelio.createmusic.work.dialog.CopyrightDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.io.File
import java.util.ArrayList

class SongDetailActivity : BaseNewActivity<SongDetailViewModel>() {
    /**
     * Read from the "key_song_id" extra in initView and passed to the record, load, collect and
     * uncollect calls. May be null if the extra is absent.
     */
    private var songId: String? = null
    private lateinit var songInfo: SongInfoModel
    /**
     * Assigned from songInfo.song when the info loads. Code that can run earlier checks
     * isInitialized first.
     */
    private lateinit var song: SongModel
    /**
     * Stays null until the song info loads. togglePlay and the seek handler return early while it
     * is null. Because it is set after song, a non-null player means song is already set.
     */
    private var player: ExoMediaPlayer? = null
    private lateinit var titleView: SongDetailTitleView
    private lateinit var backgroundImage: AppCompatImageView
    private lateinit var playView: SongDetailPlayView
    private lateinit var lyricView: LyricColorDetailView
    private lateinit var userInfoView: CommonDetailUserInfoView
    private lateinit var creatingTogetherView: CreatingTogetherUserView
    private lateinit var bottomView: SongDetailBottomView
    private lateinit var payView: SongPayView
    private lateinit var copyrightText: AppCompatTextView
    private lateinit var copyrightLayout: LinearLayout
    /**
     * Runs before onPostCreate. Only finds views and wires listeners here; nothing here reads the
     * song.
     */
    override fun initView() {
        val intent = intent
        songId = intent.getStringExtra("key_song_id")
        val headLayout = findViewById<View>(R.id.layout_header)
        val layoutParams = headLayout.layoutParams
        // Sizes the header spacer to the status bar height, which lets the screen draw under the
        // status bar.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this)
        playView = findViewById<SongDetailPlayView>(R.id.view_play)
        playView.setOnPlayListener(object : SongDetailPlayView.OnPlayListener {
            override fun onTouchOutside() {
                togglePlay()
            }

            // progress is a fraction of the whole track. For example, with a duration of 200000
            // and progress 0.25, the seek goes to 50000, in the player's own units.
            override fun onSeekEnd(progress: Float) {
                val p = player ?: return
                p.seekTo((p.duration * progress).toLong())
            }
        })
        titleView = findViewById<SongDetailTitleView>(R.id.view_title)
        copyrightText = findViewById<AppCompatTextView>(R.id.tv_copyright_text)
        copyrightLayout = findViewById<LinearLayout>(R.id.ll_copyright)
        bottomView = findViewById<SongDetailBottomView>(R.id.view_bottom)
        // Registered as a lifecycle observer so the bottom view gets this screen's lifecycle
        // callbacks, and the same is done for the user info view below.
        this.lifecycle.addObserver(bottomView)
        payView = findViewById<SongPayView>(R.id.view_pay)
        backgroundImage = findViewById<AppCompatImageView>(R.id.iv_background)
        userInfoView = findViewById<CommonDetailUserInfoView>(R.id.view_user_info)
        this.lifecycle.addObserver(userInfoView)
        creatingTogetherView = findViewById<CreatingTogetherUserView>(R.id.view_creating_together)
        creatingTogetherView.setOnClickListener(View.OnClickListener {
            // The song is not set until the song info has loaded
            if (!::song.isInitialized || ObjectUtils.isEmpty(song)) {
                return@OnClickListener
            }
            val id = song.id
            val count = song.cooperationCount
            // Type 1 opens the song's creating-together lists.
            val intent = Intent(this@SongDetailActivity, CreatingTogetherActivity::class.java)
            intent.putExtra("key_type", 1)
            intent.putExtra("key_id", id)
            intent.putExtra("key_creating_together_count", count)
            startActivity(intent)
        })
        lyricView = findViewById<LyricColorDetailView>(R.id.view_lyric)
        lyricView.setOnClickListener(View.OnClickListener {
            togglePlay()
        })
        copyrightLayout.setOnClickListener(View.OnClickListener {
            val dialogFragment = CopyrightDescribeDialog(this@SongDetailActivity)
            dialogFragment.show()
        })
    }

    /**
     * Returns true, which goes with the header spacer sized to the status bar height in initView.
     */
    override fun isStatusBarPaddingSkipped(): Boolean {
        return true
    }

    /**
     * Releases the player only if the song info ever loaded and created one.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (player != null) {
            player!!.release()
        }
    }

    override fun onPause() {
        super.onPause()
        if (player != null) {
            player!!.pausePlayback()
        }
    }

    /**
     * Does nothing until a player exists. At position 0, it sets the song url again, prepares and
     * plays. At any other position, it pauses if playing and resumes if not.
     */
    private fun togglePlay() {
        if (player == null) {
            return
        }
        if (player!!.currentPosition == 0L) {
            player!!.setDataSource(song.url)
            player!!.prepare()
            player!!.play()
        } else {
            if (player!!.isPlaying) {
                player!!.pausePlayback()
            } else {
                player!!.play()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_song_detail
    }

    override fun getViewModelClass(): Class<SongDetailViewModel> {
        return SongDetailViewModel::class.java
    }

    /**
     * Wires all data observers after creation. The play count is recorded before the song info is
     * requested.
     */
    override fun onPostCreate() {
        val isLyricIsPublishFinish = intent.getBooleanExtra("key_lyric_is_publish_finish", false)
        GotoMarketHelper.getInstance().onPlay(supportFragmentManager)
        viewModel!!.recordPlayCount(songId)
        viewModel!!.loadSongInfo(this, songId)
        // Assigns songInfo and song from each emission. Everything below them reads song, so those
        // two assignments must come first.
        viewModel!!.songInfo.observe(this, Observer { songInfo: SongInfoModel? ->
            this.songInfo = songInfo!!
            payView.setData(songInfo)
            this.song = songInfo.song
            // Creates, loads and starts the player before the listener is attached, so playback
            // begins as soon as the info arrives.
            this.player = ExoMediaPlayer(20)
            this.player!!.createPlayer()
            this.player!!.setDataSource(song.url)
            this.player!!.prepare()
            this.player!!.play()
            // onProgress passes the current position and the duration to the play bar, and the
            // position alone to the lyric view.
            this.player!!.listener = object : ExoPlayerListenerAdapter() {
                override fun onProgress(progress: Long) {
                    playView.setProgress(progress, player!!.duration)
                    lyricView.setCurTime(progress)
                }

                override fun onPlayingChanged(playing: Boolean) {
                    playView.setPlayingChanged(playing)
                }
            }
            playView.setData(song)
            userInfoView.bind(
                song.user, song.description,
                song.atInfoList, song.createTime, song.topics, song.playCount, 1
            )
            if (TextUtils.isEmpty(song.copyrightId)) {
                copyrightLayout.visibility = View.GONE
            } else {
                copyrightLayout.visibility = View.VISIBLE
                copyrightText.text = "版权注册号: " + song.copyrightId
            }
            // Builds a placeholder lyric with one line per rhythm row and one "X" per beat, joined
            // by two spaces. A row of three beats gives "X  X  X", and an empty row gives an empty
            // line.
            val lyricModel = LyricModel()
            lyricModel.id = "-1"
            val sentences: MutableList<String> = ArrayList()
            val rhythm = song.rhythm.beats
            for (i in rhythm.indices) {
                val beats = StringBuilder()
                val rhythmItem = rhythm[i]
                for (j in rhythmItem.indices) {
                    if (j != rhythmItem.size - 1) {
                        beats.append("X  ")
                    } else {
                        beats.append("X")
                    }
                }
                sentences.add(beats.toString())
            }
            lyricModel.sentences = sentences
            lyricView.setLyric(lyricModel)
            lyricView.setSong(song)
            val url = song.user.headPhoto
            // Loads the uploader's head photo as a bitmap and shows a blurred copy as the page
            // background. onLoadCleared is empty, so the background is left unchanged when the
            // load is cleared.
            Glide.with(this)
                .asBitmap()
                .load(url)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val bitmap = BlurUtil.blurBitmap(this@SongDetailActivity, resource)
                        backgroundImage.setImageBitmap(bitmap)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
            titleView.bind(this.songInfo)
            bottomView.setData(this.songInfo)
            // Known cooperators are shown directly with the cooperation count. Otherwise the
            // recommend list is requested, and its observer decides whether the view shows.
            if (ObjectUtils.isNotEmpty(song.cooperators)) {
                creatingTogetherView.visibility = View.VISIBLE
                val cooperatorUsers = song.cooperators
                creatingTogetherView.setCreatorUsers(song.cooperationCount, cooperatorUsers)
            } else {
                viewModel!!.loadRecommendList(song.id)
            }
            // Present only when launched through startWithGift. The gift dialog then opens after
            // the song loads, using the song id and the uploader's id.
            var giftId = intent.getStringExtra("key_gift_id")
            if (!TextUtils.isEmpty(giftId)) {
                var userId = intent.getStringExtra("key_send_gift_user_id")
                var num = intent.getStringExtra("key_num")
                GiftDialogMasterFragment.show(
                    supportFragmentManager, "song", song.id, song.user.id,
                    giftId, userId, num
                )
            }
            if (isLyricIsPublishFinish) {
                var publishCount = CTMPreference.getInt2(
                    "key_publish_enter_lyric_count", 0
                )
                publishCount++
                CTMPreference.putInt2(
                    "key_publish_enter_lyric_count", publishCount
                )
                // The guide needs both conditions: the current user owns the song, and the
                // first-enter flag is still true. The flag is then cleared, so the guide shows at
                // most once.
                if (publishCount == 1) {
                    // 提示创建一起写编辑歌词
                    if (UserSessionManager.getInstance().isCurrentUser(song.user.id)
                        && CTMPreference.getBoolean2("key_is_first_enter_song", true)
                    ) {
                        CTMPreference.putBoolean2("key_is_first_enter_song", false)
                        val round = UiUtil.dpToPx(5).toInt()
                        val lyricGuideItem = GuideItem.create(round, bottomView.getTextCreateLyric())
                        lyricGuideItem.width = R.layout.view_guide_create_lyric
                        lyricGuideItem.height = 48
                        // Moves the guide's anchor point 15 dp to the left of where the layer
                        // placed it.
                        lyricGuideItem.onStateListener = { point, _, _ ->
                            point.x = (point.x - UiUtil.dpToPx(15)).toInt()
                        }
                        lyricGuideItem.position = 0
                        // Tapping the guide acts as a tap on the real create-lyric button, then
                        // closes the layer.
                        lyricGuideItem.onClickListener = { controller ->
                            bottomView.getTextCreateLyric().performClick()
                            controller.dismiss()
                        }
                        val layer = EasyGuideLayer.create(this)
                        layer.backgroundColor = ContextCompat.getColor(this, R.color.color_b3)
                        layer.dismissOnClickOutside = false
                        layer.addItem(lyricGuideItem)
                        layer.dismissOnClickOutside = true
                        layer.autoDismiss = true
                        layer.show()
                    }
                } else {
                    val dialog = CopyrightDialog(this)
                    dialog.setSongInfo(songInfo)
                    dialog.show()
                }
            }
        })
        // Hides the creating-together view when the recommend list is empty or null. Otherwise it
        // shows the view with a fixed label instead of a count.
        viewModel!!.recommendList.observe(this, Observer { list: List<*>? ->
            val isEmpty = ObjectUtils.isEmpty(list)
            if (isEmpty) {
                creatingTogetherView.visibility = View.GONE
            } else {
                creatingTogetherView.visibility = View.VISIBLE
                creatingTogetherView.textCreateTogetherCount.text = "系统匹配共创"
            }
        })
        // The export reads the song, which is only set after the song info loads; of several open
        // song detail screens only the newest exports. The subscription is added to the
        // disposables so it ends with the screen.
        RxBus.getInstance().observeEvents(WorkExportSuccessEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { event: WorkExportSuccessEvent? ->
                if (!::song.isInitialized || ActivityCollector.activities.lastOrNull { it is SongDetailActivity } !== this) {
                    return@Consumer
                }
                // Builds the export name from the title, the uploader's nickname and the song id,
                // with slash, backslash and NUL replaced by underscores. Title "A/B", nickname
                // "Li" and id "42" give "A_B_Li42".
                val fileName = (song.title + "_" + song.user.nickName + songId)
                    .replace(Regex("[/\\\\\\u0000]"), "_")

                val cacheDir = File(CTMFileUtils.getExternalDir(), "work")
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs()
                }
                val file = File(cacheDir, String.format("%s.mp3", fileName))
                // Skips the export unless the resolved file sits directly inside the work
                // directory.
                if (file.canonicalFile.parentFile != cacheDir.canonicalFile) {
                    return@Consumer
                }
                val downloadUrl = song.url
                ExportUtil.exportAudio(this, file, downloadUrl)
            })
            .also { compositeDisposable.add(it) }
        // Bound to this screen's lifecycle. A true event asks the view model to collect the song,
        // and a false one asks it to uncollect.
        LiveEventBus
            .get(CollectSongEvent::class.java)
            .observe(this, Observer { collectSongEvent: CollectSongEvent ->
                val isCollect = collectSongEvent.isCollect
                if (isCollect) {
                    // 收藏
                    viewModel!!.collectSong(songId)
                } else {
                    // 取消收藏
                    viewModel!!.uncollectSong(songId)
                }
            })
        // Only the view model's success results change song.isCollected, so the flag follows the
        // server outcome rather than the event.
        viewModel!!.collectResult.observe(this, Observer { aVoid: Any? -> song.isCollected = true })
        viewModel!!.uncollectResult.observe(this, Observer { aVoid: Any? -> song.isCollected = false })
    }

    companion object {
        const val defaultValue5 = 0

        @JvmStatic
        fun start(context: Context, songId: String?) {
            context.startActivity(
                CommonUtils.createIntentWithExtra(context, SongDetailActivity::class.java, "key_song_id", songId)
            )
        }

        /** Opens the song and, once it has loaded, the gift dialog for giftId. */
        @JvmStatic
        fun startWithGift(context: Context, songId: String?, giftId: String?, sendGiftUserId: String?, num: String?) {
            val intent = CommonUtils.createIntentWithExtra(context, SongDetailActivity::class.java, "key_song_id", songId)
            intent.putExtra("key_gift_id", giftId)
            intent.putExtra("key_send_gift_user_id", sendGiftUserId)
            intent.putExtra("key_num", num)
            context.startActivity(intent)
        }
    }
}
