/*
 * Full-screen overlay that darkens an activity's content with a translucent mask, cuts a hole
 * around one target view, and draws optional guide bitmaps next to that hole. Instances come only
 * from the nested Builder, whose setters write straight into the view's fields. show() then
 * appends the view as the top child of the activity's content root. Each onDraw clears the chosen
 * shape out of a screen-sized mask bitmap, paints that bitmap, and then places each GuideInfo
 * bitmap relative to the target's bounds. A tap release hides and removes the overlay, and
 * detaching recycles the mask and the guide bitmaps.
 */
package com.ellatia.seller.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.IntDef;

import com.ellatia.common.utils.ScreenUtils;
import com.ellatia.common.utils.ViewUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 高亮显示视图
 */

public class HighLightView extends View {
    /**
     * 四边形
     */
    public static final int STYLE_RECT = 0;
    /**
     * 椭圆
     */
    public static final int STYLE_RECTANGLE = 1;
    /**
     * 圆形
     */
    public static final int STYLE_OVAL = 2;

    @IntDef({STYLE_RECT, STYLE_RECTANGLE, STYLE_OVAL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface HighLightStyle {

    }

    //引导图相对于高亮显示的位置
    //顶部左 ，顶部右，顶部居中
    public static final int POSITION_TOP_LEFT = 0,
            POSITION_TOP_RIGHT = 1,
            POSITION_TOP_CENTER = 2,
            //底部左，底部右，底部居中
            POSITION_BOTTOM_LEFT = 3,
            POSITION_BOTTOM_RIGHT = 4,
            POSITION_BOTTOM_CENTER = 5;

    /**
     * Read in onTouchEvent; while it is true, any ACTION_UP hides the overlay.
     */
    private boolean mCancelOutside = true; //外部是否可以点击取消
    private int mHighLightStyle = STYLE_RECT;
    private int mPadding = 0;
    private Activity mActivity;
    private Canvas mCanvas;
    private Paint mPaint; //画笔
    private Bitmap mForegroundBitmap;
    private OnDismissListener mOnDismissListener;
    /**
     * Default mask colour, painted into the mask bitmap by init(); Builder.setMaskColor replaces
     * it.
     */
    private int mMaskColor = 0xcc000000;


    private View mRootView;
    private View mTarget;

    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * Guides added through Builder.setGuideBitmap, drawn in insertion order. The view recycles
     * their bitmaps when it is detached.
     */
    private List<GuideInfo> mGuideInfos = new ArrayList<>();

    /**
     * Private, so construction goes through Builder. The context must be an Activity, because it
     * is cast and later used to find the content root.
     */
    private HighLightView(Context context) {
        super(context);
        mActivity = (Activity) context;
        setFocusable(true);
        setFocusableInTouchMode(true);
        getScreenSize();
        init();
    }

    private void getScreenSize() {
        mScreenWidth = ScreenUtils.getScreenWidth(getContext());
        mScreenHeight = ScreenUtils.getScreenHeight(getContext());
    }

    private void init() {
        mRootView = mActivity.findViewById(android.R.id.content);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        // The paint has alpha 0 and uses DST_IN, which keeps destination pixels scaled by the
        // source alpha. Any shape drawn with it into the mask therefore sets those pixels' alpha
        // to 0, leaving a see-through hole.
        mPaint.setARGB(0, 255, 0, 0);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // The mask is sized to the screen and painted here with the default colour; the Builder
        // repaints it when a mask colour is set.
        mForegroundBitmap = Bitmap.createBitmap(mScreenWidth, mScreenHeight, Bitmap.Config.ARGB_4444);
        mCanvas = new Canvas(mForegroundBitmap);
        //设置蒙版的颜色
        mCanvas.drawColor(mMaskColor);
    }

    /**
     * 显示高亮视图
     */
    public void show() {
        // The overlay is inserted at index getChildCount(), after all existing children, so it
        // draws above them and is offered touches first.
        if (mRootView != null) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            ((ViewGroup) mRootView).addView(this, ((ViewGroup) mRootView).getChildCount(), params);
        }
    }

    /**
     * 隐藏高亮视图
     */
    public void hide() {
        // Removal also triggers onDetachedFromWindow, which recycles the bitmaps. The listener is
        // notified after the overlay has already left the hierarchy.
        setVisibility(View.GONE);
        if (mRootView != null) {
            ((ViewGroup) mRootView).removeView(this);
        }
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without a target or at least one guide, nothing is drawn, not even the mask. The view
        // still covers the content root and consumes touches.
        if (mTarget == null || mGuideInfos.isEmpty()) return;
        int width = mTarget.getWidth();
        int height = mTarget.getHeight();
        // Bounds are relative to mRootView, which the match-parent overlay fills, so they serve
        // directly as drawing coordinates.
        Rect posInView = ViewUtils.getLocationInView(mRootView, mTarget);
        // The hole is cut into mForegroundBitmap through mCanvas, not into the frame canvas, so it
        // stays in the mask across frames.
        switch (mHighLightStyle) {
            // Ellipse narrowed by 3*padding on each side and grown by padding vertically, e.g.
            // bounds (100,200,300,260) with padding 10 give (130,190,270,270).
            case STYLE_RECTANGLE:
                RectF oval = new RectF(
                        posInView.left + 3 * mPadding,
                        posInView.top - mPadding,
                        posInView.right - 3 * mPadding,
                        posInView.bottom + mPadding);
                mCanvas.drawOval(oval, mPaint);
                break;
            case STYLE_OVAL:
                // Circle centred on the target, with radius equal to half the target width plus
                // padding. For example, a 200x60 target at (100,200) with padding 10 gives centre
                // (200,230) and radius 110; the target's height does not change the radius.
                mCanvas.drawCircle(
                        posInView.left + width / 2,
                        posInView.top + height / 2,
                        ((posInView.right - posInView.left) / 2) + mPadding,
                        mPaint);
                break;
            case STYLE_RECT:
                // Rectangle grown by padding on every side.
                Rect rect = new Rect(
                        posInView.left - mPadding,
                        posInView.top - mPadding,
                        posInView.right + mPadding,
                        posInView.bottom + mPadding);
                mCanvas.drawRect(rect, mPaint);
                break;
        }
        // 挖好高亮区域后再绘制蒙版
        canvas.drawBitmap(mForegroundBitmap, 0, 0, null);
        // Top positions put the bitmap's bottom edge mBottom pixels above the target: top 200,
        // mBottom 16 and an 80-pixel-high bitmap give y = 104. Bottom positions put its top edge
        // mTop pixels below the target. Left and right positions are inset by mLeft or mRight from
        // the matching target edge, and centre positions use mLeft as a horizontal shift. Unknown
        // position values draw nothing.
        for (GuideInfo guide : mGuideInfos) {
            if (guide.mBitmap == null) continue;
            switch (guide.mPosition) {
                case POSITION_TOP_LEFT:
                    canvas.drawBitmap(
                            guide.mBitmap,
                            posInView.left + guide.mLeft,
                            posInView.top - guide.mBottom - guide.mBitmap.getHeight(),
                            null);
                    break;
                case POSITION_TOP_RIGHT:
                    canvas.drawBitmap(
                            guide.mBitmap,
                            posInView.right - guide.mRight - guide.mBitmap.getWidth(),
                            posInView.top - guide.mBottom - guide.mBitmap.getHeight(),
                            null);
                    break;
                case POSITION_TOP_CENTER: {
                    int centerX = posInView.centerX();
                    // e.g. centerX 200, bitmap width 120 and mLeft 0 give left 140, which centres
                    // the bitmap over the target.
                    int left = centerX - guide.mBitmap.getWidth() / 2 + guide.mLeft;
                    canvas.drawBitmap(
                            guide.mBitmap,
                            left,
                            posInView.top - guide.mBottom - guide.mBitmap.getHeight(),
                            null);
                }
                break;
                case POSITION_BOTTOM_LEFT:
                    canvas.drawBitmap(
                            guide.mBitmap,
                            posInView.left + guide.mLeft,
                            posInView.bottom + guide.mTop,
                            null);
                    break;
                case POSITION_BOTTOM_RIGHT:
                    canvas.drawBitmap(
                            guide.mBitmap,
                            posInView.right - guide.mRight - guide.mBitmap.getWidth(),
                            posInView.bottom + guide.mTop,
                            null);
                    break;
                case POSITION_BOTTOM_CENTER: {
                    int centerX = posInView.centerX();
                    int left = centerX - guide.mBitmap.getWidth() / 2 + guide.mLeft;
                    canvas.drawBitmap(
                            guide.mBitmap,
                            left,
                            posInView.bottom + guide.mTop,
                            null);
                }
                break;
            }
        }
    }


    /**
     * 本视图被detach掉,回收该视图引用的资源
     */
    @Override
    protected void onDetachedFromWindow() {
        // Caller-supplied guide bitmaps are recycled here too, so callers must not use them
        // elsewhere afterwards. The mask is recycled as well, so an instance cannot be drawn again
        // once detached.
        for (GuideInfo guide : mGuideInfos) {
            if (guide.mBitmap != null) {
                guide.mBitmap.recycle();
            }
        }
        if (mForegroundBitmap != null) {
            mForegroundBitmap.recycle();
        }
        mGuideInfos.clear();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mCancelOutside) {
            hide();
        }
        // Returns true for every event, so views under the overlay receive no touches while it is
        // shown.
        return true;
    }

