/*
 * One category name, which CategorieAdapter shows as a row's title.
 */
package com.zenmeto.jiuyueliu.bean

class Categorie {
    var name: String? = null
}
