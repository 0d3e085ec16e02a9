package com.galnelio.createmusic.lyric.activity

import android.view.LayoutInflater
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.databinding.ActivityInviteSingerDescribeBinding
import com.galnelio.createmusic.lyric.viewmodel.InviteSingerDescribeViewModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.song.event.BuyCoinSuccessEvent
import com.galnelio.createmusic.song.event.BuyProductSuccessEvent
import com.galnelio.createmusic.utils.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers

class InviteSingerDescribeActivity
    : BaseActivity<ActivityInviteSingerDescribeBinding,InviteSingerDescribeViewModel>(){


    companion object {
        const val DEFAULT_FLAG4 = 0
    }

    var userId: String? = ""
    var lyricId: String? = ""

    override fun afterCreate() {
        // userId may be null when the extra is absent; it is passed on as is to every request.
        userId = intent.getStringExtra("key_user_id")
        viewModel.getSinger(userId)
        viewModel.singers.observe(this){
            // A null singer or info yields the text "null", since toString is called on the
            // nullable value.
            binding.singerDescribeTextView.content = it?.info.toString()
        }
        viewModel.getUserInfo()
        viewModel.userInfo.observe(this){
            binding.headPhotoView.url = ApiUtil.getUrl(it?.headImgUrl.toString())
            binding.userNameView.userName = it?.nickname.toString()
        }
        viewModel.getSingProduct(userId)
        viewModel.singProduct.observe(this){
            // The non-null assertion throws if the product list emitted is null.
            binding.buyCoinBottomView.setSingerProducts(it!!)
        }
        viewModel.buyResult.observe(this){
            Toast.makeText(this,"购买成功",Toast.LENGTH_SHORT).show()
        }
        viewModel.failCode.observe(this){
            Toast.makeText(this,it.toString(),Toast.LENGTH_SHORT).show()
        }
    }

    override fun getViewModelClass(): Class<InviteSingerDescribeViewModel> = InviteSingerDescribeViewModel::class.java

    override fun initView() {
        disposables.b(RxBus.getInstance().observeEvents(BuyProductSuccessEvent::class.java)
            .a(AndroidSchedulers.mainThread())
            .c{
                // A product purchase closes this screen, so the success toast from buyResult may
                // be the last thing shown.
                finish()
            })
        disposables.b(RxBus.getInstance().observeEvents(BuyCoinSuccessEvent::class.java)
            .a(AndroidSchedulers.mainThread())
            .c{
                // After buying coins only the user info is reloaded, so the screen stays open with
                // fresh account data.
                viewModel.getUserInfo()
            })

    }

    override fun initObserver() {
        lyricId = intent.getStringExtra("key_lyric_id")
        binding.buyCoinBottomView.buttonBuy.setOnClickListener {
            // Copies the mutable property into a local so the null check smart-casts it for the
            // call below.
            val lyricId = lyricId
            // Buying needs a lyric id; with a missing or empty "key_lyric_id" extra the tap does
            // nothing.
            if (lyricId.isNullOrEmpty()) return@setOnClickListener
            viewModel.buyRecommentSing(userId,lyricId)
        }
    }

    override fun createViewBinding(inflater: LayoutInflater): ViewBinding =
        ActivityInviteSingerDescribeBinding.inflate(inflater)
}
