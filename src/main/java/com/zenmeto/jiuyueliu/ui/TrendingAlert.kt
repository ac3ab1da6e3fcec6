/*
 * Fills in a yes/no alert for copying a caption on the Trending screen: yes runs
 * TrendingCopyConfirm for that screen and caption, and no runs TrendingCancel.
 */
package com.zenmeto.jiuyueliu.ui

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

internal class TrendingAlert(
    private val trending: Trending,
    private val item: UploadCaption
) : (AlertBuilder<DialogInterface>) -> Unit {
    override fun invoke(builder: AlertBuilder<DialogInterface>) {
        builder.positiveButton(android.R.string.yes, TrendingCopyConfirm(trending,item))
        builder.negativeButton(android.R.string.no, TrendingCancel)
    }
}
