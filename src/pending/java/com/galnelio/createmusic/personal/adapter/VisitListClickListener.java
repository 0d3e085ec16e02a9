/*
 * Click handler for visitor rows. The constructor's argument order picks the behavior. Adapter
 * first sets type 0, which follows the visitor's user through FollowManager with the adapter's
 * VisitActivity. Model first sets type 1, which passes the model to VisitListAdapter.onUserClick.
 */
package com.galnelio.createmusic.personal.adapter;

import android.view.View;

import com.galnelio.createmusic.common.manager.FollowManager;
import com.galnelio.createmusic.personal.activity.VisitActivity;
import com.galnelio.createmusic.personal.model.VisitUserModel;

// type 0 follows the visitor, type 1 hands the click on to the adapter
public final class VisitListClickListener implements View.OnClickListener {
    public final int type;
    public final VisitListAdapter adapter;
    public final VisitUserModel model;

    /**
     * Adapter first means type 0, the follow action.
     */
    public VisitListClickListener(VisitListAdapter visitListAdapter, VisitUserModel visitUserModel) {
        this.type = 0;
        this.adapter = visitListAdapter;
        this.model = visitUserModel;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                FollowManager manager = FollowManager.getInstance();
                VisitActivity visitActivity = this.adapter.activity;
                VisitUserModel visitUserModel = this.model;
                // The id and relation both come from the visitor's user object at click time.
                String id = visitUserModel.getUser().getId();
                manager.follow(visitUserModel.getUser().getRelation(), id, visitActivity);
                return;
            default:
                VisitListAdapter.onUserClick(this.adapter, this.model);
                return;
        }
    }

    /**
     * Model first means type 1, the user click.
     */
    public VisitListClickListener(VisitUserModel visitUserModel, VisitListAdapter visitListAdapter) {
        this.type = 1;
        this.model = visitUserModel;
        this.adapter = visitListAdapter;
    }
}
