package com.calbedex.android_sdk.util

import sdk.SdkConfig

/** The values stories save through the player, kept in the SDK's database. */
class SdkData private constructor() {
    private val dao get() = SdkConfig.instance.getDatabase().getFourthDao()

    fun get(key: String): String? = dao.get(key)

    fun set(key: String, data: String) = dao.put(key, data)

    fun remove(key: String) = dao.remove(key)

    companion object {
        val instance: SdkData by lazy { SdkData() }
    }
}
