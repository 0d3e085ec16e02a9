/*
 * A product entry as listed by PublishProductListV2Model, with prices, titles, an order type and a
 * nested detail.
 */
package com.galnelio.createmusic.market.model

/**
 * The default detail is built fresh for each call, so a no-argument instance has an empty detail
 * rather than null.
 */
data class PublishProductV2Model(val id: String = "",
                                 val price: Int = 0,
                                 val originPrice: Int = 0,
                                 val title: String = "",
                                 val subTitle: String = "",
                                 val orderType: Int = 0,
                                 val detail: PublishProductDetailV2Model = PublishProductDetailV2Model())
