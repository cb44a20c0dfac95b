/*
 * Starts MMKV and hands out its default instance. init() must run before the no-argument
 * getInstance().
 */
package com.jalvotro.mtwa.content

import android.content.Context
import android.util.Log

import com.tencent.mmkv.MMKV

/**
 * MMKV 配置
 */
object KVStore {

    private const val TAG = "KVStore"

    fun init(context: Context) {
        val rootDir = MMKV.initialize(context);
        Log.d(TAG, "MMKV initialize result: root dir - $rootDir")
    }

    fun getInstance() : MMKV {
        return MMKV.defaultMMKV()
    }

    /**
     * 获取默认实例，须保证在 Activity.onOncreate() 中调用一次 init()
     */
    fun getInstance(context: Context) : MMKV {
        // 获取失败时重新初始化 MMKV
        return try {
            MMKV.defaultMMKV()!!
        }  catch (e: RuntimeException) {
            e.printStackTrace()
            init(context) // 重新初始化
            MMKV.defaultMMKV()!!
        }
    }

}
