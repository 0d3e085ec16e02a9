/*
 * Detail block nested in each PublishProductV2Model, holding text fields, a pass rate, a list of
 * services and a list of resources.
 */
package com.galnelio.createmusic.market.model

/**
 * Every field has a default, so the no-argument constructor gives empty strings, zero passRate and
 * empty lists rather than nulls.
 */
data class PublishProductDetailV2Model(val workSource: String = "",
                                       val publishMode: String = "",
                                       val edition: String = "",
                                       val passRate: Int = 0,
                                       val services: List<PublishServiceV2Model> = emptyList(),
                                       val resources: List<PublishResourceV2Model> = emptyList(),
                                       val notice: String = "")
