/*
 * Callback for a chosen item position, with overloads that also carry a LogoutUserResponse or a
 * report type with text.
 */
package com.ellatia.common.utils;

import com.ellatia.common.model.LogoutUserResponse;

public interface OnSelectedClickListener {
    //点击事件
    public void onItemClick(int itemPosition);
    public void onItemClick(int itemPosition, LogoutUserResponse response);

    public void onItemClick(int itemPosition, int reportType, String text);
}