    public static class Builder {
        private HighLightView mHighLightView;

        public Builder(Activity activity) {
            mHighLightView = new HighLightView(activity);
        }

        public Builder setMaskColor(@ColorInt int maskColor) {
            mHighLightView.mMaskColor = maskColor;
            // SRC mode overwrites every mask pixel, which also fills in any hole already cut. This
            // should be called before the overlay is first drawn.
            mHighLightView.mCanvas.drawColor(maskColor, PorterDuff.Mode.SRC);
            return this;
        }

        /**
         * 设置默认形状样式
         */
        public Builder setHighLightStyle(@HighLightStyle int style) {
            mHighLightView.mHighLightStyle = style;
            return this;
        }

        /**
         * 消失监听
         */
        public Builder setOnDismissListener(OnDismissListener listener) {
            mHighLightView.mOnDismissListener = listener;
            return this;
        }

        public Builder setTarget(View target) {
            mHighLightView.mTarget = target;
            return this;
        }

        /**
         * Each call appends another guide rather than replacing the previous one.
         */
        public Builder setGuideBitmap(GuideInfo guideInfo) {
            mHighLightView.mGuideInfos.add(guideInfo);
            return this;
        }

        public Builder setPadding(int padding) {
            mHighLightView.mPadding = padding;
            return this;
        }

        /**
         * Returns the same instance each time; the caller still has to call show().
         */
        public HighLightView build() {
            return mHighLightView;
        }
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * Offsets for one guide image. Which of mLeft, mTop, mRight and mBottom apply depends on
     * mPosition, as used in onDraw. The no-argument constructor leaves a null bitmap, which onDraw
     * skips.
     */
    public static class GuideInfo {
        private Bitmap mBitmap;
        private int mLeft;
        private int mTop;
        private int mRight;
        private int mBottom;
        private int mPosition;

        public GuideInfo(Bitmap bitmap, int left, int top, int right, int bottom, int position) {
            this.mBitmap = bitmap;
            this.mLeft = left;
            this.mTop = top;
            this.mRight = right;
            this.mBottom = bottom;
            this.mPosition = position;
        }

        public GuideInfo() {
        }
    }
}
