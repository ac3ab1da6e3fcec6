/*
 * Renders the coin packages offered for purchase, one item_coins row per CoinsBean, and registers
 * button2 so CoinsFragment's child-click listener can start a purchase.
 */
package com.zenmeto.jiuyueliu.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenmeto.jiuyueliu.R
import com.zenmeto.jiuyueliu.bean.CoinsBean

class CoinsAdapter(list:MutableList<CoinsBean>) :
    BaseQuickAdapter<CoinsBean, BaseViewHolder>(
        R.layout.item_coins,
        list
    ) {
    override fun convert(helper: BaseViewHolder, item: CoinsBean) {
        helper.setText(lddan.tik.followers.R.id.coinText,item.coin.toString())
        // The first $ is a literal dollar sign, so a price of 0.99 shows as "$0.99".
        helper.setText(R.id.textView2,"$${item.price}")
        helper.addOnClickListener(R.id.button2)
    }
}
