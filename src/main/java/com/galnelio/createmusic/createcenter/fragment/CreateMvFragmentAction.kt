/*
 * Acts as a value-returning callback for CreateMvFragment: index 0 builds and returns a
 * CommonExoplayer wired to CreateMvPlayerCallback, and any other index starts
 * DigitalSelectWorkActivity with key_from set to 0.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.content.Intent
import com.galnelio.createmusic.createcenter.activity.DigitalSelectWorkActivity
import com.galnelio.createmusic.newexoplayer.CommonExoplayer

class CreateMvFragmentAction(
    private val mvFragment: CreateMvFragment,
    private val actionIndex: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (actionIndex) {
            0 -> {
                CommonExoplayer(mvFragment.requireContext(), CreateMvPlayerCallback(mvFragment), 4)
            }

            else -> {
                val context = mvFragment.requireContext()
                val intent = Intent(context, DigitalSelectWorkActivity::class.java).apply {
                    putExtra("key_from", 0)
                }
                // In this branch invoke returns Unit, the result of startActivity, rather than an
                // object.
                context.startActivity(intent)
            }
        }
    }
}
