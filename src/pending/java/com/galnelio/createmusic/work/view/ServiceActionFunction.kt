/*
 * Adapts a service button to a no-argument function that runs one service through
 * WorkDetailServiceActions.performService. The owner branch reads the context and purchase status
 * from the view and passes no dispatcher. The other branch needs work info on the view. It
 * resolves a title string and reports it, then hands performService a CallbackDispatcher built
 * from the view and that title.
 */
package com.galnelio.createmusic.work.view

import android.content.Context
import android.widget.FrameLayout
import com.galnelio.createmusic.aiflaws.dialog.CallbackDispatcher
import com.galnelio.createmusic.common.model.WorkInfo2Model

/**
 * Service button click action.
 * Type 0: [layout] is a WorkDetailOwnerServicesView, [data] the work info and [service] its ServiceType.
 * Otherwise: [layout] is a MyWorkDetailServicesView, [data] a Context and [service] a WorkDetailService;
 * shows toast and executes the service action.
 */
class ServiceActionFunction(
    val layout: FrameLayout,
    val data: Any?,
    val service: Enum<*>,
    val type: Int
) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                // If the layout, data or service is of the wrong class for the branch, these casts
                // throw ClassCastException.
                val ownerServicesView = layout as WorkDetailOwnerServicesView
                val context = ownerServicesView.context
                val purchaseStatus = ownerServicesView.purchaseStatus
                val detailService = (service as WorkDetailOwnerServicesView.ServiceType).toService()

                // Execute the service action
                WorkDetailServiceActions.performService(
                    context,
                    data as WorkInfo2Model,
                    purchaseStatus,
                    detailService,
                    null
                )
            }
            else -> {
                val servicesView = layout as MyWorkDetailServicesView
                val workInfo = servicesView.workInfo
                // Without work info the click does nothing, not even the callback.
                if (workInfo != null) {
                    val detailService = service as WorkDetailService
                    // The title is chosen by enum position, so reordering the constants changes
                    // it. Seven positions are mapped, and any other position throws.
                    val titleRes = when (detailService.ordinal) {
                        0 -> 2131952548
                        1 -> 2131952541
                        2 -> 2131952540
                        3 -> 2131952543
                        4 -> 2131952813
                        5 -> 2131952848
                        6 -> 2131952817
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Here data must be a Context, whereas the owner branch expects the work info
                    // in it.
                    val context = data as Context
                    val title = context.getString(titleRes)

                    // Show toast
                    servicesView.callback?.invoke(title)

                    // onPromote runs before the service action and only for PROMOTE.
                    if (detailService == WorkDetailService.PROMOTE) {
                        servicesView.onPromote?.invoke()
                    }

                    // Execute the service action
                    WorkDetailServiceActions.performService(
                        context,
                        workInfo,
                        servicesView.purchaseStatus,
                        detailService,
                        CallbackDispatcher(servicesView, title, 14)
                    )
                }
            }
        }
    }
}
