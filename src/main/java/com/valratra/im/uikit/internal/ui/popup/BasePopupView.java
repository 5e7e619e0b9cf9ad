/*
 * Base popup shown as a 160dp-wide, wrap-content window whose subclasses supply the content view
 * through obtainView. Each show call (showAsDropDown or showAtLocation) first shows the window.
 * Then, if shadow mode was turned on with setBackgroundShadow, it lowers the host activity
 * window's alpha to the value from obtainBackgroundAlpha. Dismissal runs onDismiss, which sets
 * that alpha back to fully opaque. Subclasses read the listener stored by setActionClickListener
 * directly to report item clicks.
 */
package com.valratra.im.uikit.internal.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.interfaces.OnActionClickListener;
import com.valratra.im.uikit.internal.utils.ScreenUtil;

public abstract class BasePopupView<T> extends PopupWindow implements PopupWindow.OnDismissListener {

    protected static final float BACKGROUND_ALPHA_20 = 0.2f;
    protected static final float BACKGROUND_ALPHA_70 = 0.7f;
    private static final float BACKGROUND_ALPHA_100 = 1.0f; // 不带透明
    private static final int WINDOW_WIDTH_VALUE = 160;
    private final Context context;
    /**
     * Off by default, so showing leaves the activity window untouched unless a caller turns it on
     * before showing.
     */
    private boolean isBackgroundShadow = false;
    protected OnActionClickListener<T, Void> onActionClickListener;

    public BasePopupView(Context context) {
        super();
        this.context = context;
        // This runs before any subclass constructor body, so an override sees the subclass's
        // fields still unset; subclasses therefore set the content view again once their fields
        // are assigned.
        setContentView(obtainView(context));
        setWidth(ScreenUtil.dip2px(WINDOW_WIDTH_VALUE));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        update();
        setOnDismissListener(this);
        setAnimationStyle(R.style.AnimationMainTitleMore);
    }

    protected abstract View obtainView(Context context);

    public void setActionClickListener(OnActionClickListener<T, Void> listener) {
        onActionClickListener = listener;
    }

    public void setBackgroundShadow(boolean backgroundShadow) {
        isBackgroundShadow = backgroundShadow;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Delegates to the three-argument overload so the shadow step runs once on this path too.
        this.showAsDropDown(anchor, 0, 0);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        showBackgroundShadow();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        showBackgroundShadow();
    }

    protected void showBackgroundShadow() {
        if (isBackgroundShadow) {
            setAlpha(obtainBackgroundAlpha());
        }
    }

    /**
     * Subclasses may override this to choose another dim level; the default is 0.7.
     */
    protected float obtainBackgroundAlpha() {
        return BACKGROUND_ALPHA_70;
    }

    private void setAlpha(float backgroundAlpha) {
        // Returns quietly when the context does not resolve to an activity with a window, so the
        // popup still shows, just without dimming.
        Activity activity = ScreenUtil.context2Activity(context);
        if (activity == null || activity.getWindow() == null) return;
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = backgroundAlpha;
        window.setAttributes(attributes);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onDismiss() {
        super.dismiss();
        // Restores full opacity after any dismissal, whether or not the shadow was applied.
        setAlpha(BACKGROUND_ALPHA_100);
    }
}
