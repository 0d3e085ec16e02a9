/*
 * Receives results from the MV product screen's observers and back-press handling; each action
 * number has its own instance, and data is cast to the type that action expects. Action 0 builds
 * the product rows and applies the preselected product. Action 1 closes the video player before
 * allowing a normal back. Action 2 sets the notice text. Action 3 copies the chosen photos into a
 * timestamped folder, zips it and uploads the zip. Actions 4 and 5 hand an order to WeChat or
 * Alipay, action 6 reports a failure, and any other action opens the main order screen.
 */
package com.galnelio.createmusic.createcenter.activity

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import com.galnelio.createmusic.CTMApplication
import com.galnelio.createmusic.common.view.CommonPayBottomView
import com.galnelio.createmusic.createcenter.model.DigitalMvProductModel
import com.galnelio.createmusic.createcenter.view.DigitalMvProductItemView
import com.galnelio.createmusic.home.util.OpenMainActivityUtil
import com.galnelio.createmusic.pay.model.AliOrderModel
import com.galnelio.createmusic.pay.model.WechatOrderModel
import com.galnelio.createmusic.share.WeChatShareManager
import com.galnelio.createmusic.song.model.PreIdAndTokenModel
import com.galnelio.createmusic.utils.AliOssHelper
import com.galnelio.createmusic.utils.AliPayHelper
import com.galnelio.createmusic.utils.CTMFileUtils
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.utils.ZipUtils
import com.galnelio.createmusic.weight.CTMToast
import java.io.File

/**
 * Shared callback for [DigitalMvProductActivity]; [action] selects which observer or
 * back-press handling runs.
 */
class DigitalMvProductDataCallback(
    val activity: DigitalMvProductActivity,
    val action: Int
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (action) {
            0 -> {
                // data must be a list; a non-list throws ClassCastException here, and element
                // types are only checked as each item is used.
                val productList = data as MutableList<DigitalMvProductModel>
                productList.forEach {
                    // If several products are marked selected, the last one wins; if none is,
                    // productModel keeps whatever value it already had.
                    if (it.isSelect) {
                        activity.productModel = it
                    }
                    val itemView = DigitalMvProductItemView(activity).apply {
                        setData(it)
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            topMargin = UiUtil.dpToPxWithContext(activity, 12).toInt()
                        }
                    }
                    // Rows are appended to layoutProduct; nothing here removes rows added earlier.
                    activity.binding.layoutProduct.addView(itemView)
                    // The row and its tvShowView both get DigitalMvProductClickListener2, but
                    // built with the same two values in opposite argument order.
                    itemView.setOnClickListener(
                        DigitalMvProductClickListener2(
                            it,
                            activity
                        )
                    )
                    itemView.tvShowView.setOnClickListener(
                        DigitalMvProductClickListener2(
                            activity,
                            it
                        )
                    )
                }
                // The preselected product is applied like a tap on it: price, photo row and title.
                activity.productModel?.let {
                    DigitalMvProductClickListener2(it, activity).onClick(activity.binding.layoutProduct)
                }
            }

            1 -> {
                // Here data is the back-press callback itself.
                val callback: OnBackPressedCallback = data as OnBackPressedCallback
                if (activity.binding.videoPlayer.visibility == View.VISIBLE) {
                    activity.binding.videoPlayer.exoPlayer.pause()
                    activity.binding.videoPlayer.visibility = View.GONE
                } else {
                    // Disabling the callback first stops the dispatcher from calling it again, so
                    // onBackPressed reaches the next handler; re-enabling it restores interception
                    // for the next press.
                    callback.isEnabled = false
                    activity.onBackPressedDispatcher.onBackPressed()
                    callback.isEnabled = true
                }
            }

            2 -> {
                val photoText: String = data as String
                activity.binding.tvNotice.text = photoText
            }

            3 -> {
                val mvTokenData: PreIdAndTokenModel = data as PreIdAndTokenModel
                val ossHelper = AliOssHelper(activity, mvTokenData)

                // The millisecond timestamp names a new directory, filesDir/mv/<millis>, and the
                // zip is later written beside it as filesDir/mv/<millis>.zip.
                val timestamp: String = System.currentTimeMillis().toString()
                val mvFilePath =
                    CTMApplication.instance.filesDir.absolutePath + "/mv/" + timestamp
                val mvFile = File(mvFilePath)
                if (!mvFile.exists()) {
                    mvFile.mkdirs()
                }
                // The main photo is copied as mainPhoto.jpg, and list items as minorPhoto0.jpg,
                // minorPhoto1.jpg and so on by index, whatever the source extension.
                activity.currentText?.let {
                    val majorPhoto = File(it)
                    val path = File(mvFile, "mainPhoto.jpg").absolutePath
                    CTMFileUtils.copyFile(majorPhoto, File(path))
                }

                activity.itemList?.forEachIndexed { index, s ->
                    val minorPhoto = File(s)
                    val path = File(mvFile, "minorPhoto${index}.jpg").absolutePath
                    CTMFileUtils.copyFile(minorPhoto, File(path))
                }

                // The try covers zipping and starting the upload; on an exception, loading stops
                // and the failure toast is shown.
                try {
                    val destinationPath = mvFile.absolutePath + ".zip"
                    val targetFile = File(destinationPath).absolutePath
                    val sourcePath = mvFile.absolutePath
                    ZipUtils.zipFile(sourcePath, targetFile)
                    // The destination comes from mvTokenData.files.zip, and
                    // DigitalMvUploadFileListener gets the same token data to handle the upload's
                    // outcome.
                    val aliUpload = AliOssHelper.UploadBean(
                        targetFile, mvTokenData.files.zip
                    )
                    ossHelper.uploadFile(
                        aliUpload,
                        DigitalMvUploadFileListener(activity, mvTokenData)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    activity.binding.payBottomView.payButton.stopLoading()
                    CTMToast.showOtherStyledToast("购买失败，请重试")
                }
            }

            4 -> {
                val wechatData = data as WechatOrderModel
                // Loading stops as soon as the order is handed to WeChat pay, without waiting for
                // the payment result.
                WeChatShareManager.getInstance().pay(wechatData)
                activity.binding.payBottomView.payButton.stopLoading()
            }

            5 -> {
                val aliData = data as AliOrderModel
                // Unlike the WeChat branch, the pay button is passed to AliPayHelper and loading
                // is not stopped here.
                AliPayHelper.pay(
                    activity,
                    activity.binding.payBottomView.payButton,
                    aliData.orderStr,
                    null
                )
            }

            6 -> {
                activity.binding.payBottomView.payButton.stopLoading()
                CTMToast.showOtherStyledToast("购买失败，请重试")
            }

            else -> {
                OpenMainActivityUtil.openMainOrder(activity)
            }
        }
    }
}
