/*
 * Reads the list of selected media stored under the "extra_result_media" extra of a result Intent.
 */
package com.ellatia.common.utils;

import android.content.Intent;

import com.ellatia.common.model.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelector {

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        // Both a null Intent and a missing extra yield an empty list, so callers never receive
        // null.
        if (data != null) {
            List<LocalMedia> selectList = (List<LocalMedia>) data.getSerializableExtra("extra_result_media");
            if (selectList == null) selectList = new ArrayList<>();
            return selectList;
        }
        return result;
    }
}
