/*
 * Wraps a greeting response whose result text may be null.
 */
package com.galnelio.createmusic.createcenter.model

class GreetingResultModel(
    val result: String?
)
