/*
 * Binds a list of orders of many kinds to recycler rows, each with its own layout, and lets some
 * rows preview their audio through one shared player. Each view type number is registered with a
 * layout in the constructor, and convert sends the holder to the bind method that reads the
 * matching sub-model of the order. Most bind methods turn a numeric show-status code into a label,
 * a text colour and whether the appendix button shows; the appendix button opens
 * OrderAppendixDialog with that order's appendix. The player, the two position fields and the
 * seeking flag are shared state: a click on a tune-fix cover starts or pauses playback, and the
 * player callbacks redraw the clicked row so its play icon and progress bar follow the player.
 */
package com.galnelio.createmusic.personal.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.common.model.WorkModel;
import com.galnelio.createmusic.common.view.CommonHeadPhotoView;
import com.galnelio.createmusic.common.view.CommonPlayProgressView;
import com.galnelio.createmusic.common.view.CommonPlaySolidView;
import com.galnelio.createmusic.createcenter.model.AiMusicAccompanyProductModel;
import com.galnelio.createmusic.createcenter.model.AiMusicModel;
import com.galnelio.createmusic.createcenter.model.DigitalMVOrderInfo;
import com.galnelio.createmusic.createcenter.model.DigitalMvProductModel;
import com.galnelio.createmusic.createcenter.model.MusicScoreOrderInfo;
import com.galnelio.createmusic.createcenter.model.MusicScoreProductModel;
import com.galnelio.createmusic.createcenter.model.PersonalSunoProductModel;
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer;
import com.galnelio.createmusic.exoplayer.ExoPlayerListenerAdapter;
import com.galnelio.createmusic.home.model.TrainingModel;
import com.galnelio.createmusic.market.model.MusicServiceProductModel;
import com.galnelio.createmusic.market.model.PlatformModel;
import com.galnelio.createmusic.market.model.PublishProductModel;
import com.galnelio.createmusic.personal.dialog.OrderAppendixDialog;
import com.galnelio.createmusic.personal.model.CopyrightOrderInfoModel;
import com.galnelio.createmusic.personal.model.MusicServiceOrderInfoModel;
import com.galnelio.createmusic.personal.model.OrderIndoModel;
import com.galnelio.createmusic.personal.model.PersonalSunoOrderInfoModel;
import com.galnelio.createmusic.personal.model.PublishOrderInfoModel;
import com.galnelio.createmusic.personal.model.SingOrderInfoModel;
import com.galnelio.createmusic.personal.model.SunoAccompanyOrderInfoModel;
import com.galnelio.createmusic.personal.model.SunoCertOrderInfoModel;
import com.galnelio.createmusic.personal.model.TrainingOrderInfoModel;
import com.galnelio.createmusic.personal.model.TuneFixOrderInfoModel;
import com.galnelio.createmusic.personal.view.PublishPlatformItemView;
import com.galnelio.createmusic.record.model.TuneFixProductModel;
import com.galnelio.createmusic.song.model.AccompanyProductModel;
import com.galnelio.createmusic.utils.DateUtils;
import com.galnelio.createmusic.utils.GlideUtil;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.UiUtil;
import com.galnelio.createmusic.weight.CTMSubmitButton;
import com.galnelio.createmusic.work.model.CopyrightProductModel;

import java.util.List;

/**
 * Multi-type adapter: the view type of each row comes from the item itself, and the library picks
 * the layout registered for that number with addItemType.
 */
public class OrderListInfoAdapter extends BaseMultiItemQuickAdapter<OrderIndoModel, BaseViewHolder> {
    /**
     * Adapter position of the row whose audio was last loaded into the player. -1 means nothing
     * has been loaded yet. It is compared with clickedPosition to choose between toggling playback
     * and loading a new url.
     */
    public int playingPosition = -1;
    /**
     * Adapter position of the row last clicked for playback. The player callbacks redraw this row,
     * so it must point at the row whose playback state is changing.
     */
    public int clickedPosition = -1;
    /**
     * True while the user drags a progress bar. While it is set, progress callbacks skip their
     * redraw, so the dragged thumb is not moved back to the player's position in the middle of the
     * drag.
     */
    public boolean seeking = false;
    /**
     * One player shared by every row, so only one preview plays at a time. Each row decides its
     * own play state by comparing its url with the player's url.
     */
    public final ExoMediaPlayer player;

