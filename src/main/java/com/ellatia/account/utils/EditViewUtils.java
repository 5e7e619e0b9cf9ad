/*
 * Wires a plain EditText into a floating-label input row: a text watcher restricts input, toggles
 * the label and an optional country-code view, adjusts the row's padding, and may enable or
 * disable a submit button based on editTextsAllFilled over a list of fields.
 */
package com.ellatia.account.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ellatia.common.utils.NonChineseInputFilter;
import com.ellatia.common.utils.ScreenUtils;

import java.util.List;

public class EditViewUtils {

    /**
     * Call once per field after the views exist; each call adds another watcher, and country and
     * button may be null, while lable, linearLayout and editTextList may not.
     */
    public static void setEditLayout(View lable, EditText editText, View country, View linearLayout, int maxNum,
                                     List<EditText> editTextList, Button button) {
        linearLayout.setPadding((int) ScreenUtils.dpToPx(10), (int) ScreenUtils.dpToPx(15), (int) ScreenUtils.dpToPx(1), (int) ScreenUtils.dpToPx(15));
        // Replaces any existing filters: NonChineseInputFilter runs first, then LengthFilter caps
        // the text at maxNum characters.
        editText.setFilters(new InputFilter[]{new NonChineseInputFilter(), new InputFilter.LengthFilter(maxNum)});
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String strTxt = s.toString();
                if (country != null) {
                    // The country view shows only when the whole text is digits: "138" shows it,
                    // while "13a" or an empty string hides it.
                    if (!strTxt.matches("\\d+")) {
                        country.setVisibility(View.GONE);
                    } else {
                        country.setVisibility(View.VISIBLE);
                    }
                }
                if (TextUtils.isEmpty(strTxt)) {
                    lable.setVisibility(View.GONE);
                    if (editTextsAllFilled(editTextList)) {
                        if (button != null) {
                            button.setEnabled(false);
                        }
                    }
                    linearLayout.setPadding((int) ScreenUtils.dpToPx(11), (int) ScreenUtils.dpToPx(15), (int) ScreenUtils.dpToPx(110), (int) ScreenUtils.dpToPx(15));
                } else {
                    lable.setVisibility(View.VISIBLE);
                    if (editTextsAllFilled(editTextList)) {
                        if (button != null) {
                            button.setEnabled(true);
                        }
                    }
                    // With text present the label is visible, so vertical padding drops from 15dp
                    // to 5dp and right padding becomes 11dp.
                    linearLayout.setPadding((int) ScreenUtils.dpToPx(11), (int) ScreenUtils.dpToPx(5), (int) ScreenUtils.dpToPx(11), (int) ScreenUtils.dpToPx(5));
                }
            }
        });
    }


    /**
     * 监听文本是否为空
     */
    public static boolean editTextsAllFilled(List<EditText> editTextList) {
        // An empty list returns true; true means every field is non-blank.
        boolean isNotEmpty = true;
        for (int i = 0; i < editTextList.size(); i++) {
            // Text is trimmed first, so a field holding only spaces counts as empty.
            if (TextUtils.isEmpty(editTextList.get(i).getText().toString().trim())) {
                isNotEmpty = false;
                break;
            }
        }
        return isNotEmpty;
    }

}
