package com.ellatia.seller.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;

/**
 * A LinearLayout that acts as a radio group for RadioButtons nested at any depth inside child
 * layouts, keeping one checked id and tracking buttons in mRadioButtons.
 */
public class FlowRadioGroup extends LinearLayout {
    // holds the checked id; the selection is empty by default
    private int mCheckedId = -1;
    // guards against re-entrant checked-state callbacks
    private boolean mProtectFromCheckedChange = false;
    private CompoundButton.OnCheckedChangeListener mChildOnCheckedChangeListener;
    private PassThroughHierarchyChangeListener mPassThroughListener;
    // listener to notify when the children radio button selection changes
    private OnCheckedChangeListener mOnCheckedChangeListener;
    private ArrayList<RadioButton> mRadioButtons;

    public FlowRadioGroup(Context context) {
        this(context, null);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //初始化时设置垂直布局
        setOrientation(VERTICAL);
        mPassThroughListener = new PassThroughHierarchyChangeListener();
        // The super call installs the internal listener; the override below only stores the
        // caller's listener so both keep running.
        super.setOnHierarchyChangeListener(mPassThroughListener);

        mRadioButtons = new ArrayList<RadioButton>();

        mChildOnCheckedChangeListener = new CheckedStateTracker();
    }

    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        // the user listener is delegated to our pass-through listener
        mPassThroughListener.mOnHierarchyChangeListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // checks the appropriate radio button as requested in the XML file
        if (mCheckedId != -1) {
            // The flag stops CheckedStateTracker reacting to this programmatic check, so the
            // listener fires only once, through setCheckedId.
            mProtectFromCheckedChange = true;
            setCheckedStateForView(mCheckedId, true);
            mProtectFromCheckedChange = false;
            setCheckedId(mCheckedId);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof RadioButton) {
            final RadioButton button = (RadioButton) child;
            mRadioButtons.add(button);

            if (button.isChecked()) {
                mProtectFromCheckedChange = true;
                // A newly added checked button wins over the current one, which is unchecked
                // before the id is switched.
                if (mCheckedId != -1) {
                    setCheckedStateForView(mCheckedId, false);
                }
                mProtectFromCheckedChange = false;
                setCheckedId(button.getId());
            }
        } else if (child instanceof ViewGroup) {
                // Buttons inside a nested layout are registered here, before the hierarchy
                // listener wires their checked-change callbacks.
                setCheckedView((ViewGroup) child);
        }
        super.addView(child, index, params);
    }

    private void setCheckedView(ViewGroup parent) {
        int count = parent.getChildCount();

        for (int index = 0; index < count; index++) {
            View child = parent.getChildAt(index);
            if (child instanceof RadioButton) {
                final RadioButton button = (RadioButton) child;
                mRadioButtons.add(button);

                if (button.isChecked()) {
                    mProtectFromCheckedChange = true;
                    if (mCheckedId != -1) {
                        setCheckedStateForView(mCheckedId, false);
                    }
                    mProtectFromCheckedChange = false;
                    if (-1 == child.getId()) {
                        child.setId(child.hashCode());
                    }
                    // Only a checked nested RadioButton becomes mCheckedId.
                    setCheckedId(child.getId());
                }
            } else if (child instanceof ViewGroup) {
                setCheckedView((ViewGroup) child);
            }
        }
    }

    /**
     * Gives nested buttons without an id one from hashCode, since selection is tracked by id, then
     * attaches the group's checked-change tracker.
     */
    private void setCheckedId(ViewGroup parent) {
        int count = parent.getChildCount();

        for (int index = 0; index < count; index++) {
            View child = parent.getChildAt(index);
            if (child instanceof RadioButton) {
                if (-1 == child.getId()) {
                    //如果id为-1的话，给一个唯一的值
                    child.setId(child.hashCode());
                }
                ((RadioButton) child).setOnCheckedChangeListener(mChildOnCheckedChangeListener);
            } else if (child instanceof ViewGroup) {
                setCheckedId((ViewGroup) child);
            }
        }
    }

    /**
     * <p>Sets the selection to the radio button whose identifier is passed in
     * parameter. Using -1 as the selection identifier clears the selection;
     * such an operation is equivalent to invoking {@link #clearCheck()}.</p>
     *
     * @param id the unique id of the radio button to select in this group
     * @see #getCheckedRadioButtonId()
     * @see #clearCheck()
     */
    public void check(int id) {
        // don't even bother
        if (id != -1 && (id == mCheckedId)) {
            return;
        }

        if (mCheckedId != -1) {
            setCheckedStateForView(mCheckedId, false);
        }

        if (id != -1) {
            setCheckedStateForView(id, true);
        }

        setCheckedId(id);
    }


    /**
     * <p>Returns the identifier of the selected radio button in this group.
     * Upon empty selection, the returned value is -1.</p>
     *
     * @return the unique id of the selected radio button in this group
     * @see #check(int)
     * @see #clearCheck()
     */
    public int getCheckedRadioButtonId() {
        return mCheckedId;
    }

    /**
     * <p>Clears the selection. When the selection is cleared, no radio button
     * in this group is selected and {@link #getCheckedRadioButtonId()} returns
     * -1.</p>
     *
     * @see #check(int)
     * @see #getCheckedRadioButtonId()
     */
    public void clearCheck() {
        check(-1);
    }

    /**
     * Returns the last direct RadioButton seen, or stops at the first child layout and returns
     * what its subtree yields, so it finds at most one button.
     */
    public RadioButton findRadioButton(ViewGroup viewGroup) {
        RadioButton radioButton = null;
        int num = viewGroup.getChildCount();
        for (int i = 0; i < num; i++) {
            if (viewGroup.getChildAt(i) instanceof RadioButton) {
                radioButton = (RadioButton) viewGroup.getChildAt(i);
            } else if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                radioButton = findRadioButton((ViewGroup) viewGroup.getChildAt(i));
                findRadioButton((ViewGroup) viewGroup.getChildAt(i));
                break;
            }
        }
        return radioButton;
    }

    /**
     * <p>Register a callback to be invoked when the checked radio button
     * changes in this group.</p>
     *
     * @param listener the callback to call on checked state change
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    public int getRadioButtonCount() {
        return mRadioButtons.size();
    }

    public RadioButton getRadioButton(int index) {
        return mRadioButtons.get(index);
    }

    /**
     * Every selection change goes through here, so the listener is also told of -1 when the
     * selection is cleared.
     */
    private void setCheckedId(int id) {
        mCheckedId = id;
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, mCheckedId);
        }
    }

    private void setCheckedStateForView(int viewId, boolean checked) {
        // findViewById searches all descendants, so buttons inside nested layouts can be checked
        // or unchecked by id.
        View checkedView = findViewById(viewId);
        if (checkedView != null && checkedView instanceof RadioButton) {
            ((RadioButton) checkedView).setChecked(checked);
        }
    }

    /**
     * <p>Interface definition for a callback to be invoked when the checked
     * radio button changed in this group.</p>
     */
    public interface OnCheckedChangeListener {
        /**
         * <p>Called when the checked radio button has changed. When the
         * selection is cleared, checkedId is {@value View#NO_ID}.</p>
         *
         * @param group     the group in which the checked radio button has changed
         * @param checkedId the unique identifier of the newly checked radio button
         */
        public void onCheckedChanged(FlowRadioGroup group, int checkedId);
    }

    /**
     * Unchecks the previous button before recording the new id; the flag stops that uncheck from
     * calling back into this tracker.
     */
    private class CheckedStateTracker implements CompoundButton.OnCheckedChangeListener {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // prevents from infinite recursion
            if (mProtectFromCheckedChange) {
                return;
            }

            mProtectFromCheckedChange = true;
            if (mCheckedId != -1) {
                setCheckedStateForView(mCheckedId, false);
            }
            mProtectFromCheckedChange = false;

            int id = buttonView.getId();
            FlowRadioGroup.this.setCheckedId(id);
        }
    }


    /**
     * <p>A pass-through listener acts upon the events and dispatches them
     * to another listener. This allows the group to set its own internal
     * hierarchy change listener without preventing the user to setup his.</p>
     */
    private class PassThroughHierarchyChangeListener implements
            ViewGroup.OnHierarchyChangeListener {
        private OnHierarchyChangeListener mOnHierarchyChangeListener;

        /**
         * {@inheritDoc}
         */
        public void onChildViewAdded(View parent, View child) {
            if (parent == FlowRadioGroup.this && child instanceof RadioButton) {
                int id = child.getId();
                // generates an id if it's missing
                if (id == View.NO_ID) {
                    id = child.hashCode();
                    child.setId(id);
                }
                ((RadioButton) child).setOnCheckedChangeListener(mChildOnCheckedChangeListener);
            }else if (parent == FlowRadioGroup.this && child instanceof ViewGroup) {
                    setCheckedId((ViewGroup) child);
            }

            if (mOnHierarchyChangeListener != null) {
                mOnHierarchyChangeListener.onChildViewAdded(parent, child);
            }
        }

        /**
         * {@inheritDoc}
         */
        public void onChildViewRemoved(View parent, View child) {
            if (parent == FlowRadioGroup.this && child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(null);
            }else if (parent == FlowRadioGroup.this && child instanceof ViewGroup) {
                // Only one button found in the removed layout loses its callback; any others keep
                // the tracker.
                RadioButton radioButton = findRadioButton((ViewGroup) child);
                if (radioButton != null) {
                    radioButton.setOnCheckedChangeListener(null);
                }
            }

            if (mOnHierarchyChangeListener != null) {
                mOnHierarchyChangeListener.onChildViewRemoved(parent, child);
            }
        }
    }
}
