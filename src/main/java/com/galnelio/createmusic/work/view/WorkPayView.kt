/*
 * Shows a scrollable panel of action rows for a work, but only to the user who owns it. For anyone
 * else, or before setData runs, the whole view stays gone. setData wires each row to a
 * WorkActionClickListener that carries the work, this view and a fixed action code. The work type
 * then decides which of the accompany, rights and tune-fix rows appear. Because the same view may
 * be refilled, each branch sets the visibility of every row it controls. The video-download tap is
 * handed out through onClickVidoDownload.
 */
package com.galnelio.createmusic.work.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.common.model.WorkInfo2Model
import com.galnelio.createmusic.databinding.ViewWorkPayBinding
import com.galnelio.createmusic.utils.ext.hideView
import com.galnelio.createmusic.utils.ext.setOnDebouncedClickListener
import com.galnelio.createmusic.utils.ext.showView

class WorkPayView(context: Context, attr: AttributeSet) : ScrollView(context, attr) {
    private val binding: ViewWorkPayBinding
    /**
     * Called from the video download row's debounced click. While it is null, that click does
     * nothing.
     */
    var onClickVidoDownload: (() -> Unit)? = null
    init {
        val view = View.inflate(context, R.layout.view_work_pay, this)
        binding = ViewWorkPayBinding.bind(view)
        // The view is hidden from the start, so it stays unseen if setData is never called.
        visibility = GONE
    }

    fun setData(workInfo: WorkInfo2Model?) {
        // Only shown to the work's own author
        if (UserSessionManager.getInstance().isCurrentUser(workInfo?.work?.user?.id)) {
            visibility = VISIBLE
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            // The == true check treats a null workInfo or work as not a video.
            val isVideo = workInfo?.work?.isVideo == true
            if (isVideo) {
                showView(binding.layoutVideoDownload)
                binding.layoutVideoDownload.setOnDebouncedClickListener {
                    onClickVidoDownload?.invoke()
                }
            } else {
                hideView(binding.layoutVideoDownload)
            }

            binding.layoutItem3.setOnClickListener(
                WorkActionClickListener(
                    workInfo,
                    this,
                    2
                )
            )
            binding.layoutItem2.setOnClickListener(
                WorkActionClickListener(
                    workInfo,
                    this,
                    3
                )
            )
            binding.layoutTuneFix.setOnClickListener(
                WorkActionClickListener(
                    workInfo,
                    this,
                    4
                )
            )
            binding.layoutItem5.setOnClickListener(
                WorkActionClickListener(
                    workInfo,
                    this,
                    5
                )
            )
            binding.layoutItem6.setOnClickListener(
                WorkActionClickListener(
                    workInfo,
                    this,
                    6
                )
            )
            // From here on, some calls pass the view before workInfo, the other argument order
            // that WorkActionClickListener accepts.
            binding.layoutItem7.setOnClickListener(
                WorkActionClickListener(
                    this,
                    workInfo,
                    7
                )
            )

            val showAiFlaws = workInfo?.work?.type == 2
            binding.layoutAiFlaws.visibility = if (showAiFlaws) VISIBLE else GONE
            // Other types get a null listener, so a refilled view does not keep an earlier type-2
            // action on this row.
            binding.layoutAiFlaws.setOnClickListener(
                if (showAiFlaws) WorkActionClickListener(
                    workInfo,
                    this,
                    8
                ) else null
            )

            val statusText = binding.statusText
            val commercialLayout = binding.layoutAccompanyRights
            val buyPreviewLayout = binding.layoutGetAccompany

            // Types 2 and 4 take the first branch and type 3 the second. Any other type, null
            // included, takes the else branch. For example, type 1 shows layoutAccompanyRights
            // with code 1 and the tune-fix row, but hides layoutGetAccompany.
            val isVoiceOrMaster = workInfo?.work?.type == 2 || workInfo?.work?.type == 4
            val hasNoVoice = workInfo?.work?.type == 3

            when {
                isVoiceOrMaster -> {
                    commercialLayout.visibility = VISIBLE
                    buyPreviewLayout.visibility = VISIBLE
                    // layoutTuneFix still holds its code 4 listener from above. Only its
                    // visibility changes here.
                    binding.layoutTuneFix.visibility = GONE
                    buyPreviewLayout.setOnClickListener(
                        WorkActionClickListener(
                            this,
                            workInfo,
                            9
                        )
                    )
                    statusText.text = "商业授权"
                    commercialLayout.setOnClickListener(
                        WorkActionClickListener(
                            this,
                            workInfo,
                            0
                        )
                    )
                }

                hasNoVoice -> {
                    // Only this branch hides commercialLayout. The other branches show it again
                    // when the same view is reused.
                    commercialLayout.visibility = GONE
                    // statusText keeps whatever text an earlier call set, because this branch
                    // leaves it alone.
                    buyPreviewLayout.visibility = GONE
                    binding.layoutTuneFix.visibility = GONE
                }

                else -> {
                    commercialLayout.visibility = VISIBLE
                    buyPreviewLayout.visibility = GONE
                    binding.layoutTuneFix.visibility = VISIBLE
                    statusText.text = "购买伴奏"
                    commercialLayout.setOnClickListener(
                        WorkActionClickListener(
                            workInfo,
                            this,
                            1
                        )
                    )
                }
            }

        } else {
            // Listeners attached by an earlier call for the owner stay in place. Only visibility
            // changes.
            visibility = GONE
        }
    }

}
