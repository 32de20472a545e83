/*
 * Backs a property with the default MMKV store under a fixed key. Reads choose the decoder from
 * the runtime type of the default, and writes choose the encoder from the type of the new value.
 * The store is created lazily, once, from the application instance on first access. A null default
 * or a null value matches none of the branches and throws IllegalArgumentException.
 */
package com.talnelin.mdbh.utils

import com.talnelin.mdbh.main.MDBHApplication
import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 属性委托：按key读写默认MMKV，未写过时返回默认值（字符串默认值同时写入；支持String、Int、Long、Float、Boolean）
 */
class MMKVDelegate<T>(private val key: String, private val default: T) : ReadWriteProperty<Any?, T> {

    companion object {
        /**
         * MMKV must be initialized before defaultMMKV is called; the lazy block keeps that order
         * and runs it only once for all delegates.
         */
        private val kv: MMKV by lazy {
            MMKV.initialize(MDBHApplication.getInstance())
            MMKV.defaultMMKV()
        }
    }

    /**
     * For a String key that has never been written, the default is stored at that moment, so later
     * reads return the stored value even if the default changes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = when (default) {
        // 未写过的字符串默认值写入保存（如设备唯一id，之后每次启动都相同）
        is String -> kv.decodeString(key, null) ?: default.also { kv.encode(key, it) }
        is Int -> kv.decodeInt(key, default)
        is Long -> kv.decodeLong(key, default)
        is Float -> kv.decodeFloat(key, default)
        is Boolean -> kv.decodeBool(key, default)
        else -> throw IllegalArgumentException("unsupported type of $key")
    } as T

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        when (value) {
            is String -> kv.encode(key, value)
            is Int -> kv.encode(key, value)
            is Long -> kv.encode(key, value)
            is Float -> kv.encode(key, value)
            is Boolean -> kv.encode(key, value)
            else -> throw IllegalArgumentException("unsupported type of $key")
        }
    }
}
