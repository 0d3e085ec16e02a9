package com.galnelio.createmusic.work.view

/**
 * Services offered on the work detail page; each is dispatched by
 * WorkDetailServiceActions.performService.
 */
enum class WorkDetailService {
    PUBLISH,
    LICENSE,
    COPYRIGHT,
    PROMOTE,
    MUSIC_SCORE,
    ACCOMPANY,
    ORIGINAL
}
