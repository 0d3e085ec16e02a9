/*
 * Property delegates that read and write single primitive or String values in a shared MMKV
 * instance under a fixed key. getValue picks the MMKV decode call from the runtime type of
 * defaultValue, and setValue picks the encode call from the runtime type of the value being
 * assigned. Both require store to be non-null before touching storage.
 */
package com.galnelio.createmusic.common.mmkv

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class DummyStore {
    /**
     * defaultValue decides how a read decodes, so a null or unsupported default makes every read
     * throw IllegalArgumentException.
     */
    open class KeyValue<T>(val store: CommonStore?, val key: String, private val defaultValue: Any?) :
        ReadWriteProperty<Any?, T> {
        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Any?, property: KProperty<*>): T {
            // the owning store must be set
            store!!
            // Reads and writes go through a new MMKVStore each call, opening the "common_store"
            // MMKV instance.
            val mmkvStore = MMKVStore()
            return when (defaultValue) {
                is Int -> mmkvStore.mmkv().decodeInt(key, defaultValue) as T
                is Long -> mmkvStore.mmkv().decodeLong(key, defaultValue) as T
                is Float -> mmkvStore.mmkv().decodeFloat(key, defaultValue) as T
                is Double -> mmkvStore.mmkv().decodeDouble(key, defaultValue) as T
                is Boolean -> mmkvStore.mmkv().decodeBool(key, defaultValue) as T
                is String -> mmkvStore.mmkv().decodeString(key, defaultValue) as T
                else -> throw IllegalArgumentException("This type can be saved into Preferences")
            }
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            // the owning store must be set
            store!!
            val mmkvStore = MMKVStore()
            // Unsupported types, including null, throw before anything is written.
            when (value) {
                is Int -> mmkvStore.mmkv().encode(key,value)
                is Long ->  mmkvStore.mmkv().encode(key,value)
                is Float ->  mmkvStore.mmkv().encode(key,value)
                is Double -> mmkvStore.mmkv().encode(key,value)
                is Boolean ->  mmkvStore.mmkv().encode(key,value)
                is String ->  mmkvStore.mmkv().encode(key,value)
                else -> throw IllegalArgumentException("This type can be saved into Preferences")
            }
        }
    }
}
