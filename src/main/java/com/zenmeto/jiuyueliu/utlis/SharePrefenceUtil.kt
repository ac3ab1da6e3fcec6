/*
 * Wraps one private preferences file named config; init must run first, which App does, or every
 * read and write throws.
 */
package com.zenmeto.jiuyueliu.utlis

import android.content.Context
import android.content.SharedPreferences

object SharePrefenceUtil {
    private lateinit var preferences: SharedPreferences

    fun init(context: Context) {
        preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE)
    }

    fun getStringValue(key: String): String = preferences.getString(key, "") ?: ""

    fun getIntValue(key: String): Int = preferences.getInt(key, 0)

    fun saveData(key: String, value: Any) {
        val editor = preferences.edit()
        // Only Int keeps its type; any other value, a Long included, is stored as its string.
        if (value is Int) editor.putInt(key, value) else editor.putString(key, value.toString())
        editor.apply()
    }
}
