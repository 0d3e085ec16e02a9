/*
 * Saves and removes song projects as type-1 drafts through DraftDaoHelper's reactive calls. Each
 * public method loads the full draft list, and deleteMatchingDraft deletes the first type-1 draft
 * whose decoded project has the caller's id. saveDraft does that removal first, then gives the
 * project a new id, stores it, and by default clears the beginner flag and opens the main screen.
 * The skipNavigation flag stores the draft and does nothing more. Without a session user it opens
 * login instead.
 */
package com.galnelio.createmusic.personal.utils;

import android.app.Activity;

import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.home.util.OpenMainActivityUtil;
import com.galnelio.createmusic.login.LoginNewActivity;
import com.galnelio.createmusic.personal.database.DraftDaoHelper;
import com.galnelio.createmusic.personal.model.DraftModel;
import com.galnelio.createmusic.song.SongProject;
import com.galnelio.createmusic.utils.CTMPreference;
import com.galnelio.createmusic.utils.GsonUtil;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.google.gson.reflect.TypeToken;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class DraftSongUtils
{
    /**
     * Called from the list stream's onComplete, after the onNext that queued the delete. It is not
     * tied to the delete's own subscription.
     */
    public interface OnDeleteCompleteListener
    {
        void onDeleteComplete();
    }

    /**
     * The listener must be non-null because onComplete calls it without a check. If loading the
     * list fails, onError is empty and the listener is never called.
     */
    public static void deleteDraft(final SongProject songProject, final OnDeleteCompleteListener listener)
    {
        DraftDaoHelper.getInstance().getDrafts().subscribe(new DisposableObserver<List<DraftModel>>() {
            @Override
            public void onNext(List<DraftModel> draftModelList) {
                deleteMatchingDraft(draftModelList, songProject);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete()
            {
                listener.onDeleteComplete();
            }
        });
    }

    /**
     * Same lookup and delete as the listener form, with no notice when it ends.
     */
    public static void deleteDraft(final SongProject songProject)
    {
        DraftDaoHelper.getInstance().getDrafts().subscribe(new DisposableObserver<List<DraftModel>>() {
            @Override
            public void onNext(List<DraftModel> draftModelList) {
                deleteMatchingDraft(draftModelList, songProject);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete()
            {
            }
        });
    }

    /**
     * Decodes the JSON of each type-1 draft into a SongProject, compares ids with ==, and stops at
     * the first match. The delete runs with no handlers. An empty list or no match changes
     * nothing.
     */
    public static void deleteMatchingDraft(List<DraftModel> list, SongProject songProject) {
        for (int i = 0; i < list.size(); i++)
        {
            // type 1 marks a song draft
            if (list.get(i).getType() == 1)
            {
                SongProject project = GsonUtil.getGson().fromJson(list.get(i).getJson(), new TypeToken<SongProject>()
                {
                }.getType());
                if (songProject.getId() == project.getId())
                {
                    DraftModel draftModel = list.get(i);
                    DraftDaoHelper.getInstance().deleteDraft(draftModel).subscribe();
                    return;
                }
            }
        }
    }

    /**
     * When skipNavigation is true the draft is stored quietly. The beginner flag and the current
     * screen are left alone.
     */
    public static void saveDraft(final Activity activity, final SongProject songProject, final boolean skipNavigation)
    {
        if (ObjectUtils.isNotEmpty(UserSessionManager.getInstance().user))
        {
            DraftDaoHelper.getInstance().getDrafts().subscribe(new DisposableObserver<List<DraftModel>>()
            {
                @Override
                public void onNext(List<DraftModel> list)
                {
                    deleteMatchingDraft(list,songProject);
                }

                @Override
                public void onError(Throwable e)
                {

                }

                @Override
                public void onComplete()
                {
                    DraftModel draftModel = new DraftModel();
                    draftModel.setType(1);
                    // The id changes only after the old draft was matched by the previous id. For
                    // example, a project with id 5 has its type-1 draft with id 5 deleted, then is
                    // stored with an id equal to the save time in milliseconds. The caller's
                    // object gets that new id too, so a later save or delete matches the new copy.
                    songProject.setId(System.currentTimeMillis());
                    draftModel.setJson(GsonUtil.getGson().toJson(songProject));
                    DraftDaoHelper.getInstance().updateDraft(draftModel).subscribe(new DisposableObserver<DraftModel>() {
                        @Override
                        public void onNext(DraftModel draftModel) {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete()
                        {
                            if (skipNavigation) {
                                return;
                            }
                            // The beginner flag is reset only on a save that navigates.
                            CTMPreference.putInt2("key_is_beginner", 0);
                            OpenMainActivityUtil.openMainFinishDraft(activity);
                        }
                    });
                }
            });
        } else {
            LoginNewActivity.Companion.start(activity);
        }
    }
}
