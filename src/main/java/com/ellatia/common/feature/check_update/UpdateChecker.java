/*
 * Asks the server for the latest app version for the current account role and, when the server's
 * version code is above the installed one, shows a dialog that the user cannot cancel and that
 * sends them to the store listing. Instances come only from Builder, which copies in the tips flag
 * and the listener. checkVersion sends the request on an IO thread and handles the reply on the
 * main thread. A missing or older version notifies the listener and may show a "latest version"
 * toast, while a failed request only notifies the listener.
 */
package com.ellatia.common.feature.check_update;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.manager.ActivityManager;
import com.ellatia.base.ui.BaseApplication;
import com.ellatia.base.utils.VersionUtils;
import com.ellatia.common.R;
import com.ellatia.common.entity.response.Version;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.AccountManager;
import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.utils.ScreenUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class UpdateChecker {

    /**
     * Optional, so each callback site checks it for null first.
     */
    private OnVersionCheckListener mListener;
    /**
     * When true, a no-update result shows a toast; a failed request shows nothing either way.
     */
    private boolean mShowTips;

    /**
     * Private so that Builder.create is the only way to get an instance.
     */
    private UpdateChecker() {

    }

    /**
     * Returns at once; the outcome arrives later on the main thread through the subscriber below.
     */
    public void checkVersion() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", 1);
        // Sends the current role's code, e.g. "2" for a purchasing account, so the answer depends
        // on the role.
        params.put("roleType", AccountManager.getInstance().getCurrentAccountType().getCode());
        Map<String, Object> map = ParamsManager.composeParams("mtop.app.lastVersion.get", params);
        HttpClientManager.getInstance().getApiService(ApiService.class)
                .checkVersion(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Version>() {

                    @Override
                    public void onSuccess(Version version) {
                        if (version == null) {
                            if (mListener != null) {
                                mListener.onVersionNotFound();
                            }
                            processNoVersion();
                        } else {
                            int localVersionCode = VersionUtils.getVersionCode(BaseApplication.getContext());
                            // A null version name or a code that is not above the local one means
                            // no update; e.g. server 42 and local 42 gives no update, server 43
                            // gives the dialog.
                            if (version.getVersion() == null || version.getVersionCode() <= localVersionCode) {
                                if (mListener != null) {
                                    mListener.onVersionNotFound();
                                }
                                processNoVersion();
                            } else {
                                // The listener is not told here; its next callback can only come
                                // from the dialog's close button.
                                processHasNewVersion(version);
                            }
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Errors never show the toast, whatever mShowTips is.
                        if (mListener != null) {
                            mListener.onVersionNotFound();
                        }
                    }
                });
        // Set when the request is sent, before any reply arrives, whether the request then
        // succeeds or fails.
        isChecked = true;
    }


    /**
     * Static, so one flag is shared by every instance; nothing in this class ever sets it back to
     * false.
     */
    private static boolean isChecked = false;


    public static boolean isChecked() {
        return isChecked;
    }

    private void processHasNewVersion(Version version) {
        showUpdateDialog(version);
    }

    private void processNoVersion() {
        if (mShowTips) {
            Toast.makeText(BaseApplication.getContext(),
                    BaseApplication.getContext().getString(R.string.common_this_is_the_latest_version),
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void showUpdateDialog(Version version) {
        // Uses the activity on top at reply time, not the caller's; if there is none or it is
        // finishing, the dialog is skipped without notice.
        Activity activity = ActivityManager.getInstance().currentActivity();
        if(activity != null && !activity.isFinishing()) {
            new UpdateDialog(activity, version).show();
        }
    }

    /**
     * 确保有所有文件的访问权
     */
    private void goManagerFileAccess(Activity activity) {

        // Acts only on Android 11 (API 30) and later; on older versions the method does nothing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            // Opens the all-files-access settings page for one fixed package name, and if no
            // activity handles it, opens the general all-files-access list instead.
            Uri uri = Uri.parse("package:com.ellatia.annu");
            Intent intent =
                    new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                activity.startActivity(
                        new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
            }
        }
    }


    /**
     * onVersionNotFound covers both no update and a failed check; onCancelUpdate fires only when
     * the user closes an optional update dialog.
     */
    public interface OnVersionCheckListener {

        void onVersionNotFound();

        void onCancelUpdate();
    }

    /**
     * An inner rather than static class, so the close button can reach the outer checker's
     * listener.
     */
    private class UpdateDialog extends Dialog {
        TextView mTextView;
        ImageView mBtnClose;

        TextView mBtnUpdate;
        TextView mTvVersionName;

        public UpdateDialog(Context context, Version version) {
            super(context, R.style.BottomDialog);
            mVersion = version;
        }

        Version mVersion;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Window features must be requested before setContentView, so this runs first.
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            // Color 0 is fully transparent, so only the layout's own background shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            super.onCreate(savedInstanceState);
            setContentView(R.layout.common_dialog_update);

            mTextView =findViewById(R.id.tv_desc);
            mBtnClose = findViewById(R.id.btn_close);
            mBtnUpdate = findViewById(R.id.btn_update);
            mTvVersionName = findViewById(R.id.tv_version_name);

            mTextView.setText(mVersion.getDesc());
            // Lets long release notes scroll inside the text view.
            mTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
            // e.g. a version name of 2.1.0 displays as v2.1.0.
            mTvVersionName.setText("v"+mVersion.getVersion());


            Window win = this.getWindow();
            // This full-screen size is replaced by one of the setLayout calls below.
            win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            win.setGravity(Gravity.CENTER);

            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            //calculate the height of the dialog
            DisplayMetrics metrics = new DisplayMetrics();
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(metrics);
            // Caps height at 80% of the screen height; e.g. metrics and screen height both at 2000
            // give a cap of 1600, and since 2000 is not below 1600 the window is fixed at 1600
            // high, while a metrics height under the cap leaves it wrapping its content.
            int heightEX = (int) (ScreenUtils.getScreenHeight(BaseApplication.getContext()) * 0.8f);
            if (metrics.heightPixels < heightEX) {
                getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, heightEX);
            }

            // Outside taps and the back key both do nothing, so the dialog closes only through its
            // buttons.
            setCanceledOnTouchOutside(false);
            setCancelable(false);
            mBtnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A forced update leaves no way to continue, because closing ends the whole
                    // process.
                    if (mVersion.isForce()) {
                        System.exit(0);
                    } else {
                        // An optional update dismisses and then reports the cancellation.
                        dismiss();
                        if (mListener != null) {
                            mListener.onCancelUpdate();
                        }
                    }
                }
            });

            mBtnUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Activity activity = ActivityManager.getInstance().currentActivity();
                    // The package name is read from whichever activity is on top when the button
                    // is tapped.
                    String pkg = VersionUtils.getPackageInfo(activity).packageName;

                    // Tries the market: scheme first and falls back to the web page; the dialog is
                    // never dismissed here, so it is still showing when the user returns.
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + pkg)));
                    } catch (ActivityNotFoundException anfe) {
                        //如果商店没安装
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
                    }

                }
            });

        }

    }

    /**
     * Defaults are no toast and no listener; each setter returns this, so calls can be chained
     * before create.
     */
    public static class Builder {

        private boolean mShowTips;
        private OnVersionCheckListener mListener;

        public Builder setShowTips(boolean show) {
            this.mShowTips = show;
            return this;
        }
        public Builder setOnVersionCheckListener(OnVersionCheckListener listener) {
            this.mListener = listener;
            return this;
        }

        /**
         * Each call makes a new checker that copies the current values, so later setter calls do
         * not change checkers that were already created.
         */
        public UpdateChecker create() {
            UpdateChecker checker = new UpdateChecker();
            checker.mShowTips = mShowTips;
            checker.mListener = mListener;
            return checker;
        }
    }
}
