/*
 * Keeps a WorkProject as a JSON draft in the local draft database through DraftDaoHelper's Rx
 * observables. Saving stamps the project's time, writes a type-2 draft and, once the write
 * completes, opens the main screen. Removal parses each type-2 draft and deletes the first one
 * with the same project id. syncProjectToCloud chains these steps: it saves the harmony drafts
 * first, then starts removal of the project's old draft, then saves a new one, and it sends users
 * who are not logged in to the login screen instead.
 */
package com.galnelio.createmusic.personal.utils;

import android.app.Activity;

import com.galnelio.createmusic.audio.RecordDraftManager;
import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.home.util.OpenMainActivityUtil;
import com.galnelio.createmusic.login.LoginNewActivity;
import com.galnelio.createmusic.personal.database.DraftDaoHelper;
import com.galnelio.createmusic.personal.model.DraftModel;
import com.galnelio.createmusic.record.WorkProject;
import com.galnelio.createmusic.utils.CTMPreference;
import com.galnelio.createmusic.utils.DateUtils;
import com.galnelio.createmusic.utils.GsonUtil;
import com.galnelio.createmusic.weight.CTMToast;
import com.google.gson.reflect.TypeToken;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class DraftWorkUtils {

  public static void deleteDraft(List<DraftModel> models, WorkProject workProject) {
    removeMatchingDraft(models, workProject);
  }

  public static void saveDraft(Activity activity, WorkProject workProject) {
    saveDraftToDatabase(activity, workProject);
  }

  /**
   * Loads every draft and removes this project's draft once the list arrives; the error and
   * completion callbacks do nothing here.
   */
  public static void deleteDraftsForProject(final WorkProject workProject) {
    DraftDaoHelper.getInstance().getDrafts()
        .subscribe(new DisposableObserver<List<DraftModel>>() {
          @Override
          public void onNext(List<DraftModel> user) {
            deleteDraft(user, workProject);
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
   * Only drafts of type 2, the type saveDraftToDatabase writes, are parsed from JSON. The first
   * one whose id matches is deleted and the loop stops, so any later draft with the same id stays.
   * The delete observable is subscribed without callbacks.
   */
  public static void removeMatchingDraft(List<DraftModel> models, WorkProject workProject) {
    for (int i = 0; i < models.size(); i++) {
      DraftModel draft = models.get(i);
      if (draft.getType() == 2) {
        WorkProject tmpWorkProject = GsonUtil.getGson()
            .fromJson(draft.getJson(),
                new TypeToken<WorkProject>() {
                }.getType());
        if (workProject.getId() == tmpWorkProject.getId()) {
          DraftDaoHelper.getInstance().deleteDraft(draft).subscribe();
          break;
        }
      }
    }
  }

  /**
   * A new DraftModel is built on every call, and the project's time is set before serialising so
   * that the stored JSON carries it.
   */
  public static void saveDraftToDatabase(Activity activity, WorkProject workProject) {
    DraftModel draft = new DraftModel();
    draft.setType(2);
    workProject.setTime(DateUtils.format(System.currentTimeMillis(),
        "yyyy-MM-dd HH:mm:ss"));
    draft.setJson(GsonUtil.getGson().toJson(workProject));
    DraftDaoHelper.getInstance().updateDraft(draft)
        .subscribe(new DisposableObserver<DraftModel>() {
          @Override
          public void onNext(DraftModel draft) {
          }

          @Override
          public void onError(Throwable e) {
          }

          // Only after the write completes are the beginner flag set to 0, a "draft saved" toast
          // shown and the main screen opened through openMainFinishDraft.
          @Override
          public void onComplete() {
            CTMPreference.putInt("key_is_beginner", 0);
            CTMToast.show("保存草稿成功");
            OpenMainActivityUtil.openMainFinishDraft(activity);
          }
        });
  }

  /**
   * 已登录时先保存和声数据，再用当前工程替换本地草稿；未登录则跳转登录
   */
  public static void syncProjectToCloud(final Activity activity, final WorkProject projectItem) {
    // Drafts are read only after the harmony save completes. deleteDraft starts in onNext and
    // saveDraft runs in the draft list's onComplete, so removal of the old copy is started before
    // the new one is saved. When not logged in, the login screen opens with request code 10 and
    // nothing is saved.
    if (UserSessionManager.getInstance().isLogin()) {
      RecordDraftManager.getInstance().saveDrafts(projectItem.getHarmonyBeanList())
          .subscribe(new DisposableObserver<String>() {
            @Override
            public void onNext(String user) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
              DraftDaoHelper.getInstance().getDrafts()
                  .subscribe(new DisposableObserver<List<DraftModel>>() {
                    @Override
                    public void onNext(List<DraftModel> models) {
                      deleteDraft(models, projectItem);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                      saveDraft(activity, projectItem);
                    }
                  });
            }
          });
    } else {
      LoginNewActivity.start(activity, 10);
    }
  }

}
