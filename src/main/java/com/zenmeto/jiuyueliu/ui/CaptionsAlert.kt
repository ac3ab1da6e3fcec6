/*
 * Fills in a yes/no alert for copying a caption: yes runs CaptionsCopyConfirm for the given screen
 * and caption, which charges coins, and no runs CaptionsCancel.
 */
package com.zenmeto.jiuyueliu.ui

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

internal class CaptionsAlert(
    private val captions: Captions,
    private val item: UploadCaption
) : (AlertBuilder<DialogInterface>) -> Unit {
    override fun invoke(builder: AlertBuilder<DialogInterface>) {
        builder.positiveButton(android.R.string.yes, CaptionsCopyConfirm(captions,item))
        builder.negativeButton(android.R.string.no, CaptionsCancel)
    }
}
