/*
 * A platform Toolbar that shows its title in its own centered, single-line text view, adds up to
 * four action items from XML attributes, finishes the hosting Activity on a navigation click and
 * draws a divider near its bottom edge. The constructor reads the title appearance and builds the
 * title view before it reads the custom attributes, because setTitle writes only into that view
 * and ignores calls made before it exists. Menu item clicks are caught by the platform listener
 * and passed on as item ids to the toolbar's own OnMenuItemClickListener. MenuItemEntity describes
 * an item by id, drawable name and text, with Gson field names so it can be parsed from JSON.
 */
package com.ellatia.account.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toolbar;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.gson.annotations.SerializedName;
import com.ellatia.account.R;

import java.util.HashMap;
import java.util.Map;

public class MaterialToolBar extends Toolbar {

    /**
     * Set from the showDivider attribute, which defaults to true, and later by setShowDivider.
     */
    private boolean showDivider = true;
    private Paint mDividerPaint;
    /**
     * Defaults to 0xffcccccc when the dividerColor attribute is absent; it is copied into
     * mDividerPaint once, in the constructor.
     */
    private int mDividerColor;
    private AppCompatTextView mTitleTextView;
    private int mTitleTextAppearance;
    private Map<String, MenuItemEntity> mMenuMap = new HashMap<>();

    public MaterialToolBar(Context context) {
        this(context, null);
    }

    public MaterialToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Title appearance comes from the AppCompat Toolbar attributes; a result of 0 means none
        // was set, which makes initTitle fall back to 18 and a dark gray color.
        TypedArray a = context.obtainStyledAttributes(attrs, androidx.appcompat.R.styleable.Toolbar, defStyleAttr, 0);
        mTitleTextAppearance = a.getResourceId(androidx.appcompat.R.styleable.Toolbar_titleTextAppearance, 0);
        a.recycle();
        initTitle();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaterialToolBar, defStyleAttr, 0);
        // The slots menu1 to menu4 become item ids 0 to 3, which is the id the click listener
        // later receives.
        initMenu(typedArray, R.styleable.MaterialToolBar_menu1, 0);
        initMenu(typedArray, R.styleable.MaterialToolBar_menu2, 1);
        initMenu(typedArray, R.styleable.MaterialToolBar_menu3, 2);
        initMenu(typedArray, R.styleable.MaterialToolBar_menu4, 3);

        showDivider = typedArray.getBoolean(R.styleable.MaterialToolBar_showDivider, true);
        mDividerColor = typedArray.getColor(R.styleable.MaterialToolBar_dividerColor, 0xffcccccc);
        // Goes through the overridden setTitle, so the text lands in the centered view; a missing
        // attribute gives null and an empty title.
        setTitle(typedArray.getString(R.styleable.MaterialToolBar_titleText));
        typedArray.recycle();


        // Finishes the screen only when the context is an Activity itself; for any other context
        // the click does nothing.
        setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });

        mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDividerPaint.setStyle(Paint.Style.FILL);
        mDividerPaint.setColor(mDividerColor);

        // This listener type picks the platform overload, not this class's method of the same
        // name; returning false reports the click as not consumed.
        setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (mOnMenuItemClickListener != null) {
                    mOnMenuItemClickListener.onMenuItemClick(menuItem.getItemId());
                }
                return false;
            }
        });
    }

    private void initTitle() {
        mTitleTextView = new AppCompatTextView(getContext());
        mTitleTextView.setSingleLine();
        if (mTitleTextAppearance != 0) {
            mTitleTextView.setTextAppearance(getContext(), mTitleTextAppearance);
        } else {
            mTitleTextView.setTextSize(18);
            mTitleTextView.setTextColor(0xff222222);
        }
        // Center gravity in the Toolbar layout params keeps the title in the middle of the bar
        // rather than at its start.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(mTitleTextView, layoutParams);
    }

    /**
     * A reference to a file resource reads as its file path, so text containing "res/drawable" is
     * treated as an icon and its resource id is used; any other text becomes a text item, and
     * empty text adds nothing.
     */
    private void initMenu(TypedArray typedArray, int menu, int id) {
        String text = typedArray.getString(menu);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (text.contains("res/drawable")) {
            int icon = typedArray.getResourceId(menu, 0);
            addMenu(icon, id);
        } else {
            // The icon name is empty, so addMenu skips the drawable lookup and adds a text item.
            addMenu(new MenuItemEntity(id, "", text));
        }
    }

    public void removeMenus() {
        getMenu().clear();
    }

    public void removeMenu(int id) {
        getMenu().removeItem(id);
    }

    /**
     * Uses id 0, the same id as the menu1 slot.
     */
    public void addMenu(String menu) {
        addMenu(menu, 0);
    }

    public void addMenu(String menu, int id) {
        getMenu().add(Menu.NONE, id, Menu.NONE, menu).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    /**
     * The icon is looked up by drawable name in the app's package; getIdentifier returns 0 when
     * none matches, and then the text is used. With icon "ic_share" and text "Share", an icon item
     * is added if that drawable exists and a "Share" text item otherwise; if neither works,
     * nothing is added.
     */
    public void addMenu(MenuItemEntity menuItem) {
        if (menuItem == null) {
            return;
        }
        boolean hasMenu = false;
        if (!TextUtils.isEmpty(menuItem.getIcon())) {
            int icon = getResources().getIdentifier(menuItem.getIcon(), "drawable", getContext().getPackageName());
            if (icon > 0) {
                try {
                    getMenu().add(Menu.NONE, menuItem.getId(), Menu.NONE, "").setIcon(icon).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    hasMenu = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (!hasMenu && !TextUtils.isEmpty(menuItem.getText())) {
            try {
                getMenu().add(Menu.NONE, menuItem.getId(), Menu.NONE, menuItem.getText()).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            } catch (Exception e) {
            }
        }
    }


    public void addMenu(int menuResId, int id) {
        getMenu().add(Menu.NONE, id, Menu.NONE, "").setIcon(menuResId).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    /**
     * The view is added as a child of the toolbar, not as a menu item, so its clicks never reach
     * OnMenuItemClickListener.
     */
    public void addMenu(View menuView) {
        addView(menuView);
    }

    public MenuItem getMenu(int menuId) {
        return getMenu().findItem(menuId);
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int menuId);
    }

    private OnMenuItemClickListener mOnMenuItemClickListener;

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        mOnMenuItemClickListener = onMenuItemClickListener;
    }

    /**
     * The platform version resolves the string and passes it to setTitle(CharSequence), so the
     * text also ends up in the centered view.
     */
    @Override
    public void setTitle(int resId) {
        super.setTitle(resId);
    }

    @Override
    public void setTitle(CharSequence title) {
        // The platform's own title view is never filled, so only mTitleTextView shows a title.
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
    }

    public void setShowDivider(boolean show) {
        showDivider = show;
        // postInvalidate asks for a redraw so onDraw picks up the new flag.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showDivider) {
            // Drawn after super.onDraw, so it sits on top of the background along the bottom two
            // pixels, in mDividerColor.
            canvas.drawLine(0, getHeight() - 2, getWidth(), getHeight(), mDividerPaint);
        }
    }

    /**
     * icon holds a drawable resource name, not an id; the no-argument constructor allows Gson to
     * build it.
     */
    public static class MenuItemEntity {

        @SerializedName("id")
        private int id;
        @SerializedName("icon")
        private String icon;
        @SerializedName("text")
        private String text;

        public MenuItemEntity() {
        }

        public MenuItemEntity(int id, String icon, String text) {
            this.id = id;
            this.icon = icon;
            this.text = text;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

}
