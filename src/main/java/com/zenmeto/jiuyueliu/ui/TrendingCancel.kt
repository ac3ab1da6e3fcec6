/*
 * Negative-button handler for the Trending copy alert; it changes nothing and takes no action.
 */
package com.zenmeto.jiuyueliu.ui

import android.content.DialogInterface

internal object TrendingCancel : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        // User cancelled the dialog
    }
}
