/*
 * Shows a horizontal list of singer voices that the user can select, and previews the selected
 * server voice on a shared CommonExoplayer. setData fills the adapter and records the pre-selected
 * singer in selectSunoSinger, which taps and selectFirstSinger later replace. A tap first reports
 * the item's title through onSingerClick. It then opens the flow for adding a voice, selects the
 * item, or toggles playback of an item that is already selected. Player callbacks redraw the list
 * whenever playback starts or stops, and loop playback between the selected server singer's
 * startTime and endTime.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.mmkv.CommonStore
import com.galnelio.createmusic.createcenter.adapter.AiMusicSingerAdapter
import com.galnelio.createmusic.createcenter.fragment.SunoUploadSingerAgreementDialogFragment
import com.galnelio.createmusic.createcenter.model.ServerSunoSingerModel
import com.galnelio.createmusic.createcenter.model.SunoSingerModel
import com.galnelio.createmusic.databinding.ViewCreateAiMusicByLyricSingerBinding
import com.galnelio.createmusic.newexoplayer.CommonExoplayer
import com.galnelio.createmusic.utils.ext.getActivity
import com.galnelio.createmusic.weight.CTMActionSheet
import com.galnelio.createmusic.weight.CTMToast

class CreateAiMusicByLyricSingerView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet
) : LinearLayout(context, attributeSet) {

    companion object {
        /**
         * Position that selectFirstSinger marks as selected, which is the head of the list.
         */
        const val DEFAULT_INDEX = 0

        /** The singer list adapter, playing through the view's player. */
        @JvmStatic
        fun createAdapter(view: CreateAiMusicByLyricSingerView) = AiMusicSingerAdapter(view.getPlayer())
    }


    var onActionClick: ((actionName: String) -> Unit)? = null
    /**
     * Receives the tapped item's title rather than an action name. That is the add label for type
     * 1, the server title for type 2 and the local title otherwise, or an empty string when that
     * model or title is null.
     */
    var onSingerClick: ((actionName: String) -> Unit)? = null

    //长按
    var onLongClickListener: ((serverSingerModel: ServerSunoSingerModel) -> Unit)? = null

    //开启试听
    private var onExoPlayerPlayListener: (() -> Unit)? = null

    var onClickChooseVideoSingerListener: (() -> Unit)? = null

    /**
     * Holds the model last chosen by a tap, selectFirstSinger or setData. setData sets it to null
     * when no item is flagged.
     */
    var selectSunoSinger: SunoSingerModel? = null

    /**
     * There is one player per view, shared with the adapter and returned by getPlayer, so list
     * rows and click handling see the same playback state.
     */
    private val exoPlayer by lazy {
        CommonExoplayer(context)
    }

    // 标记音色创建类型, v2代表v2模型
    var currentModel: String? = null

    /**
     * Built with the view's player so rows can show what is playing. Its first use in init also
     * creates that player, so both exist from construction on.
     */
    private val adapter by lazy { AiMusicSingerAdapter(exoPlayer) }

    init {
        val binding = ViewCreateAiMusicByLyricSingerBinding.bind(
            View.inflate(context, R.layout.view_create_ai_music_by_lyric_singer, this)
        )
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                val itemCount = state.itemCount
                // The value is read from margin_32; ends get the full value and
                // neighbours each add half, so every gap between items equals one end margin.
                val endMargin = resources.getDimensionPixelOffset(R.dimen.margin_32)
                // Position 0 is checked first, so a list with a single item gets the full offset
                // on the left and only half on the right. For an offset of 32 px, the first item
                // gets 32 left and 16 right, a middle item gets 16 on each side, and the last item
                // gets 16 left and 32 right.
                when (position) {
                    0 -> {
                        outRect.left = endMargin
                        outRect.right = endMargin / 2
                    }

                    itemCount - 1 -> {
                        outRect.right = endMargin
                        outRect.left = endMargin / 2
                    }

                    else -> {
                        outRect.right = endMargin / 2
                        outRect.left = endMargin / 2
                    }
                }
            }
        })
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener<SunoSingerModel> {
            override fun onClick(adapter: BaseQuickAdapter<SunoSingerModel, *>, view: View, position: Int) {
                // getOrNull keeps an out-of-range position from throwing. The item is then null
                // and the tap is ignored.
                val item = adapter.items.getOrNull(position) as SunoSingerModel?
                item?.let {
                    // The title goes out before the v2 and status checks, so the listener also
                    // hears about taps that are rejected afterwards.
                    onSingerClick?.let {
                        when (item.type) {
                            1 -> "添加"
                            2 -> item.serverSingerModel?.title ?: ""
                            else -> {
                                item.localSingerModel?.title ?: ""
                            }
                        }.let { title ->
                            it(title)
                        }
                    }
                    // In v2 mode every tap ends here with a toast once the title is reported, so
                    // no adding, selecting or playback happens.
                    if (currentModel == "v2") {
                        // 当前是v2模型
                        CTMToast.showOtherStyledToast("该功能正在升级中，请耐心等待下")
                        return
                    }
                    if (item.type == 1) {
                        // 添加项：已同意协议则选择音色来源，否则弹出协议框
                        if (CommonStore.hasAgreeUploadSunoSingerProtocol) {
                            showActionSheet()
                        } else {
                            //显示弹框
                            (getActivity(context) as? FragmentActivity)?.let {
                                SunoUploadSingerAgreementDialogFragment().apply {
                                    // The agreement flag is read again after the dialog closes, so
                                    // the sheet opens only if agreeing actually stored consent.
                                    // 同意协议，选择本地音色 (BooleanResultCallback kind 2 opens the sheet on agreement)
                                    listener = BooleanResultCallback(this@CreateAiMusicByLyricSingerView, 2)
                                }.show(it.supportFragmentManager, "SunoUploadSingerAgreementDialogFragment")
                            }
                        }
                    } else {
                        if (item.type == 2) {
                            // A server singer is usable only with status 0. A null server model or
                            // any other status shows the in-progress toast and leaves the
                            // selection unchanged.
                            if (item.serverSingerModel?.status != 0) {
                                CTMToast.showOtherStyledToast("音色创建中，完成后可使用")
                                return
                            }
                        }
                        // The first tap on an item only selects it. Playback starts on a second
                        // tap, once the item is already selected.
                        if (!item.isSelected) {
                            // 这一个没有选中;需要先暂停，然后设置选择，切换列表
                            exoPlayer.pause()
                            // Afterwards exactly one item is selected, the tapped one, and the
                            // full refresh below redraws the selection state of every row.
                            adapter.items.forEachIndexed { index, item ->
                                (item as SunoSingerModel).let { model ->
                                    if (index == position) {
                                        selectSunoSinger = model
                                        model.isSelected = true
                                    } else {
                                        model.isSelected = false
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged()
                        } else {
                            // 已经选择的，执行暂停或者播放动作
                            if (exoPlayer.isPlaying()) {
                                // 在播放中,执行暂停逻辑
                                exoPlayer.pause()
                            } else {
                                // 未播放或者暂停状态
                                if (exoPlayer.getMediaUrl() == item.serverSingerModel?.url) {
                                    // 当前播放的就是这个，直接接着播放
                                    exoPlayer.resume()
                                } else {
                                    // 播放的不是这个
                                    exoPlayer.playUrl(item.serverSingerModel?.url)

                                    //播放该音频，需要跳转到目标位置。
                                    item.serverSingerModel?.let { singerModel ->
                                        exoPlayer.seekTo(singerModel.startTime)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })
        // Returning false leaves long presses unconsumed, so nothing here reacts to them.
        adapter.setOnItemLongClickListener { _, _, _ -> false }

        exoPlayer.setOnPlayerListener(object : CommonExoplayer.OnPlayerListener() {
            // Runs when playback starts and when it stops. Only a start notifies the play
            // listener, while the list is redrawn either way so each row's play state follows the
            // player.
            override fun onPlayingChanged(isPlaying: Boolean) {
                // 刷新全部
                if (isPlaying) {
                    onExoPlayerPlayListener?.invoke()
                }
                adapter.notifyDataSetChanged()
            }

            override fun onProgress(currentPosition: Long, duration: Long) {
                // The loop bounds come from whichever item is selected, not from the URL that is
                // actually playing.
                val playingModel = adapter.items.filterIsInstance<SunoSingerModel>().find { it.isSelected == true }
                // With startTime 5000 and endTime 20000, a progress report at 20000 seeks back to
                // 5000, so the preview repeats that segment. Without a selected server model both
                // bounds fall back to 0, and every progress report seeks to 0.
                val endTime = playingModel?.serverSingerModel?.endTime ?: 0
                //循环播放
                if (currentPosition >= endTime) {
                    exoPlayer.seekTo(playingModel?.serverSingerModel?.startTime ?: 0)
                }
            }
        })
    }


    /**
     * Marks the item at DEFAULT_INDEX as selected and clears every other flag. Unlike a tap it
     * does not pause the player. On an empty list nothing changes, and selectSunoSinger keeps its
     * value.
     */
    fun selectFirstSinger() {
        adapter.items.forEachIndexed { index, item ->
            (item as SunoSingerModel).let { model ->
                if (index == DEFAULT_INDEX) {
                    selectSunoSinger = model
                    model.isSelected = true
                } else {
                    model.isSelected = false
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Offers three sources for a new voice: recording one's own voice, extracting it from a local
     * audio file, or extracting it from an album video. CreatorEventHandler, bound to this view,
     * receives the choice. It is also reached from the add item once the upload agreement is
     * stored.
     */
    fun showActionSheet() {
        val items = mutableListOf<CTMActionSheet.ItemModel>()
        items.add(CTMActionSheet.ItemModel("录制我的声音", 0))
        items.add(CTMActionSheet.ItemModel("从本地音频中提取音色", 0))
        items.add(CTMActionSheet.ItemModel("从相册视频中提取音色", 0))
        CTMActionSheet.Builder(getActivity(context)).apply {
            this.setItems(items)
            listener = CreatorEventHandler(this@CreateAiMusicByLyricSingerView)
        }.showSheet()
    }

    /**
     * The listener runs on each playback start, not on pause or stop.
     */
    fun setOnExoPlayerPlayListener(onExoPlayerPlayListener: () -> Unit) {
        this.onExoPlayerPlayListener = onExoPlayerPlayListener
    }

    /**
     * The selection comes from the models' own isSelected flags. If several are flagged the first
     * one wins, and if none is flagged selectSunoSinger becomes null.
     */
    fun setData(singerList: List<SunoSingerModel>) {
        adapter.submitList(singerList)
        //设置选中的歌手
        selectSunoSinger = singerList.find { it.isSelected }
    }

    /**
     * Scrolls to the first type 2 item whose server model id matches. When none matches, the index
     * is -1 and the list stays where it is.
     */
    fun scrollToServerSinger(model: ServerSunoSingerModel) {
        val serverIndex = adapter.items.indexOfFirst { singer ->
            (singer as SunoSingerModel).type == 2 && singer.serverSingerModel?.id == model.id
        }
        if (serverIndex >= 0) {
            // adapter.recyclerView is the list that init attached this adapter to.
            adapter.recyclerView.scrollToPosition(serverIndex)
        }
    }

    //暴露播放器
    fun getPlayer(): CommonExoplayer {
        return exoPlayer
    }
}
