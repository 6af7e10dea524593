/*
 * Keeps one AMVerifyCodeData in MMKV's default store as Gson JSON under a single key. Reading
 * parses it back and gives null for empty or unparsable text. Removal reads it, drops the current
 * user's entry and saves it again.
 */
package com.cytebex.anyviewer.model

import com.cytebex.anyviewer.until.AMLog
import com.google.gson.Gson
import com.tencent.mmkv.MMKV

/**
 * VerfiyCodeDataManager 单例类
 */
class AMVerifyCodeDataManager {

    /**
     * The same key is used for saving, reading and removing, so all three act on the one stored
     * record.
     */
    private val kCloseVerfiyKey: String = "kCloseVerfiyKey"

    /**
     * 保存验证码信息
     */
    fun saveVerifyCodeData(data: AMVerifyCodeData): Unit {
        try {
            val json = Gson().toJson(data)
            val kv = MMKV.defaultMMKV()
            kv.encode(kCloseVerfiyKey, json)
        } catch (error: Error) {
            AMLog("保存失败")
        }
    }

    /**
     * 获取本地缓存的验证码信息
     */
    fun getVerifyCodeData(): AMVerifyCodeData? {
        val json = MMKV.defaultMMKV().decodeString(kCloseVerfiyKey)
        // Empty text gives null; a missing key reaches Gson as null, which also gives null.
        return if (json?.length == 0) {
            null
        } else try {
            Gson().fromJson<AMVerifyCodeData>(json, AMVerifyCodeData::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 移除本地缓存的验证码信息
     */
    fun removeVerifyCodeData(): Unit {
        val verifyCode = getVerifyCodeData()
        if (verifyCode != null) {
            // With no logged-in user the method returns without changes; otherwise it removes and
            // saves only when that account has an entry.
            if (verifyCode.map[AMUserManager.getUser()?.account ?: return] != null) {
                verifyCode.map.remove(AMUserManager.getUser()!!.account)
                saveVerifyCodeData(verifyCode)
            }
        }

    }

    /**
     * The nested holder object is initialized by the JVM once, on first use, so every caller
     * shares one instance.
     */
    companion object {

        /**
         * 单例对象实例
         */
        val instance = SingletonHolder.holder
    }

    /**
     * 单例对象辅助类
     */
    private object SingletonHolder {
        val holder = AMVerifyCodeDataManager()
    }

}
