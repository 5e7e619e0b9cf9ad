/*
 * Asks the user to confirm before leaving the app to open a web address or a phone number. Both
 * public methods pass their text to showAlterDialog with a type flag: 0 for a URL and 1 for a
 * phone number. The matching Intent is started only when the positive button is pressed.
 */
package com.ellatia.common.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ellatia.common.R;

/**
 * 拉起系统应用
 */
public class IntentUtils {
    /**
     * Throwing here stops the class from being instantiated, even through reflection, because it
     * only holds static helpers.
     */
    private IntentUtils() {
        throw new AssertionError();
    }

    /**
     * 打开网址 Intent
     *
     * @param url 网址
     */
    public static void openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url))
            return;
        showAlterDialog(context,url,0);
    }

    /**
     * 打电话 Intent
     */
    public static void call(Context context,String phoneNumber) {
        // Unlike openUrl, this does not filter an empty number, so the dialog still appears.
        showAlterDialog(context,phoneNumber,1);
    }



    private static void showAlterDialog(Context context,String content,int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.common_for_your_convenience_in_contacting));
        // Both types use the same message prefix, followed directly by the raw URL or number.
        builder.setMessage(context.getResources().getString(R.string.common_will_make_phone_calls) + content);
        builder.setPositiveButton(context.getResources().getString(R.string.common_determine), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Any type other than 0 is treated as a phone number.
                if (type == 0) {
                    Uri uri = Uri.parse(content);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(
                            Intent.ACTION_DIAL, Uri.parse("tel:" + content));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
        builder.setNegativeButton(context.getResources().getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }
}
