package com.zenmeto.jiuyueliu.bean

/** What v1/tags/category returns. */
typealias CategoryBean = List<Categorie>
