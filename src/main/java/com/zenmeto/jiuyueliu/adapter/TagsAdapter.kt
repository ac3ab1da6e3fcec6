/*
 * Binds each Tags item to a tags_view row showing its name and hashtag text, and registers the two
 * copy buttons as separate child-click targets so the hosting screen can tell which one was
 * pressed.
 */
package com.zenmeto.jiuyueliu.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenmeto.jiuyueliu.R
import com.zenmeto.jiuyueliu.bean.Tags

class TagsAdapter(list: MutableList<Tags>) :
    BaseQuickAdapter<Tags, BaseViewHolder>(
        R.layout.tags_view,
        list
    ){
    override fun convert(helper: BaseViewHolder, tags: Tags?) {
        helper.setText(R.id.tag_title,tags?.name).setText(R.id.tag_hashtags,tags?.hashtags)

        helper.addOnClickListener(R.id.btn_copy_tag)
        helper.addOnClickListener(R.id.btn_copy_tag_open_insta)
    }
}
