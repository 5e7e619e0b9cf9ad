/*
 * Supplies the photo title and album icon for an entry in the input's "more" panel. Both come from
 * fixed resources, the class holds no state, and the icon is loaded with no theme applied.
 */
package com.valratra.im.uikit.chat.action.more;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.interfaces.InputMoreAction;

public class AlbumInputMoreAction implements InputMoreAction {
    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.rc_photo);
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return ResourcesCompat.getDrawable(context.getResources(), R.drawable.rc_icon_album, null);
    }
}
