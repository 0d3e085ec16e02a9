/*
 * Handles clicks on the album edit screen, with the action chosen by the constructor's type. Type
 * 0 copies the title and description fields into the activity's album model and returns it as the
 * result. Any other type hides the keyboard from the title field and shows the activity's media
 * picker.
 */
package com.galnelio.createmusic.personal.activity;

import android.content.Intent;
import android.view.View;

import com.galnelio.createmusic.createcenter.model.AlbumModel;
import com.galnelio.createmusic.databinding.ActivityAlbumEditBinding;
import com.galnelio.createmusic.utils.UiUtil;

public final class AlbumEditClickListener implements View.OnClickListener {
    public AlbumEditClickListener(AlbumEditActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    // Type 0 returns the edited album; any other type hides the keyboard and opens the picker.
    @Override
    public final void onClick(View view) {
        switch (type) {
        case 0:
            // Each text is written only when the album model exists; with a null model the
            // activity still finishes, and the result carries no album.
            AlbumModel albumModel = activity.getAlbumModel();
            if (albumModel != null) {
                albumModel.setTitle(((ActivityAlbumEditBinding) activity.getBinding()).etTitle.getEditableText().toString());
            }

            AlbumModel coverModel = activity.getAlbumModel();
            if (coverModel != null) {
                coverModel.setDesc(((ActivityAlbumEditBinding) activity.getBinding()).etDesc.getEditableText().toString());
            }

            Intent intent = new Intent();
            intent.putExtra("key_album", activity.getAlbumModel());
            // -1 is Activity.RESULT_OK, which tells the caller to read the "key_album" extra.
            activity.setResult(-1, intent);
            activity.finish();
            break;
        default:
            UiUtil.hideSoftInput(((ActivityAlbumEditBinding) activity.getBinding()).etTitle, activity);
            activity.mediaPicker.show();
        }
    }

    public final int type;
    public final AlbumEditActivity activity;
}
