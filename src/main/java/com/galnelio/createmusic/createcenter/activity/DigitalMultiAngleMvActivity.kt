/*
 * Keeps a 3x3 grid of multi-angle photos in sync with photoPaths. That list starts from the
 * key_major_photo_list extra and grows by one path each time mediaPicker returns a result.
 * refreshPhotoGrid rebuilds all nine cells from the list. Filled cells show an image and a close
 * button wired to ItemRemoveClickListener with their index. The next cell is the add cell, wired
 * to DigitalMultiAngleMvClickListener(this, 1), while tvConfirm gets
 * DigitalMultiAngleMvClickListener(this, 0).
 */
package com.galnelio.createmusic.createcenter.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.GridLayout

import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.createcenter.view.DigitalMvPictureView
import com.galnelio.createmusic.databinding.ActivityDigitalMultiAngleBinding
import com.galnelio.createmusic.utils.ReportUserUtil
import com.galnelio.createmusic.utils.ext.dp
import com.galnelio.createmusic.utils.ext.setHeightPx
import com.galnelio.createmusic.utils.ext.setWidthPx
import com.galnelio.createmusic.utils.mediapicker.MediaPicker
import com.galnelio.createmusic.utils.mediapicker.PickedMedia

class DigitalMultiAngleMvActivity : BaseActivity<ActivityDigitalMultiAngleBinding, BaseViewModel>() {
    /** Local paths of the chosen photos, in grid order; posted back as is on confirm. */
    private var photoPaths: ArrayList<String> = arrayListOf()

    /** The list DigitalMultiAngleMvClickListener posts in DigitalMultiAngleEvent. */
    val pictures: ArrayList<String> get() = photoPaths

    override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun initData() {
        val list: ArrayList<String>? = intent.getStringArrayListExtra("key_major_photo_list")
        // A missing or empty extra keeps the empty list; otherwise the passed list itself becomes
        // photoPaths, so later picks are appended to it.
        if (!list.isNullOrEmpty()) {
            photoPaths = list
        }
        ReportUserUtil.reportUserEvent("DigitalMvSecond")
        refreshPhotoGrid()
        binding.titleBar.setTitle("多角度照片")
        // tvConfirm is the confirm button: the photos go back to the order screen.
        binding.tvConfirm.setOnClickListener(DigitalMultiAngleMvClickListener(this, 0))
    }

    /**
     * 动态填充 9 个九宫格格子（空态 + 图片态）
     */
    fun refreshPhotoGrid() {
        // Each refresh clears and recreates every cell, so no listener or index from an earlier
        // pass survives.
        binding.photoGrid.removeAllViews()
        // Nine cells, i from 0 to 8; the i % 3 margin rules below treat them as rows of three.
        for (i in 0..8) {
            val sv = DigitalMvPictureView(this, null)

            //间距均5dp
            val dp5Px = 5f.dp
            //关闭按钮宽高 20dp
            sv.ivClose.setHeightPx(20f.dp)
            sv.ivClose.setWidthPx(20f.dp)
            val gridLayoutParams = GridLayout.LayoutParams()
            // Width 0 with column weight 1 makes the cells in a row share the width equally
            // instead of sizing to their content.
            gridLayoutParams.width = 0
            gridLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // 权重 1:1（GridLayout 默认按权重平分）
            gridLayoutParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
            gridLayoutParams.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
            // 间距 5dp
            when {
                // Outer columns drop the margin on the grid edge: i = 3 gets left 0, i = 5 gets
                // right 0, and i = 4 gets 5dp on all sides, so neighbouring cells end up 10dp
                // apart.
                i % 3 == 0 -> {//第一个
                    gridLayoutParams.setMargins(
                        0,
                        dp5Px,
                        dp5Px,
                        dp5Px
                    )
                }
                i % 3 == 2 -> {//第三个
                    gridLayoutParams.setMargins(
                        dp5Px,
                        dp5Px,
                        0,
                        dp5Px
                    )
                }
                else -> {//其它的
                    gridLayoutParams.setMargins(
                        dp5Px,
                        dp5Px,
                        dp5Px,
                        dp5Px
                    )
                }
            }
            sv.layoutParams = gridLayoutParams
            binding.photoGrid.addView(sv)
            when {
                // There is exactly one add cell, at index photoPaths.size. With 2 photos, cells
                // 0–1 show images, cell 2 is the add cell and cells 3–8 stay empty. With 9 or more
                // photos no cell matches, so no add cell appears.
                i == photoPaths.size -> {
                    sv.setIsAdd(true)
                    sv.isEnabled = true
                    sv.setOnClickListener(DigitalMultiAngleMvClickListener(this, 1))
                }
                i < photoPaths.size -> {
                    // Filled cells are disabled and only their ivClose gets a listener; since i <
                    // size, getOrNull always finds a path here.
                    sv.isEnabled = false
                    val path = photoPaths.getOrNull(i).orEmpty()
                    sv.showImage(path)
                    // i is fixed per cell; removing shifts later paths down one and the rebuild
                    // renumbers the cells to match.
                    sv.ivClose.setOnClickListener(ItemRemoveClickListener(this, i, 0))
                }
                else -> {
                    // Cells after the add cell are disabled, marked not-add and get no listener.
                    sv.isEnabled = false
                    sv.setIsAdd(false)
                }
            }
        }
    }

    @JvmField
    val mediaPicker = MediaPicker(
        activity = this,
        listener = object : MediaPicker.Listener {
            override fun onPicked(result: ArrayList<PickedMedia>) {
                // Only the first picked item is appended, and the rebuild moves the add cell one
                // place on; an empty result leaves the list and the grid unchanged.
                if (result.isNotEmpty()) {
                    photoPaths.add(result[0].localPath)
                    refreshPhotoGrid()
                }
            }
        }
    )

    override fun inflateBinding(inflater: LayoutInflater): ActivityDigitalMultiAngleBinding {
        return ActivityDigitalMultiAngleBinding.inflate(inflater)
    }

    companion object {
        const val defaultFlag = 0
    }
}
