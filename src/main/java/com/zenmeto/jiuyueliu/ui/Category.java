/*
 * Holds a category name and an image url, exposed through getInsert/setInsert and getUrl/setUrl.
 */
package com.zenmeto.jiuyueliu.ui;

public class Category {

    private String Category_name;

    private String Image_url;

    /**
     * The name is read and written through the insert accessors, matching the "insert" key that
     * Home parses.
     */
    public String getInsert() {
        return Category_name;
    }

    public String getUrl() {
        return Image_url;
    }

    public void setInsert(String insert){
        this.Category_name = insert;
    }

    public void setUrl(String url){
        this.Image_url = url;
    }
}
