/*
 * WeChatInfo holds two strings with plain accessors. It has no SerializedName annotations, so Gson
 * maps the JSON keys popup and save directly to the field names.
 */
package com.ellatia.common.model;

public class WeChatInfo {

    private String popup;
    private String save;

    public String getPopup() {
        return popup;
    }

    public void setPopup(String popup) {
        this.popup = popup;
    }

    public String getSave() {
        return save;
    }

    public void setSave(String save) {
        this.save = save;
    }
}
