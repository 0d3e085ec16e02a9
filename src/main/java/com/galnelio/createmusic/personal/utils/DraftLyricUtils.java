/*
 * Saves and removes lyric projects as drafts through DraftDaoHelper's reactive calls. Both entry
 * points load the whole draft list, and deleteMatchingDraft scans it for a type-0 draft whose
 * decoded project has the caller's id, deleting the first hit. saveDraft runs that removal when
 * the list arrives, then, once the list stream completes, writes a new draft holding the project
 * as JSON and opens the main screen. Without a session user it opens login and writes nothing.
 */
package com.galnelio.createmusic.personal.utils;

import android.content.Context;

import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.home.util.OpenMainActivityUtil;
import com.galnelio.createmusic.login.LoginNewActivity;
import com.galnelio.createmusic.lyric.model.LyricProject;
import com.galnelio.createmusic.personal.database.DraftDaoHelper;
import com.galnelio.createmusic.personal.model.DraftModel;
import com.galnelio.createmusic.utils.DateUtils;
import com.galnelio.createmusic.utils.GsonUtil;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.google.gson.reflect.TypeToken;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class DraftLyricUtils
{

    /**
     * Fire-and-forget: errors loading the list are ignored, and the caller is never told when the
     * delete finishes.
     */
    public static void deleteDraft(final LyricProject lyricProject)
    {
        DraftDaoHelper.getInstance().getDrafts().subscribe(new DisposableObserver<List<DraftModel>>() {
            @Override
            public void onNext(List<DraftModel> draftModelList) {
                deleteMatchingDraft(draftModelList, lyricProject);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Decodes the JSON of each type-0 draft back into a LyricProject and compares ids with ==. It
     * returns after the first match, so any later draft with the same id is kept. The delete is
     * subscribed with no handlers. An empty list does nothing.
     */
    public static void deleteMatchingDraft(List<DraftModel> list, LyricProject lyricProject) {
        for (int i = 0; i < list.size(); i++)
        {
            // type 0 marks a lyric draft
            if (list.get(i).getType() == 0)
            {
                LyricProject project = GsonUtil.getGson().fromJson(list.get(i).getJson(), new TypeToken<LyricProject>()
                {
                }.getType());
                if (lyricProject.getId() == project.getId())
                {
                    DraftModel draftModel = list.get(i);
                    DraftDaoHelper.getInstance().deleteDraft(draftModel).subscribe();
                    return;
                }
            }
        }
    }


    /**
     * The steps run in order: the old copy is queued for deletion in onNext, and the replacement
     * is written in onComplete. The new draft reuses the project's existing id, so a later save or
     * delete finds it by that id.
     */
    public static void saveDraft(final Context context, final LyricProject lyricProject)
    {
        if (ObjectUtils.isNotEmpty(UserSessionManager.getInstance().user))
        {
            DraftDaoHelper.getInstance().getDrafts().subscribe(new DisposableObserver<List<DraftModel>>()
            {
                @Override
                public void onNext(List<DraftModel> list)
                {
                    deleteMatchingDraft(list, lyricProject);
                }

                @Override
                public void onError(Throwable e)
                {

                }

                @Override
                public void onComplete()
                {
                    DraftModel draftModel = new DraftModel();
                    draftModel.setType(0);
                    // The timestamp is set on the caller's project before it is serialized, so it
                    // is stored inside the draft JSON and also changes the object the caller
                    // holds.
                    lyricProject.setTime(DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                    draftModel.setJson(GsonUtil.getGson().toJson(lyricProject));
                    DraftDaoHelper.getInstance().updateDraft(draftModel).subscribe(new DisposableObserver<DraftModel>()
                    {
                        @Override
                        public void onNext(DraftModel draftModel)
                        {

                        }

                        @Override
                        public void onError(Throwable e)
                        {

                        }

                        @Override
                        public void onComplete()
                        {
                            // Navigation waits for the write to complete; if the write errors,
                            // onError is empty and the user stays on the current screen.
                            OpenMainActivityUtil.openMainFinishDraft(context);
                        }
                    });
                }
            });
        } else {
            // No session user, so the project is not stored and login opens instead.
            LoginNewActivity.Companion.start(context);
        }
    }
}
