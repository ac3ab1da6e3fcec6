/*
 * Handles the yes button of the Trending copy alert: with at least 10 coins stored under "coin" it
 * saves the balance minus 10, posts CoinsEvent, copies the caption's trimmed name to the clipboard
 * and confirms with a toast. With fewer than 10 coins it only shows a recharge toast.
 */
package com.zenmeto.jiuyueliu.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.widget.Toast
import com.zenmeto.jiuyueliu.utlis.SharePrefenceUtil
import org.greenrobot.eventbus.EventBus

internal class TrendingCopyConfirm(
    private val trending: Trending,
    private val item: UploadCaption
) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        var coin = SharePrefenceUtil.getIntValue("coin")


        if (coin < 10) {
            val toast = Toast.makeText(trending.requireActivity(), "coins not enough,please recharge", Toast.LENGTH_SHORT)
            toast.show()
        } else {
            val copy_coin = coin - 10
            SharePrefenceUtil.saveData("coin", copy_coin)

            EventBus.getDefault().post(CoinsEvent())
            // The clipboard service and the confirmation toast both come from the Trending
            // fragment's host activity.
            var clipboard: ClipboardManager =
                trending.activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

            var clip: ClipData = ClipData.newPlainText("Label",item.caption_name.trim())

            clipboard.setPrimaryClip(clip)
            Toast.makeText(trending.activity, "Copied to clipboard", Toast.LENGTH_SHORT).show()
        }
    }
}
