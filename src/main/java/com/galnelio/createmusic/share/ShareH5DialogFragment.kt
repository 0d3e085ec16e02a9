/*
 * Shows a bottom sheet with two share buttons for an ActionShareModel. The dialog opens only when
 * a user is signed in; otherwise the login screen opens instead. The model travels in the fragment
 * arguments. initView reads it back and gives each button a ShareH5ClickListener that holds this
 * fragment, the model and a distinct index.
 */
package com.galnelio.createmusic.share

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.base.model.ActionShareModel
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.common.fragment.BaseBottomDialogFragment
import com.galnelio.createmusic.databinding.DialogFragmentShareH5Binding
import com.galnelio.createmusic.login.LoginNewActivity
import com.galnelio.createmusic.utils.ObjectUtils

class ShareH5DialogFragment : BaseBottomDialogFragment<DialogFragmentShareH5Binding, BaseViewModel>() {

    override fun getViewModelClass() = BaseViewModel::class.java

    companion object {
        @JvmStatic
        fun showShareH5(context: Context, fragmentManager: FragmentManager, shareH5: ActionShareModel) {
            // A missing or empty user sends the caller to login and returns, so no dialog is
            // created.
            if (!ObjectUtils.isNotEmpty(UserSessionManager.getInstance().user)) {
                LoginNewActivity.start(context)
                return
            }
            val fragment = ShareH5DialogFragment()
            val args = Bundle()
            // Stored under the same key that initView reads, so both strings must change together.
            args.putSerializable("key_share_model", shareH5)
            fragment.arguments = args
            fragment.show(fragmentManager, "ShareH5DialogFragment")
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogFragmentShareH5Binding {
        return DialogFragmentShareH5Binding.inflate(inflater)
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        // The fragment arguments can be restored after recreation, so the model is read from them
        // instead of being held in a field.
        val shareFavoritesModel = arguments?.getSerializable("key_share_model") as ActionShareModel
        if (shareFavoritesModel == null) {
            return
        }
        // Index 0 goes to the friend button and index 1 to the moments button; the listener uses
        // it to choose the share path.
        viewBinding.textWechatFriend.setOnClickListener(ShareH5ClickListener(this, shareFavoritesModel, 0))

        viewBinding.textWechatMoments.setOnClickListener(ShareH5ClickListener(this, shareFavoritesModel, 1))
    }

}
