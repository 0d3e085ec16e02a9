/*
 * Holds a local singer choice: a title, a cover resource id and a gender string compared against
 * the companion's gender codes.
 */
package com.galnelio.createmusic.createcenter.model

class LocalSunoSingerModel(val title: String, val coverRes: Int, val gender: String? = "") {
    companion object {
        //随机音色
        const val GENDER_RANDOM = "0"

        //男音色  本地gender = 1
        const val GENDER_MALE = "1"

        //女音色  本地gender = 2
        const val GENDER_FEMAIL = "2"
    }
}