    /**
     * Registers one layout per view type. Types 0 to 11 each have a binder in convert; type -1
     * maps to an empty placeholder layout and matches no case in convert, so nothing is bound for
     * it.
     */
    public OrderListInfoAdapter(List<OrderIndoModel> data) {
        super(data);
        addItemType(0, R.layout.item_accompany_order);
        addItemType(1, R.layout.item_acccompany_training_order);
        addItemType(2, R.layout.item_tune_fix_order);
        addItemType(3, R.layout.item_copyright_order);
        addItemType(4, R.layout.item_sing_order);
        addItemType(5, R.layout.item_publish_order);
        addItemType(6, R.layout.create_music_service_order);
        addItemType(7, R.layout.create_music_cert_suno_order);//suno授权订单
        addItemType(8, R.layout.create_music_suno_accompany_order);//suno伴奏
        addItemType(9, R.layout.create_music_personal_suno_order);//个人专属主页订单
        addItemType(10, R.layout.create_music_music_score_order);//乐谱管谱订单
        addItemType(11, R.layout.create_music_digital_musm_order);//数字MV订单
        addItemType(-1, R.layout.item_defaultview_empty);
        // The player is built and initialised once per adapter, and the listener is attached here.
        // Every row bound later can then check player state without setting anything up.
        player = new ExoMediaPlayer(20L);
        player.init();
        player.addListener(new ExoPlayerListenerAdapter() {
            // Called while playback advances. Redrawing the clicked row refreshes its progress
            // bar, because bindAccompanyOrder reads the player's current position when it binds.
            @Override
            public void onProgress(long progress) {
                // A rebind during a drag would overwrite the position the user is dragging to, so
                // progress updates are ignored until onSeekTo clears the flag.
                if (seeking) return;
                // A progress of zero is ignored, so no redraw happens before playback has actually
                // moved.
                if (progress > 0) {
                    notifyItemChanged(clickedPosition);
                }
            }

            @Override
            public void onCompletion() {
                super.onCompletion();
                // When playback ends, player.isPlaying() is false, so the rebind switches the
                // row's icon back to "not playing" and hides its progress bar.
                notifyItemChanged(clickedPosition);
            }

            @Override
            public void onPlayingChanged(boolean isPlaying) {
                // Only a change to "not playing" needs an immediate redraw. While playing,
                // onProgress already redraws the row on each update.
                if (!isPlaying) {
                    notifyItemChanged(clickedPosition);
                }
            }
        });
    }

    /**
     * Gives the screen that holds the adapter access to the same player the rows use.
     */
    public ExoMediaPlayer getMediaPlayer() {
        return player;
    }

