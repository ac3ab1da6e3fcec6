/*
 * A name with its hashtags; TagsAdapter shows the hashtags per row.
 */
package com.zenmeto.jiuyueliu.bean

class Tags {
    var name: String? = null
    var hashtags: String? = null
}
