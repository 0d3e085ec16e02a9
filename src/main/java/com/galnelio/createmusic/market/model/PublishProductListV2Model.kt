/*
 * One page of V2 products, plus a hasMore flag that defaults to false.
 */
package com.galnelio.createmusic.market.model

data class PublishProductListV2Model(val list: List<PublishProductV2Model> = emptyList(),
                                     val hasMore: Boolean= false)
