package com.galnelio.createmusic.work.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.basemodel.SongInfoModel;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.basemodel.lyric.LyricInfoModel;
import com.galnelio.createmusic.common.model.WorkInfo2Model;
import com.galnelio.createmusic.createcenter.model.AiMusicModel;
import com.galnelio.createmusic.databinding.ActivityCopyrightBinding;
import com.galnelio.createmusic.databinding.ActivityLyricAccompanyCreateBinding;
import com.galnelio.createmusic.record.view.TuneFixPlayerView;
import com.galnelio.createmusic.song.activity.LicenseUserEditActivity;
import com.galnelio.createmusic.song.model.LicenseeUserModel;
import com.galnelio.createmusic.weight.CTMSubmitButton;
import com.galnelio.createmusic.work.model.CopyrightProductModel;
import com.galnelio.createmusic.work.model.WorkProject;
import com.galnelio.createmusic.work.viewmodel.CopyrightViewModel;
import com.umeng.analytics.MobclickAgent;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.text.StringsKt;

/**
 * One click listener shared by several screens; kind selects the action and fixes how host and
 * data are cast, so a wrong pairing fails with a ClassCastException on click.
 */
public final class MultiActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object host;
    public final Object data;

    public MultiActionClickListener(Object host, Object data, int kind) {
        this.kind = kind;
        this.host = host;
        this.data = data;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (kind) {
            // Opens the licensee editor for the visible certificate tab: page 0 passes mode 1,
            // page 1 passes mode 2; any other page does nothing.
            case 0: {
                CopyrightActivity activity = (CopyrightActivity) host;
                LicenseeUserModel licensee = (LicenseeUserModel) data;
                int initialPosition = CopyrightActivity.initialPosition;
                if (((ActivityCopyrightBinding) activity.getBinding()).viewPager.getCurrentItem() == 0) {
                    LicenseUserEditActivity.start(activity, licensee, 1);
                } else if (((ActivityCopyrightBinding) activity.getBinding()).viewPager.getCurrentItem() == 1) {
                    LicenseUserEditActivity.start(activity, licensee, 2);
                }
                break;
            }
            case 1: {
                int initialPosition = CopyrightActivity.initialPosition;
                CopyrightActivity activity = (CopyrightActivity) host;
                int currentItem = ((ActivityCopyrightBinding) activity.getBinding()).viewPager.getCurrentItem();
                Pair target = null;
                Object found = null;
                // Electronic certificates need id and ID card; paper certificates need an address too
                if (currentItem == 0) {
                    if (((CopyrightViewModel) activity.getViewModel()).licenseeLiveData.getValue() != null) {
                        LicenseeUserModel licensee = (LicenseeUserModel) ((CopyrightViewModel) activity.getViewModel()).licenseeLiveData.getValue();
                        String id;
                        if (licensee != null) {
                            id = licensee.getId();
                        } else {
                            id = null;
                        }
                        if (id == null || id.length() == 0) {
                            MobclickAgent.onEvent(activity, "click_buy_edit_info");
                            activity.showLicenseWarning();
                            return;
                        }
                        LicenseeUserModel licenseeForIdCard = (LicenseeUserModel) ((CopyrightViewModel) activity.getViewModel()).licenseeLiveData.getValue();
                        String idCard;
                        if (licenseeForIdCard != null) {
                            idCard = licenseeForIdCard.getIDCard1();
                        } else {
                            idCard = null;
                        }
                        if (idCard == null || idCard.length() == 0) {
                            MobclickAgent.onEvent(activity, "click_buy_edit_info");
                            activity.showLicenseWarning();
                            return;
                        }
                    }
                } else if (((CopyrightViewModel) activity.getViewModel()).licenseeLiveData.getValue() != null) {
                    LicenseeUserModel licensee = (LicenseeUserModel) ((CopyrightViewModel) activity.getViewModel()).licenseeLiveData.getValue();
                    String id;
                    if (licensee != null) {
                        id = licensee.getId();
                    } else {
                        id = null;
                    }
                    if (id == null || id.length() == 0) {
                        MobclickAgent.onEvent(activity, "click_buy_edit_info");
                        activity.showLicenseWarning();
                        return;
                    }
                    LicenseeUserModel licenseeForIdCard = (LicenseeUserModel) ((CopyrightViewModel) activity.getViewModel()).licenseeLiveData.getValue();
                    String idCard;
                    if (licenseeForIdCard != null) {
                        idCard = licenseeForIdCard.getIDCard1();
                    } else {
                        idCard = null;
                    }
                    if (idCard == null || idCard.length() == 0) {
                        MobclickAgent.onEvent(activity, "click_buy_edit_info");
                        activity.showLicenseWarning();
                        return;
                    }
                    LicenseeUserModel licenseeForAddress = (LicenseeUserModel) ((CopyrightViewModel) activity.getViewModel()).licenseeLiveData.getValue();
                    String address;
                    if (licenseeForAddress != null) {
                        address = licenseeForAddress.getAddress();
                    } else {
                        address = null;
                    }
                    if (address == null || address.length() == 0) {
                        MobclickAgent.onEvent(activity, "click_buy_edit_info");
                        activity.showLicenseWarning();
                        return;
                    }
                }

                // Without a selected product nothing happens, with no warning and no loading
                // state.
                CopyrightProductModel product = activity.selectedProduct;
                if (product != null) {
                    // Subject priority is work, then lyric, then song, then AI music; the first
                    // one present is the only one ordered.
                    WorkInfo2Model workInfo = activity.workInfo;
                    if (workInfo != null) {
                        target = TuplesKt.to("work", workInfo.getId());
                        found = target;
                    } else {
                        LyricInfoModel lyricInfo = activity.lyricInfo;
                        if (lyricInfo != null) {
                            LyricModel lyric = lyricInfo.getLyric();
                            if (lyric != null) {
                                found = lyric.getId();
                            }
                            // A lyric or song without an inner model still gives a pair, with a
                            // null id as its second element.
                            target = TuplesKt.to("lyric", found);
                            found = target;
                        } else {
                            SongInfoModel songInfo = activity.songInfo;
                            if (songInfo != null) {
                                SongModel song = songInfo.getSong();
                                if (song != null) {
                                    found = song.getId();
                                }
                                target = TuplesKt.to("song", found);
                                found = target;
                            } else {
                                AiMusicModel aiMusic = activity.aiMusic;
                                if (aiMusic != null) {
                                    target = TuplesKt.to("sunoWork", aiMusic.getId());
                                    found = target;
                                }
                            }
                        }
                    }

                    // found now holds the pair, so the order goes out even when the id inside it
                    // is null.
                    if (found != null) {
                        ((CTMSubmitButton) data).startLoading();
                        ((CopyrightViewModel) activity.getViewModel()).createCopyrightOrder(product.getId(), (String) target.getSecond(), (String) target.getFirst(), ((ActivityCopyrightBinding) activity.getBinding()).payChannelView.getPayChannel());
                        // Analytics follow the same priority as the subject choice; an AI music
                        // order logs no event.
                        if (activity.workInfo != null) {
                            if (((ActivityCopyrightBinding) activity.getBinding()).viewPager.getCurrentItem() == 0) {
                                MobclickAgent.onEvent(activity, "click_buy_work_from_electron");
                            } else if (((ActivityCopyrightBinding) activity.getBinding()).viewPager.getCurrentItem() == 1) {
                                MobclickAgent.onEvent(activity, "click_buy_work_from_paper");
                            }
                        } else if (activity.lyricInfo != null) {
                            if (((ActivityCopyrightBinding) activity.getBinding()).viewPager.getCurrentItem() == 0) {
                                MobclickAgent.onEvent(activity, "click_buy_lyric_from_electron");
                            } else if (((ActivityCopyrightBinding) activity.getBinding()).viewPager.getCurrentItem() == 1) {
                                MobclickAgent.onEvent(activity, "click_buy_lyric_from_paper");
                            }
                        } else if (activity.songInfo != null) {
                            if (((ActivityCopyrightBinding) activity.getBinding()).viewPager.getCurrentItem() == 0) {
                                MobclickAgent.onEvent(activity, "click_buy_song_from_electron");
                            } else if (((ActivityCopyrightBinding) activity.getBinding()).viewPager.getCurrentItem() == 1) {
                                MobclickAgent.onEvent(activity, "click_buy_song_from_paper");
                            }
                        }
                    }
                }
                break;
            }
            // Saves the edited lyric and title into the project and returns it to the caller with
            // result OK (-1) under "key_work_project".
            case 2: {
                int defaultValue = LyricAccompanyCreateActivity.DEFAULT_VALUE;
                WorkProject project = (WorkProject) host;
                LyricModel lyric = project.getLyric();
                LyricAccompanyCreateActivity activity = (LyricAccompanyCreateActivity) data;
                String[] delimiters = new String[]{"\n"};
                // Lyric text is split on newlines into sentences, so each line becomes one
                // sentence.
                lyric.setSentences(StringsKt.M(((ActivityLyricAccompanyCreateBinding) activity.getBinding()).lyricEditText.getEditableText().toString(), 0, 6, delimiters));
                lyric.setTitle(((ActivityLyricAccompanyCreateBinding) activity.getBinding()).inputEditText.getEditableText().toString());
                Intent intent = activity.getIntent();
                intent.putExtra("key_work_project", project);
                activity.setResult(-1, intent);
                activity.finish();
                break;
            }
            // Closes the lyric scroll screen and opens publishing for the project given as data.
            case 3: {
                int defaultIndex = RecordingLyricScrollActivity.DEFAULT_INDEX;
                Activity activity = (RecordingLyricScrollActivity) host;
                activity.finish();
                int publishIndex = WorkPublishActivity.defaultIndex;
                WorkPublishActivity.Companion.start(activity, (WorkProject) data);
                break;
            }
            // Any kind above 3 toggles playback; host is the player view and data is the audio
            // source path.
            default: {
                TuneFixPlayerView playerView = (TuneFixPlayerView) host;
                int flag = TuneFixNewActivity.DEFAULT_FLAG8;
                // The first click loads and prepares the source, and later clicks only toggle
                // pause and resume, so a changed path is not picked up once prepared.
                if (!playerView.getExoMediaPlayer().isPrepared) {
                    playerView.getExoMediaPlayer().setDataSource((String) data);
                    playerView.getExoMediaPlayer().prepare();
                    playerView.getImgPlay().setImageResource(2131232112);
                    playerView.getExoMediaPlayer().start();
                } else if (playerView.getExoMediaPlayer().isPlaying()) {
                    playerView.getImgPlay().setImageResource(2131232113);
                    playerView.getExoMediaPlayer().pause();
                } else {
                    playerView.getImgPlay().setImageResource(2131232112);
                    playerView.getExoMediaPlayer().start();
                }
            }
        }

    }
}
