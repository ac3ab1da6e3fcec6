package com.zenmeto.jiuyueliu.ui

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

internal class TrendingAlert(
    private val trending: Trending,
    private val item: UploadCaption
) : (AlertBuilder<DialogInterface>) -> Unit {
    override fun invoke(p1: AlertBuilder<DialogInterface>) {
        p1.positiveButton(android.R.string.yes, TrendingCopyConfirm(trending,item))
        p1.negativeButton(android.R.string.no, TrendingCancel)
    }
}
