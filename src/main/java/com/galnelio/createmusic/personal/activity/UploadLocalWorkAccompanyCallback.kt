package com.galnelio.createmusic.personal.activity

/**
 * Only data is used; index is ignored. Mode 0 is style, 1 instrument, anything else genre.
 */
class UploadLocalWorkAccompanyCallback(private val activity: UploadLocalWorkAccompanyActivity, private val mode: Int) : (Any?, Any?) ->  Unit{
    override fun invoke(data: Any?, index: Any?) {
        when(mode) {
            1 -> {//选择伴奏乐器
                val instrumental = data as String
                activity.mBinding.tvInstrumental.text = instrumental
            }
            0 -> {//选择伴奏风格
                val style = data as String
                activity.mBinding.tvStyle.text = style
            }
            else ->  {//选择伴奏流派
                val genre = data as String
                activity.mBinding.tvGenre.text = genre
            }

        }
    }
}
