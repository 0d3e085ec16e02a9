/*
 * Groups a mutable list of string values under one category name.
 */
package com.galnelio.createmusic.createcenter.model

import java.io.Serializable
import java.util.ArrayList

class SunoTagListModel(
    val category: String,
    val values: ArrayList<String>
): Serializable
