/*
 * Handles the yes button of the caption copy alert by charging 10 coins from the balance stored
 * under "coin" in shared preferences and then copying the caption's trimmed name to the clipboard.
 * With fewer than 10 coins it only shows a recharge toast and copies nothing.
 */
package com.zenmeto.jiuyueliu.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.widget.Toast
import com.zenmeto.jiuyueliu.utlis.SharePrefenceUtil
import org.greenrobot.eventbus.EventBus

internal class CaptionsCopyConfirm(
    private val captions: Captions,
    private val item: UploadCaption
) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        var coin = SharePrefenceUtil.getIntValue("coin")

        if (coin < 10) {
            val toast = Toast.makeText(captions, "coins not enough,please recharge", Toast.LENGTH_SHORT)
            toast.show()
        } else {
            val copy_coin = coin - 10
            SharePrefenceUtil.saveData("coin", copy_coin)

            // Example: a balance of 25 is saved as 15, and CoinsEvent is posted only after that
            // save.
            EventBus.getDefault().post(CoinsEvent())

            val clipboard: ClipboardManager =
                captions.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

            val clip: ClipData = ClipData.newPlainText("Label", item.caption_name.trim())

            clipboard.setPrimaryClip(clip)
            Toast.makeText(captions, "Copied to clipboard", Toast.LENGTH_SHORT).show()
        }
    }
}
