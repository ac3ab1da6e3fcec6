/*
 * Renders a list of Categorie items, one categorie_view row each, writing only the item's name
 * into the title view; no child views are registered for clicks.
 */
package com.zenmeto.jiuyueliu.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenmeto.jiuyueliu.R
import com.zenmeto.jiuyueliu.bean.Categorie

class CategorieAdapter(list: MutableList<Categorie>) :
    BaseQuickAdapter<Categorie, BaseViewHolder>(
        R.layout.categorie_view,
        list
    ) {
    override fun convert(helper: BaseViewHolder, categorie: Categorie?) {
        helper.setText(R.id.title,categorie?.name)
    }
}
