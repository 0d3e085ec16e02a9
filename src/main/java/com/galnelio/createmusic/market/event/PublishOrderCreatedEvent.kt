/*
 * Data-class event holding only a sourceMessageId, so two events are equal when their ids match.
 */
package com.galnelio.createmusic.market.event

data class PublishOrderCreatedEvent(
    val sourceMessageId: String
)
