package com.zenmeto.jiuyueliu.utlis

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

object DialogLoading {
    /** A spinner in a dialog; the caller shows and dismisses it. */
    fun loading(context: Context): Dialog {
        val dialog = Dialog(context)
        dialog.setContentView(ProgressBar(context))
        return dialog
    }
}
