/*
 * Pairs a category name with a caption text through plain getters and setters. Both fields stay
 * null until set.
 */
package com.zenmeto.jiuyueliu.ui;

public class UploadCaption {

    private String Category_name;

    private String Caption_name;

    public String getCaption_name() {
        return Caption_name;
    }

    public String getCategory_name() {
        return Category_name;
    }

    public void setCaption_name(String name) {
        this.Caption_name = name;
    }

    public void setCategory_name(String tag) {
        this.Category_name = tag;
    }
}
