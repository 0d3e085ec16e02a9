/*
 * Produces one value from a fragment, picked by selector: 0 builds a CommonExoplayer on the
 * fragment's context, 1 to 3 read one argument each, and any other selector reads the album info.
 * Each branch casts the fragment to one specific class, so a mismatched fragment and selector
 * throws ClassCastException.
 */
package com.galnelio.createmusic.personal.fragment

import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import com.galnelio.createmusic.createcenter.model.AlbumInfoModel
import com.galnelio.createmusic.newexoplayer.CommonExoplayer
import com.galnelio.createmusic.personal.model.EarningsChannelDetail

class FragmentArgSupplier(
    private val fragment: Fragment,
    private val selector: Int
) : () -> Any? {
    override fun invoke(): Any? = when (selector) {
        0 -> {
            val f = fragment as DeleteFindSunoWorkListFragment
            CommonExoplayer(f.requireContext())
        }
        1 -> {
            val f = fragment as EarningsChannelDetailDialogFragment
            // requireArguments throws IllegalStateException when the fragment has no arguments; a
            // missing key yields null.
            BundleCompat.getParcelable(
                f.requireArguments(),
                "arg_earnings_detail",
                EarningsChannelDetail::class.java
            )
        }
        2 -> {
            val f = fragment as ProfileWorkTabFragment
            // Missing arguments or key give an empty string here, while selector 3 returns null
            // instead.
            f.arguments?.getString("key_user_id") ?: ""
        }
        3 -> {
            val f = fragment as PromoteSamplesFragment
            f.arguments?.getString("key_url")
        }
        else -> {
            val f = fragment as ShareAlbumDialogFragment
            f.arguments?.getSerializable("key_album_info") as? AlbumInfoModel
        }
    }
}
