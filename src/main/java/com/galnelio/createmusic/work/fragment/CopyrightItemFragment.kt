package com.galnelio.createmusic.work.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import com.galnelio.createmusic.basemodel.SongInfoModel
import com.galnelio.createmusic.basemodel.lyric.LyricInfoModel
import com.galnelio.createmusic.common.fragment.BaseFragment
import com.galnelio.createmusic.common.model.WorkInfo2Model
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.databinding.FragmentCopyrightItemBinding
import com.galnelio.createmusic.utils.GlideUtil
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.work.model.CopyrightProductModel
import com.galnelio.createmusic.work.viewmodel.CopyrightItemViewModel

class CopyrightItemFragment :
    BaseFragment<FragmentCopyrightItemBinding, CopyrightItemViewModel>() {
    /**
     * Public fields filled from the argument bundle in initView; any key that is absent leaves its
     * field null.
     */
    var product: CopyrightProductModel? = null
    var workInfo: WorkInfo2Model? = null
    var lyricInfo: LyricInfoModel? = null
    var songInfo: SongInfoModel? = null
    var aiMusic: AiMusicModel? = null

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCopyrightItemBinding {
        // The container is not passed on, so the root view is inflated without a parent.
        return FragmentCopyrightItemBinding.inflate(inflater, null, false)
    }

    override fun getViewModelClass(): Class<CopyrightItemViewModel> {
        return CopyrightItemViewModel::class.java
    }

    override fun initView(view: View) {
        super.initView(view)
        // The product and lyric are read as Parcelables; the work and song are read as
        // Serializables and cast.
        product = arguments?.getParcelable("key_copyright_product");
        workInfo = arguments?.getSerializable("key_work_info") as WorkInfo2Model?;
        lyricInfo = arguments?.getParcelable("key_lyric_info");
        songInfo = arguments?.getSerializable("key_song_info") as SongInfoModel?
        aiMusic = arguments?.let {
            // BundleCompat is given the expected class, so the AI music record is read in a
            // type-checked way.
            BundleCompat.getSerializable(it, "key_ai_music", AiMusicModel::class.java)
        }
        // All of the view filling below is skipped when no product was passed.
        product?.let { product ->
            if (workInfo != null) {
                viewBinding.headerView.apply {
                    // The mutable field is copied once so that the reads below see a single
                    // non-null value.
                    val workInfoLocal = workInfo!!
                    val work = workInfoLocal.work
                    GlideUtil.loadRoundedImage(
                        context,
                        work?.cover,
                        UiUtil.dpToPxWithContext(context, 6).toInt(),
                        binding.imgCover
                    )
                    binding.tvTitle.text = workInfoLocal.lyric?.title
                    // For these work types the performer is credited for every role
                    if (work?.type == 2 || (work?.type == 3 && work.isAI)) {
                        binding.tvLyricist.text = "作词：${work?.user?.nickName}"
                        binding.tvComposer.text = "作曲：${work?.user?.nickName}"
                        binding.tvSinger.text = "演唱：${work?.user?.nickName}"
                    } else {
                        binding.tvLyricist.text = "作词：${workInfoLocal.lyric?.user?.nickName}"
                        binding.tvComposer.text = "作曲：${workInfoLocal.song?.user?.nickName}"
                        binding.tvSinger.text = "演唱：${workInfoLocal.work?.user?.nickName}"
                    }
                    // The price is printed as it is, between the currency sign and the unit.
                    binding.tvPrice.text = "￥${product.price}元"
                    binding.tvProductTitle.text = product.title
                    binding.tvProductSubTitle.text = product.subTitle
                }
            } else if (lyricInfo != null) {
                val lyricInfo = this.lyricInfo!!
                viewBinding.headerView.apply {
                    // This branch has no cover image, so the lyric author's head photo is used in
                    // its place.
                    GlideUtil.loadRoundedImage(
                        context,
                        lyricInfo.lyric?.user?.headPhoto,
                        UiUtil.dpToPxWithContext(context, 6).toInt(),
                        binding.imgCover
                    )
                    binding.tvTitle.text = lyricInfo.lyric?.title
                    // Only the lyricist line is written here; the composer and singer views keep
                    // whatever text the layout already has.
                    binding.tvLyricist.text =
                        "作词：${lyricInfo.lyric?.user?.nickName}"
                    binding.tvPrice.text = "￥${product.price}元"
                    binding.tvProductTitle.text = product.title
                    binding.tvProductSubTitle.text = product.subTitle
                }
            } else if (songInfo != null) {
                val songInfo = this.songInfo!!
                viewBinding.headerView.apply {
                    GlideUtil.loadRoundedImage(
                        context,
                        songInfo.song.user.headPhoto,
                        UiUtil.dpToPxWithContext(context, 6).toInt(),
                        binding.imgCover
                    )
                    binding.tvTitle.text = songInfo.song.title
                    // The composer credit goes into the lyricist view, with a composer label.
                    binding.tvLyricist.text =
                        "作曲：${songInfo.song.user.nickName}"
                    binding.tvPrice.text = "￥${product.price}元"
                    binding.tvProductTitle.text = product.title
                    binding.tvProductSubTitle.text = product.subTitle
                }
            } else if (aiMusic != null) {
                viewBinding.headerView.apply {
                    // The field is read again because it is a mutable property; it was checked for
                    // null just above.
                    val aiMusic = requireNotNull(this@CopyrightItemFragment.aiMusic)
                    GlideUtil.loadRoundedImage(
                        context,
                        aiMusic.cover,
                        UiUtil.dpToPxWithContext(context, 6).toInt(),
                        binding.imgCover
                    )
                    binding.tvTitle.text = aiMusic.title
                    // All three credits name the same user.
                    binding.tvLyricist.text = "作词：${aiMusic.user.nickName}"
                    binding.tvComposer.text = "作曲：${aiMusic.user.nickName}"
                    binding.tvSinger.text = "演唱：${aiMusic.user.nickName}"
                    binding.tvPrice.text = "￥${product.price}元"
                    binding.tvProductTitle.text = product.title
                    binding.tvProductSubTitle.text = product.subTitle
                }
            }
            // These lines run after whichever branch was taken, and also when none of the four
            // sources was passed.
            viewBinding.tvInfo1.text = product.info1;
            viewBinding.tvInfo2.text = product.info2;
            // info3 is passed to the image loader as the source of the info image.
            GlideUtil.loadImage(
                requireContext(),
                product.info3,
                viewBinding.imgInfo
            );

        }
    }

    companion object
}
