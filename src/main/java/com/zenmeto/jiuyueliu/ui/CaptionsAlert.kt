package com.zenmeto.jiuyueliu.ui

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

internal class CaptionsAlert(
    private val captions: Captions,
    private val item: UploadCaption
) : (AlertBuilder<DialogInterface>) -> Unit {
    override fun invoke(p1: AlertBuilder<DialogInterface>) {
        p1.positiveButton(android.R.string.yes, CaptionsCopyConfirm(captions,item))
        p1.negativeButton(android.R.string.no, CaptionsCancel)
    }
}
