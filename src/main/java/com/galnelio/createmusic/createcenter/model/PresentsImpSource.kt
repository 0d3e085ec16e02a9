/*
 * Renaming the single entry changes the name the router receives.
 */
package com.galnelio.createmusic.createcenter.model

/**
 * Where a presents jump starts; the entry name is passed to RouteJumpUtil.routerJumpPage.
 */
enum class PresentsImpSource {
    PresentsDetailActivity
}
