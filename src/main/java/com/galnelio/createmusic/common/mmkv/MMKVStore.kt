/*
 * Gives lazy access to the MMKV instance with ID "common_store".
 */
package com.galnelio.createmusic.common.mmkv

import com.tencent.mmkv.MMKV

class MMKVStore {
    /**
     * Opened on the first mmkv() call, then reused per instance.
     */
    private val mmkvLazy= lazy { MMKV.mmkvWithID("common_store")}
    fun mmkv(): MMKV = mmkvLazy.value
}
