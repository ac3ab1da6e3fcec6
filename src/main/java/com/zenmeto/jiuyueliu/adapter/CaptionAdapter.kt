/*
 * Binds each UploadCaption to a caption_recyclerview_items row, showing its caption name and
 * category name, and registers the copy, share and like views so the owning screen's child-click
 * listener receives their taps.
 */
package com.zenmeto.jiuyueliu.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenmeto.jiuyueliu.R
import com.zenmeto.jiuyueliu.ui.UploadCaption

class CaptionAdapter(data: List<UploadCaption>) :
    BaseQuickAdapter<UploadCaption, BaseViewHolder>(
        R.layout.caption_recyclerview_items,
        data
    ) {
    override fun convert(helper: BaseViewHolder, caption: UploadCaption?) {
        helper.setText(R.id.captions_name,caption?.caption_name)
        helper.setText(R.id.ct,caption?.category_name)
        helper.addOnClickListener(R.id.copy)
        helper.addOnClickListener(R.id.share)
        helper.addOnClickListener(R.id.like)
    }
}