    //音乐服务订单
    public final void bindMusicServiceOrder(BaseViewHolder helper, final MusicServiceOrderInfoModel model) {
        // Music service order. Fills the title, time, number and price in 元 from the product.
        // Status 19 shows "in production" in the green colour, 20 shows "production complete" and
        // 99 shows "cancelled", both in white. Any other code leaves the status view as it is.
        MusicServiceProductModel product = model.getProduct();
        helper.setText(R.id.custom_dialog_title, product.getTitle());
        helper.setText(R.id.accompany_order_order_time, "下单时间 : " + model.getCreateTime());
        helper.setText(R.id.accompany_order_order_number, "订单编号 : " + model.getId());
        helper.setText(R.id.accompany_order_cost, "支付金额 : " + product.getPrice() + "元");

        AppCompatTextView jxStatus = helper.getView(R.id.order_item_status);
        if (model.getShowStatus() == 19) {
            jxStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_B5F799));
            jxStatus.setText("制作中");
        } else if (model.getShowStatus() == 20) {
            jxStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFFFFF));
            jxStatus.setText("制作完成");
        } else if (model.getShowStatus() == 99) {
            jxStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFFFFF));
            jxStatus.setText("已取消");
        }
    }

    //个人专属订单信息
    public final void bindPersonalSunoOrder(BaseViewHolder helper, final PersonalSunoOrderInfoModel model) {
        PersonalSunoProductModel product = model.getProduct();
        // Personal order. Title and tags come from the message, the nickname from the user, and
        // the cost is the product discount paid in 音符.
        helper.setText(R.id.accompany_order_suno_title_text, model.getMsg().getTitle());
        helper.setText(R.id.accompany_order_suno_nick, model.getUser().getNickName());
        helper.setText(R.id.accompany_order_suno_genre, model.getMsg().getShowTags());
        helper.setText(R.id.order_product_title, product.getTitle());
        helper.setText(R.id.accompany_order_order_time, "下单时间 : " + model.getCreateTime());
        helper.setText(R.id.accompany_order_order_number, "订单编号 : " + model.getId());
        helper.setText(R.id.accompany_order_cost, "支付音符 : " + product.getDiscount());
        helper.setText(R.id.right_tv_explain, model.getProduct().getSubTitle());

        AppCompatTextView jxStatus = helper.getView(R.id.order_item_status);
        // Codes 21, 22 and 99 show "in production", "production complete" and "refunded". Any
        // other code hides the status view entirely, so stale text is never left showing.
        if (model.getShowStatus() == 21) {//制作中
            jxStatus.setVisibility(View.VISIBLE);
            jxStatus.setText("制作中");
        } else if (model.getShowStatus() == 22) {//制作完成
            jxStatus.setVisibility(View.VISIBLE);
            jxStatus.setText("制作完成");
        } else if (model.getShowStatus() == 99) {//已退款
            jxStatus.setVisibility(View.VISIBLE);
            jxStatus.setText("已退款");
        } else {
            jxStatus.setVisibility(View.GONE);
        }
    }

    //发布订单
    public final void bindPublishOrder(BaseViewHolder helper, final PublishOrderInfoModel model) {
        // Publish order: the work fills the cover and the credit lines, the product fills the
        // title, and the order itself gives the time, number and cost in 元.
        WorkModel work = model.getWork();
        PublishProductModel product = model.getProduct();

        final AppCompatImageView coverIv = helper.getView(R.id.item_order_accompany_cover_iv);
        GlideUtil.loadRoundImage(mContext, work.getCover(), (int) UiUtil.dp2px(10), coverIv);

        helper.setText(R.id.main_work_name, work.getTitle());
        helper.setText(R.id.personal_public_detail_creator, "作词:" + work.getLyricUser().getNickName());
        helper.setText(R.id.personal_public_detail_composer, "作曲:" + work.getSongUser().getNickName());
        helper.setText(R.id.personal_public_detail_vocal, "演唱:" + work.getUser().getNickName());

        helper.setText(R.id.custom_dialog_title, product.getTitle());
        helper.setText(R.id.accompany_order_order_time, "下单时间 : " + model.getCreateTime());
        helper.setText(R.id.accompany_order_order_number, "订单编号 : " + model.getId());
        helper.setText(R.id.accompany_order_cost, "支付金额 : " + model.getCost() + "元");

        AppCompatTextView jxStatus = helper.getView(R.id.order_item_status);
        AppCompatTextView appendix = helper.getView(R.id.order_call);

        // 17 is "releasing" and 18 is "completed"; both show the appendix button. Every other code
        // is shown as "cancelled" with the appendix button removed.
        if (model.getShowStatus() == 17) {
            jxStatus.setText("发行中");
            jxStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFFFFF));
            appendix.setVisibility(View.VISIBLE);
        } else if (model.getShowStatus() == 18) {
            jxStatus.setText("已完成");
            jxStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFFFFF));
            appendix.setVisibility(View.VISIBLE);
        } else {
            jxStatus.setText("取消");
            appendix.setVisibility(View.GONE);
        }

        LinearLayout platformContainer = helper.getView(R.id.orderListContainer);
        // Rows are recycled, so platform views from an earlier order are cleared before this
        // order's platforms are added. Without this, they would pile up on each rebind.
        platformContainer.removeAllViews();
        for (int i = 0; i < model.getPlatforms().size(); i++) {
            PlatformModel platformModel = model.getPlatforms().get(i);
            PublishPlatformItemView itemView = new PublishPlatformItemView(mContext);
            itemView.setData(platformModel);
            // Each platform row fills the width, with a 10dp gap above it. For three platforms,
            // the container gets three stacked views with 10dp above each one.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = (int) UiUtil.dp2px(10);
            itemView.setLayoutParams(layoutParams);

            platformContainer.addView(itemView);
        }

        // The listener captures this bind's model, so each rebind replaces it and a click always
        // opens the appendix of the order now shown in the row.
        appendix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderAppendixDialog.showDialog(mContext).showAppendix(model.getAppendix());
            }
        });

        LinearLayout layout = helper.getView(R.id.main_album_container);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    //数字MV订单
    public final void bindDigitalMvOrder(BaseViewHolder helper, final DigitalMVOrderInfo model) {
        // Digital MV order: the work gives the title, the creator's nickname and the cover, and
        // the product gives the product title and subtitle.
        DigitalMvProductModel product = model.getProduct();
        WorkModel work = model.getWork();
        helper.setText(R.id.accompany_order_suno_title_text, work.getTitle());
        helper.setText(R.id.accompany_order_suno_nick, work.getUser().getNickName());

        AppCompatImageView coverIv = helper.getView(R.id.item_order_accompany_cover_iv);
        GlideUtil.loadRoundImage(mContext, work.getCover(), (int) UiUtil.dp2px(10), coverIv);

        helper.setText(R.id.order_product_title, product.getTitle());
        helper.setText(R.id.right_tv_explain, product.getSubTitle());
        helper.setText(R.id.accompany_order_order_time, "下单时间 : " + model.getCreateTime());
        helper.setText(R.id.accompany_order_order_number, "订单编号 : " + model.getId());
        helper.setText(R.id.accompany_order_cost, "支付金额 : " + model.getCost() + "元");

        AppCompatTextView jxStatus = helper.getView(R.id.order_item_status);
        AppCompatTextView appendix = helper.getView(R.id.order_call);

        // In production (21), the appendix button is shown at 30% opacity. Its click listener
        // below is still attached, so it only looks disabled. Production complete (22) shows it at
        // full opacity. Any other code hides both the status and the button.
        if (model.getShowStatus() == 21) {//制作中
            jxStatus.setVisibility(View.VISIBLE);
            jxStatus.setText("制作中");
            appendix.setVisibility(View.VISIBLE);
            appendix.setAlpha(0.3f);
        } else if (model.getShowStatus() == 22) {//制作完成
            jxStatus.setVisibility(View.VISIBLE);
            jxStatus.setText("制作完成");
            appendix.setVisibility(View.VISIBLE);
            appendix.setAlpha(1f);
        } else {
            jxStatus.setVisibility(View.GONE);
            appendix.setVisibility(View.GONE);
        }

        appendix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderAppendixDialog.showDialog(mContext).showAppendix(model.getAppendix());
            }
        });
    }

    //乐谱管谱订单
    public final void bindMusicScoreOrder(BaseViewHolder helper, final MusicScoreOrderInfo model) {
        MusicScoreProductModel product = model.getProduct();
        // The AI music and the work are checked one after another and both write to the same
        // views. When both exist, the work's title, nickname and cover win because they are
        // written last.
        AiMusicModel aiMusicModel = model.getAiMusic();
        if (aiMusicModel != null) {
            helper.setText(R.id.accompany_order_suno_title_text, aiMusicModel.getTitle());
            // In the AI music branch, the nickname comes from the order's user rather than from
            // the AI music.
            helper.setText(R.id.accompany_order_suno_nick, model.getUser().getNickName());
            AppCompatImageView coverImageView = helper.getView(R.id.item_order_accompany_cover_iv);
            GlideUtil.loadRoundImage(mContext, aiMusicModel.getCover(), (int) UiUtil.dp2px(10), coverImageView);
        }

        WorkModel workModel = model.getWork();
        if (workModel != null) {
            helper.setText(R.id.accompany_order_suno_title_text, workModel.getTitle());
            helper.setText(R.id.accompany_order_suno_nick, workModel.getUser().getNickName());

            AppCompatImageView coverImageView = helper.getView(R.id.item_order_accompany_cover_iv);
            GlideUtil.loadRoundImage(mContext, workModel.getCover(), (int) UiUtil.dp2px(10), coverImageView);
        }

        helper.setText(R.id.order_product_title, product.getTitle());
        helper.setText(R.id.right_tv_explain, product.getSubTitle());
        helper.setText(R.id.accompany_order_order_time, "下单时间 : " + model.getCreateTime());
        helper.setText(R.id.accompany_order_order_number, "订单编号 : " + model.getId());
        helper.setText(R.id.accompany_order_cost, "支付金额 : " + model.getCost() + "元");

        AppCompatTextView jxStatus = helper.getView(R.id.order_item_status);
        AppCompatTextView appendix = helper.getView(R.id.order_call);

        // 19 is "in production" with no appendix button, and 20 is "production complete" with the
        // button. Other codes hide both.
        if (model.getShowStatus() == 19) {//制作中
            jxStatus.setVisibility(View.VISIBLE);
            jxStatus.setText("制作中");
            appendix.setVisibility(View.GONE);
        } else if (model.getShowStatus() == 20) {//制作完成
            jxStatus.setVisibility(View.VISIBLE);
            jxStatus.setText("制作完成");
            appendix.setVisibility(View.VISIBLE);
        } else {
            jxStatus.setVisibility(View.GONE);
            appendix.setVisibility(View.GONE);
        }

        appendix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderAppendixDialog.showDialog(mContext).showAppendix(model.getAppendix());
            }
        });
    }

    //翻唱订单
    public final void bindSingOrder(BaseViewHolder helper, final SingOrderInfoModel model) {
        // Sing order: the avatar, nickname and signature all come from the user of the sing
        // record.
        CommonHeadPhotoView headImgIv = helper.getView(R.id.item_view_order_sing_record_user_head_iv);
        headImgIv.setUser(model.getSingRecord().getUser());
        helper.setText(R.id.accompany_order_suno_nick, model.getSingRecord().getUser().getNickName());

        // The second argument of setGone is a visibility flag: false removes the signature line
        // when it is empty, and true shows it before its text is filled.
        if (TextUtils.isEmpty(model.getSingRecord().getUser().getSignature())) {
            helper.setGone(R.id.item_view_order_sing_record_user_head_sign_tv, false);
        } else {
            helper.setGone(R.id.item_view_order_sing_record_user_head_sign_tv, true);
            helper.setText(R.id.item_view_order_sing_record_user_head_sign_tv, model.getSingRecord().getUser().getSignature());
        }


        helper.setText(R.id.custom_dialog_title, model.getProduct().getTitle());
        helper.setText(R.id.right_tv_explain, model.getProduct().getSubTitle());
        helper.setText(R.id.accompany_order_order_time, "下单时间 : " + model.getCreateTime());
        helper.setText(R.id.accompany_order_order_number, "订单编号 : " + model.getId());
        // The cost unit here is 音符, not 元, unlike several other order kinds.
        helper.setText(R.id.accompany_order_cost, "支付金额 : " + model.getCost() + "音符");

        AppCompatTextView jxStatus = helper.getView(R.id.order_item_status);
        // This is the only binder that takes its status label from the model as given, rather than
        // turning a status code into text.
        jxStatus.setText(model.getStatusText());
    }

    //suno伴奏订单
    public final void bindSunoAccompanyOrder(BaseViewHolder helper, final SunoAccompanyOrderInfoModel model) {
        AppCompatImageView coverIv = helper.getView(R.id.item_order_accompany_cover_iv);
        WorkModel workModel = model.getWork();

        // The work block is skipped unless the lyric user and the song user are both present,
        // because the credit lines read their nicknames.
        if (workModel != null && workModel.getLyricUser() != null && workModel.getSongUser() != null) {
            GlideUtil.loadRoundImage(mContext, workModel.getCover(), (int) UiUtil.dp2px(10), coverIv);

            helper.setText(R.id.accompany_order_suno_title_text, workModel.getTitle());
            helper.setText(R.id.personal_public_detail_creator, "作词: " + workModel.getLyricUser().getNickName());
            helper.setText(R.id.personal_public_detail_composer, "作曲: " + workModel.getSongUser().getNickName());
            helper.setText(R.id.personal_public_detail_vocal, "演唱: " + workModel.getUser().getNickName());
        }

        // Runs after the work block, so an AI music cover and title replace the work's cover and
        // title when both exist.
        AiMusicModel aiMusicModel = model.getAiMusic();
        if (aiMusicModel != null) {
            GlideUtil.loadRoundImage(mContext, aiMusicModel.getCover(), (int) UiUtil.dp2px(10), coverIv);
            helper.setText(R.id.accompany_order_suno_title_text, aiMusicModel.getTitle());
        }

        AiMusicAccompanyProductModel accompanyProductModel = model.getProduct();
        // Without a product, the product title, time, number and cost lines are all left
        // untouched.
        if (accompanyProductModel != null) {
            helper.setText(R.id.order_product_title, accompanyProductModel.getTitle());
            helper.setText(R.id.right_tv_explain, accompanyProductModel.getSubTitle());
            helper.setText(R.id.accompany_order_order_time, "下单时间 : " + model.getCreateTime());
            helper.setText(R.id.accompany_order_order_number, "订单编号 : " + model.getId());
            helper.setText(R.id.accompany_order_cost, "支付音符 : " + accompanyProductModel.getPrice());
        }

        AppCompatTextView jxStatus = helper.getView(R.id.order_item_status);
        AppCompatTextView appendix = helper.getView(R.id.order_call);
        // 21 is "in production" in green, 22 is "production complete", and 99 is "cancelled". Both
        // 22 and 99 show the appendix button. Any other code blanks the label and hides the
        // button.
        if (model.getShowStatus() == 21) {
            jxStatus.setText("制作中");
            jxStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_B5F799));
            appendix.setVisibility(View.GONE);
        } else if (model.getShowStatus() == 22) {
            jxStatus.setText("制作完成");
            jxStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFFFFF));
            appendix.setVisibility(View.VISIBLE);
        } else if (model.getShowStatus() == 99) {
            jxStatus.setText("已取消");
            jxStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFFFFF));
            appendix.setVisibility(View.VISIBLE);
        } else {
            jxStatus.setText("");
            appendix.setVisibility(View.GONE);
        }

        appendix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderAppendixDialog.showDialog(mContext).showAppendix(model.getAppendix());
            }
        });
    }

    //suno授权订单
    public final void bindSunoCertOrder(BaseViewHolder helper, final SunoCertOrderInfoModel model) {
        // Suno certificate order: the cover, title and tags come from the AI music when it is
        // present, and the duration is shown as minutes and seconds.
        AiMusicModel aiMusic = model.getSunoWork();

        if (aiMusic != null) {
            final AppCompatImageView coverIv = helper.getView(R.id.item_order_accompany_cover_iv);
            GlideUtil.loadRoundImage(mContext, aiMusic.getCover(), (int) UiUtil.dp2px(10), coverIv);

            helper.setText(R.id.accompany_order_suno_title_text, aiMusic.getTitle());
            helper.setText(R.id.accompany_order_suno_nick, aiMusic.getTags());
            // The duration is multiplied by 1000L, a long literal, so the product is computed as a
            // long in milliseconds before formatting. For example, 125 gives 125000, which shows
            // as "02:05".
            helper.setText(R.id.accompany_like_number, DateUtils.formatTime(aiMusic.getDuration() * 1000L, "mm:ss"));
        }

        AccompanyProductModel accompanyProductModel = model.getProduct();
        if (accompanyProductModel != null) {
            helper.setText(R.id.order_product_title, accompanyProductModel.getTitle());
            helper.setText(R.id.accompany_order_order_time, "下单时间 : " + model.getCreateTime());
            helper.setText(R.id.accompany_order_order_number, "订单编号 : " + model.getId());
            helper.setText(R.id.accompany_order_cost, "支付音符 : " + model.getCost());
        }

        AppCompatTextView jxStatus = helper.getView(R.id.order_item_status);
        AppCompatTextView appendix = helper.getView(R.id.order_call);
        // Certificate flow: 1 is "authorizing" in green with no appendix button, and 2 is
        // "authorized" with the button. Other codes blank the label.
        if (model.getShowStatus() == 1) {
            jxStatus.setText("授权中");
            jxStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_B5F799));
            appendix.setVisibility(View.GONE);
        } else if (model.getShowStatus() == 2) {
            jxStatus.setText("已授权");
            jxStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFFFFF));
            appendix.setVisibility(View.VISIBLE);
        } else {
            jxStatus.setText("");
            appendix.setVisibility(View.GONE);
        }

        appendix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderAppendixDialog.showDialog(mContext).showAppendix(model.getAppendix());
            }
        });
    }

    //课程订单
    public final void bindTrainingOrder(BaseViewHolder helper, final TrainingOrderInfoModel model) {
        final AppCompatImageView coverIv = helper.getView(R.id.item_order_accompany_cover_iv);
        // Training order: every field comes from the training product and the training inside it.
        // The third text line shows the training's times value as is.
        TrainingModel training = model.getTrainingProduct().getTraining();
        GlideUtil.loadRoundImage(mContext, training.getCover(), (int) UiUtil.dp2px(10), coverIv);

        helper.setText(R.id.accompany_order_suno_title_text, training.getTitle());
        helper.setText(R.id.accompany_order_suno_nick, "讲师:" + training.getTeacher());
        helper.setText(R.id.accompany_like_number, training.getTimes());

        helper.setText(R.id.order_product_title, model.getTrainingProduct().getTitle());
        helper.setText(R.id.accompany_order_order_time, "下单时间 : " + model.getCreateTime());
        helper.setText(R.id.accompany_order_order_number, "订单编号 : " + model.getId());
        helper.setText(R.id.accompany_order_cost, "支付音符 : " + model.getCost());
    }

    //精修订单
    public final void bindTuneFixOrder(BaseViewHolder helper, final TuneFixOrderInfoModel model) {
        // Tune-fix order: the work fills the cover and the credits, and the tune-fix product fills
        // the title, subtitle and price in 元.
        WorkModel workModel = model.getWork();
        TuneFixProductModel tuneFixProductModel = model.getTuneFixProduct();
        final AppCompatImageView coverIv = helper.getView(R.id.item_order_accompany_cover_iv);
        GlideUtil.loadRoundImage(mContext, workModel.getCover(), (int) UiUtil.dp2px(10), coverIv);

        helper.setText(R.id.main_work_name, workModel.getTitle());
        helper.setText(R.id.personal_public_detail_creator, "作词:" + workModel.getLyricUser().getNickName());
        helper.setText(R.id.personal_public_detail_composer, "作曲:" + workModel.getSongUser().getNickName());
        helper.setText(R.id.personal_public_detail_vocal, "演唱:" + workModel.getUser().getNickName());

        helper.setText(R.id.custom_dialog_title, tuneFixProductModel.getTitle());
        helper.setText(R.id.right_tv_explain, tuneFixProductModel.getSubTitle());
        helper.setText(R.id.accompany_order_order_time, "下单时间 : " + model.getCreateTime());
        helper.setText(R.id.accompany_order_order_number, "订单编号 : " + model.getId());
        helper.setText(R.id.accompany_order_cost, "支付金额 : " + tuneFixProductModel.getPrice() + "元");

        AppCompatTextView jxStatus = helper.getView(R.id.order_item_status);
        AppCompatTextView appendix = helper.getView(R.id.tune_fix_order_call);
        CommonPlaySolidView playView = helper.getView(R.id.music_play);
        // 8 is "tuning", 9 is "tuning complete", and 10 is "published". The play button only shows
        // for 9 and 10, where there is a result to hear. Other codes are "cancelled" in red. The
        // tune-fix appendix button is hidden in every case.
        if (model.getShowStatus() == 8) {
            jxStatus.setText("修音中");
            jxStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_B5F799));
            appendix.setVisibility(View.GONE);
            playView.setVisibility(View.GONE);
        } else if (model.getShowStatus() == 9) {
            jxStatus.setText("修音完成");
            appendix.setVisibility(View.GONE);
            playView.setVisibility(View.VISIBLE);
            jxStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFFFFF));
        } else if (model.getShowStatus() == 10) {
            jxStatus.setText("已发布");
            jxStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFFFFF));
            appendix.setVisibility(View.GONE);
            playView.setVisibility(View.VISIBLE);
        } else {
            jxStatus.setText("已取消");
            jxStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF1632));
            appendix.setVisibility(View.GONE);
            playView.setVisibility(View.GONE);
        }

        // The play icon is on only when the player is playing this row's url. Because the check
        // uses the url, a recycled holder gets the right state whatever its position.
        if (player.isPlaying() && workModel.getUrl().equals(player.getUrl())) {
            playView.setIsPlay(true);
        } else {
            playView.setIsPlay(false);
        }

        // The cover acts as the play control for tune-fix rows.
        coverIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 8 means tuning is still under way. Clicks are ignored, and
                // playingPosition and clickedPosition stay as they were.
                if (model.getShowStatus() == 8) {// 不能播放
                    return;
                }
                // The layout position is read at click time, not at bind time, so it is correct
                // even if rows have moved since binding.
                clickedPosition = helper.getLayoutPosition();
                // A second click on the row already loaded toggles pause and play, and the row is
                // redrawn so its icon follows.
                if (clickedPosition == playingPosition) {
                    if (player.isPlaying()) {
                        player.pause();
                    } else {
                        player.play();
                    }
                    notifyItemChanged(clickedPosition);
                } else {
                    // A click on a different row first redraws the old playing row, turning its
                    // icon off once the new url loads, then loads and starts the new url. Example:
                    // row 3 playing, click row 5. Row 3 is redrawn, the row 5 url is set, prepared
                    // and played, row 5 is redrawn, and playingPosition becomes 5.
                    if (playingPosition != -1) {
                        notifyItemChanged(playingPosition);
                    }
                    player.setUrl(workModel.getUrl());
                    player.prepare();
                    player.play();
                    notifyItemChanged(clickedPosition);
                }
                // Recorded after either branch, so the next click on the same row takes the toggle
                // path.
                playingPosition = clickedPosition;
            }
        });

        appendix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    //伴奏订单
    public final void bindAccompanyOrder(BaseViewHolder helper, final OrderIndoModel model) {
        // Accompany order: the data comes from the nested accompany order info. Its product
        // supplies the accompaniment shown in the row.
        AccompanyProductModel productModel = model.getAccompanyOrderInfo().getAccompanyProduct();
        AccompanyModel accompanyModel = productModel.getAccompany();
        // Without an accompaniment, the method returns before any of the row's views are set.
        if (ObjectUtils.isEmpty(accompanyModel)) {
            return;
        }

        CommonPlaySolidView playView = helper.getView(R.id.music_play);
        final AppCompatImageView coverIv = helper.getView(R.id.item_order_accompany_cover_iv);
        CTMSubmitButton button = helper.getView(R.id.accompany_down_element);

        AppCompatTextView jxStatus = helper.getView(R.id.order_item_status);
        // The play button is hidden here and never shown again in this method. Only its play state
        // is updated further down.
        playView.setVisibility(View.GONE);

        final TextView appendix = helper.getView(R.id.order_call);
        // Product types 1, 2 and 3 follow the authorization flow: the download button is removed,
        // the status is shown, and the cover takes no clicks. Every other type follows the
        // production flow below.
        if (model.getAccompanyOrderInfo().getAccompanyProduct().getType() == 1 || model.getAccompanyOrderInfo().getAccompanyProduct().getType() == 2 || model.getAccompanyOrderInfo().getAccompanyProduct().getType() == 3) {
            button.setVisibility(View.GONE);
            helper.setGone(R.id.order_item_status, true);
            coverIv.setOnClickListener(null);

            // 1 is "authorizing" in green with no appendix button, 2 is "authorized" with the
            // button, and any other code blanks the label.
            if (model.getAccompanyOrderInfo().getShowStatus() == 1) {
                jxStatus.setText("授权中");
                jxStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_B5F799));
                appendix.setVisibility(View.GONE);
            } else if (model.getAccompanyOrderInfo().getShowStatus() == 2) {
                jxStatus.setText("已授权");
                jxStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFFFFF));
                appendix.setVisibility(View.VISIBLE);
            } else {
                jxStatus.setText("");
            }
        } else {
            // 状态 3:筹集中 4:制作中 5:已完成
            if (model.getAccompanyOrderInfo().getShowStatus() == 3) {
                // 3 is "raising", 4 is "in production" and 5 is "completed". Only completed shows
                // the appendix button. Other codes leave the label and the button as they were.
                jxStatus.setText("筹集中");
                appendix.setVisibility(View.GONE);
            } else if (model.getAccompanyOrderInfo().getShowStatus() == 4) {
                jxStatus.setText("制作中");
                appendix.setVisibility(View.GONE);
            } else if (model.getAccompanyOrderInfo().getShowStatus() == 5) {
                jxStatus.setText("已完成");
                appendix.setVisibility(View.VISIBLE);
            }

            // In the production flow the label is always green, whatever the status.
            jxStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_B5F799));
        }

        GlideUtil.loadRoundImage(mContext, accompanyModel.getCover(), (int) UiUtil.dp2px(10), coverIv);

        // The tag view shows only when the accompaniment is marked new.
        helper.setGone(R.id.music_apply, accompanyModel.isNew());
        helper.setText(R.id.song_name, accompanyModel.getTitle());
        helper.setText(R.id.accompany_order_suno_nick, "编曲:" + accompanyModel.getUser().getNickName());
        // The duration is scaled to milliseconds and cast to long before formatting. For example,
        // 185 becomes 185000, which shows as "03:05".
        helper.setText(R.id.accompany_like_number, DateUtils.formatTime(((long) (accompanyModel.getDuration() * 1000)), "mm:ss"));
        helper.setText(R.id.order_product_title, productModel.getTitle());
        helper.setText(R.id.right_tv_explain, productModel.getSubTitle());
        helper.setText(R.id.accompany_order_order_time, "下单时间 : " + model.getAccompanyOrderInfo().getCreateTime());
        helper.setText(R.id.accompany_order_order_number, "订单编号 : " + model.getAccompanyOrderInfo().getId());
        helper.setText(R.id.accompany_order_cost, "支付音符 : " + model.getAccompanyOrderInfo().getCost());
        helper.setText(R.id.accompany_apply, accompanyModel.getGenre().getText());

        // The progress bar talks back to the shared player. Dragging sets the seeking flag, and
        // releasing seeks the player and clears the flag. This flag is what pauses the onProgress
        // redraws.
        CommonPlayProgressView progress = helper.getView(R.id.order_play_progress);
        progress.setOnSeekPlayerListener(new CommonPlayProgressView.OnSeekPlayerListener() {
            @Override
            public void onSeekTo(long point) {
                player.seekTo(point);
                seeking = false;
            }

            @Override
            public void onSeeking(boolean tracking) {
                seeking = tracking;
            }
        });
        progress.setProgressDrawable(R.drawable.order_play_progress);
        // The total time is taken from the player, not from the accompaniment, so it matches
        // whatever url the player has loaded.
        progress.setTotalTime(player.getDuration());
        // The bar only shows, and only takes the current position, when the player is playing this
        // row's url. Every other row gets a hidden bar and an idle icon.
        if (player.isPlaying() && accompanyModel.getUrl().equals(player.getUrl())) {
            playView.setIsPlay(true);
            progress.setVisibility(View.VISIBLE);
            progress.setCurrentPlayTime(player.getCurrentPosition());
        } else {
            playView.setIsPlay(false);
            progress.setVisibility(View.GONE);
        }

        helper.getView(R.id.accompany_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        appendix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The appendix comes from the nested accompany order info, not from the outer
                // item.
                OrderAppendixDialog.showDialog(mContext).showAppendix(model.getAccompanyOrderInfo().getAppendix());
            }
        });
    }

    /**
     * Chooses the binder from the holder's view type and passes it the matching sub-model. Type 0
     * gets the whole item, because its binder reads the nested accompany info itself. Types 7 to
     * 11 skip binding when their sub-model is null, while types 1 to 6 pass theirs on without a
     * check. Any other type, including -1, binds nothing.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, final OrderIndoModel item) {
        SunoCertOrderInfoModel sunoCertOrderInfo;
        switch (helper.getItemViewType()) {
            case 0:
                bindAccompanyOrder(helper, item);
                break;
            case 1:
                bindTrainingOrder(helper, item.getTrainingOrderInfo());
                break;
            case 2:
                bindTuneFixOrder(helper, item.getTuneFixOrderInfo());
                break;
            case 3:
                bindCopyrightOrder(helper, item.getCopyrightOrderInfo());
                break;
            case 4:
                bindSingOrder(helper, item.getSingOrderInfo());
                break;
            case 5:
                bindPublishOrder(helper, item.getPublishOrderInfo());
                break;
            case 6:
                bindMusicServiceOrder(helper, item.getMusicServiceOrderInfo());
                break;
            case 7:
                //suno授权订单
                sunoCertOrderInfo = item.getSunoCertOrderInfo();
                // A null sub-model returns from convert, leaving the row's views as they were.
                if (sunoCertOrderInfo == null) {
                    return;
                }
                bindSunoCertOrder(helper, sunoCertOrderInfo);
                break;
            case 8:
                //suno伴奏订单
                SunoAccompanyOrderInfoModel sunoAccompanyOrderInfo = item.getSunoAccompanyOrderInfo();
                if (sunoAccompanyOrderInfo == null) {
                    return;
                }
                bindSunoAccompanyOrder(helper, sunoAccompanyOrderInfo);
                break;
            case 9:
                //个人专属
                PersonalSunoOrderInfoModel personalSunoOrderInfo = item.getPersonalSunoOrderInfo();
                if (personalSunoOrderInfo == null) {
                    return;
                }
                bindPersonalSunoOrder(helper, personalSunoOrderInfo);
                break;
            case 10:
                //乐谱管谱
                MusicScoreOrderInfo musicScoreOrderInfo = item.getMusicScoreOrderInfo();
                if (musicScoreOrderInfo == null) {
                    return;
                }
                bindMusicScoreOrder(helper, musicScoreOrderInfo);
                break;
            case 11:
                //数字MV
                DigitalMVOrderInfo digitalMVOrderInfo = item.getDigitalMVOrderInfo();
                if (digitalMVOrderInfo == null) {
                    return;
                }
                bindDigitalMvOrder(helper, digitalMVOrderInfo);
                break;
        }
    }

    //版权订单
    public final void bindCopyrightOrder(BaseViewHolder helper, final CopyrightOrderInfoModel model) {
        WorkModel workModel = model.getWork();
        LyricModel lyricModel = model.getLyric();
        SongModel songModel = model.getSong();

        CopyrightProductModel productModel = model.getProduct();

        final AppCompatImageView coverIv = helper.getView(R.id.item_order_accompany_cover_iv);
        // Cover priority: the work cover first, then the lyricist's avatar, then the cover of the
        // song's accompaniment. A song without an accompaniment leaves the cover unset.
        if (workModel != null) {
            //作品封面
            GlideUtil.loadRoundImage(mContext, workModel.getCover(), (int) UiUtil.dp2px(10), coverIv);
        } else if (lyricModel != null) {
            //词作者头像
            GlideUtil.loadRoundImage(mContext, lyricModel.getUser().getHeadPhoto(), (int) UiUtil.dp2px(10), coverIv);
        } else if (songModel != null && songModel.getAccompany() != null) {
            //伴奏封面
            GlideUtil.loadRoundImage(mContext, songModel.getAccompany().getCover(), (int) UiUtil.dp2px(10), coverIv);
        }
        // Shows only the credit lines the subject can fill. A work shows lyrics, music and vocals.
        // A lyric shows only the lyricist. A song shows only the composer.
        if (workModel != null) {
            helper.setText(R.id.main_work_name, workModel.getTitle());
            helper.setText(R.id.personal_public_detail_creator, "作词:" + workModel.getLyricUser().getNickName());
            helper.setText(R.id.personal_public_detail_composer, "作曲:" + workModel.getSongUser().getNickName());
            helper.setText(R.id.personal_public_detail_vocal, "演唱:" + workModel.getUser().getNickName());
            helper.setGone(R.id.personal_public_detail_creator, true);
            helper.setGone(R.id.personal_public_detail_composer, true);
            helper.setGone(R.id.personal_public_detail_vocal, true);
        } else if (lyricModel != null) {
            helper.setText(R.id.main_work_name, lyricModel.getTitle());
            helper.setText(R.id.personal_public_detail_creator, "作词:" + lyricModel.getUser().getNickName());
            helper.setGone(R.id.personal_public_detail_creator, true);
            helper.setGone(R.id.personal_public_detail_composer, false);
            helper.setGone(R.id.personal_public_detail_vocal, false);
        } else if (songModel != null) {
            helper.setText(R.id.main_work_name, songModel.getTitle());
            helper.setGone(R.id.personal_public_detail_creator, false);
            helper.setText(R.id.personal_public_detail_composer, "作曲:" + songModel.getUser().getNickName());
            helper.setGone(R.id.personal_public_detail_composer, true);
            helper.setGone(R.id.personal_public_detail_vocal, false);
        }

        // Unlike the rest of the method, the product is read without a null check, and the price
        // comes from the product in 元.
        helper.setText(R.id.custom_dialog_title, productModel.getTitle());
        helper.setText(R.id.right_tv_explain, productModel.getSubTitle());
        helper.setText(R.id.accompany_order_order_time, "下单时间 : " + model.getCreateTime());
        helper.setText(R.id.accompany_order_order_number, "订单编号 : " + model.getId());
        helper.setText(R.id.accompany_order_cost, "支付金额 : " + productModel.getPrice() + "元");

        //订单状态 :  6:申请中 7:申请完成
        AppCompatTextView jxStatus = helper.getView(R.id.order_item_status);
        AppCompatTextView appendix = helper.getView(R.id.order_call);
        // 7 is "application complete" with the appendix button, and 6 is "applying" in green
        // without it. Any other code shows "unknown".
        if (model.getShowStatus() == 7) {//订单状态：申请完成
            jxStatus.setText("申请完成");
            jxStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFFFFF));
            appendix.setVisibility(View.VISIBLE);
        } else if (model.getShowStatus() == 6) {//订单状态：申请中
            jxStatus.setText("申请中");
            jxStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_B5F799));
            appendix.setVisibility(View.GONE);
        } else {
            jxStatus.setText("未知");
            appendix.setVisibility(View.GONE);
        }
        appendix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderAppendixDialog.showDialog(mContext).showAppendix(model.getAppendix());
            }
        });
    }
}
