package com.zenmeto.jiuyueliu.utlis

import android.util.Log

object LogUtils {
    /** Longer entries are cut by the log, so a long text goes out in pieces of this size. */
    private const val PIECE = 4000

    fun longlog(tag: String, msg: String?) {
        val text = msg.toString()
        for (start in text.indices step PIECE) {
            Log.i(tag, text.substring(start, minOf(text.length, start + PIECE)))
        }
    }
}
