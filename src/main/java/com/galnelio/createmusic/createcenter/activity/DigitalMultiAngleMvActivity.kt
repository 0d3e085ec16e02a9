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
    private var photoPaths: ArrayList<String> = arrayListOf()

    override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun initData() {
        // A missing or empty list keeps the empty default. Otherwise that list object is used as
        // is, so later add/remove calls change it.
        val list: ArrayList<String>? = intent.getStringArrayListExtra("key_major_photo_list")
        if (!list.isNullOrEmpty()) {
            photoPaths = list
        }
        ReportUserUtil.reportUserEvent("DigitalMvSecond")
        refreshPhotoGrid()
        binding.c.setOnClickListener {
            mediaPicker.pickSingleMedia()
        }
    }

    /**
     * 动态填充 9 个九宫格格子（空态 + 图片态）
     */
    private fun refreshPhotoGrid() {
        // The grid is always rebuilt from photoPaths, so photoPaths is the only state to keep
        // right.
        binding.b.removeAllViews()
        // Nine cells, three per row (column = i % 3). Cells below photoPaths.size show photos,
        // cell photoPaths.size is the add slot, and the rest are disabled placeholders. With 9
        // photos no add slot appears.
        for (i in 0..8) {
            val sv = DigitalMvPictureView(this, null)

            //间距均5dp
            val dp5Px = 5f.dp
            //关闭按钮宽高 20dp
            sv.ivClose.setHeightPx(20f.dp)
            sv.ivClose.setWidthPx(20f.dp)
            val gridLayoutParams = GridLayout.LayoutParams()
            // Width 0 plus column weight 1 splits the row width equally among the three columns.
            gridLayoutParams.width = 0
            gridLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // 权重 1:1（GridLayout 默认按权重平分）
            gridLayoutParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
            gridLayoutParams.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
            // 间距 5dp
            when {
                // Outer edges get 0 so the grid lines up with its container. Neighbours each add
                // 5dp, giving a 10dp gap between columns.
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
            binding.b.addView(sv)
            when {
                i == photoPaths.size -> {
                    sv.setIsAdd(true)
                    sv.isEnabled = true
                    sv.setOnClickListener {
                        mediaPicker.pickSingleMedia()
                    }
                }
                i < photoPaths.size -> {
                    sv.isEnabled = false
                    // The i < size branch means the path always exists here.
                    val path = photoPaths.getOrNull(i).orEmpty()
                    sv.showImage(path)
                    sv.ivClose.setOnClickListener {
                        // i is fixed per cell. Removing shifts later paths down one, and the
                        // rebuild renumbers the cells to match.
                        binding.b.removeViewAt(i)
                        photoPaths.removeAt(i)
                        refreshPhotoGrid()
                    }
                }
                else -> {
                    sv.isEnabled = false
                    sv.setIsAdd(false)
                }
            }
        }
    }

    private val mediaPicker = MediaPicker(
        activity = this,
        listener = object : MediaPicker.Listener {
            override fun onPicked(result: ArrayList<PickedMedia>) {
                if (result.isNotEmpty()) {
                    // Appended at the end, so it fills the old add slot and the add slot moves one
                    // cell on.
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
        private const val DEFAULT_FLAG10 = 0
    }
}
