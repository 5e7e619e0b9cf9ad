/*
 * An abstract header bar that inflates a container layout with left, center and right
 * LinearLayouts into itself. It lets the subclass fill them in initView, then lets XML attributes
 * replace each container's content. The add and remove methods bounds-check the index before
 * changing a container.
 */
package com.valratra.im.uikit.internal.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valratra.im.uikit.R;

/**
 * 标题栏基类布局
 * 封装了左、中、右布局容器
 */
public abstract class BaseHeaderView extends FrameLayout {
    /**
     * inflate with attachToRoot true returns the parent, so this is the header view itself.
     */
    private ViewGroup rootView;
    protected LinearLayout llLeftContainer;
    protected LinearLayout llCenterContainer;
    protected LinearLayout llRightContainer;
    public BaseHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public BaseHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs inside the superclass constructor chain, before subclass fields are assigned, so a
        // subclass's initView sees its own fields still unset here.
        innerInitView(context, LayoutInflater.from(context), attrs);
    }
    private void innerInitView(@NonNull Context context, @NonNull LayoutInflater inflater, @Nullable AttributeSet attrs){
        rootView = (ViewGroup) inflater.inflate(R.layout.rc_view_header_container,this,true);
        llLeftContainer = rootView.findViewById(R.id.ll_left_container);
        llCenterContainer = rootView.findViewById(R.id.ll_center_container);
        llRightContainer = rootView.findViewById(R.id.ll_right_container);
        initView(inflater);
        // Runs after initView, so a layout named in XML replaces whatever initView put into that
        // container, since each container is emptied first.
        initAttrs(context, inflater, attrs);
    }
    private void initAttrs(@NonNull Context context, @NonNull LayoutInflater inflater, @Nullable AttributeSet attrs){
        if(attrs == null){
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HeaderComponentView);
        // -1 means the attribute was not given, and that container is left as it is.
        int viewLeft = typedArray.getResourceId(R.styleable.HeaderComponentView_view_left, -1);
        if(viewLeft != -1 && llLeftContainer != null){
            llLeftContainer.removeAllViews();
            inflater.inflate(viewLeft, llLeftContainer,true);
        }
        int viewCenter = typedArray.getResourceId(R.styleable.HeaderComponentView_view_center, -1);
        if(viewCenter != -1 && llCenterContainer != null){
            llCenterContainer.removeAllViews();
            inflater.inflate(viewCenter, llCenterContainer,true);
        }
        int viewRight = typedArray.getResourceId(R.styleable.HeaderComponentView_view_right, -1);
        if(viewRight != -1 && llRightContainer != null){
            llRightContainer.removeAllViews();
            inflater.inflate(viewRight, llRightContainer,true);
        }
        // Returns the TypedArray to the framework once all three attributes are read.
        typedArray.recycle();
    }

    /**
     * 设置根布局背景色
     * @param color 背景色
     */
    public void setBackground(int color){
        if(rootView != null){
            rootView.setBackgroundColor(color);
        }
    }
    protected abstract void initView(LayoutInflater inflater);

    protected LinearLayout getLeftContainer(){
        return llLeftContainer;
    }

    protected LinearLayout getRightContainer(){
        return llRightContainer;
    }

    public void addLeftView(View view, int index){
        // An index equal to the child count appends, and -1 also passes the check and appends. A
        // larger index is ignored without an error.
        if(llLeftContainer != null && index <= llLeftContainer.getChildCount()){
            llLeftContainer.addView(view, index);
        }
    }

    public void addCenterView(View view, int index){
        if(llCenterContainer != null && index <= llCenterContainer.getChildCount()){
            llCenterContainer.addView(view, index);
        }
    }

    public void addRightView(View view, int index){
        if(llRightContainer != null && index <= llRightContainer.getChildCount()){
            llRightContainer.addView(view, index);
        }
    }

    public void removeLeftView(int index){
        // Removes only when the index names an existing child. For example, with 2 children
        // indexes 0 and 1 work and 2 is ignored.
        if(llLeftContainer != null && llLeftContainer.getChildCount() > 0 && index >= 0 && index < llLeftContainer.getChildCount()){
            llLeftContainer.removeViewAt(index);
        }
    }

    public void removeCenterView(int index){
        // Removes the child at index when the index is below the child count.
        if(llCenterContainer != null && llCenterContainer.getChildCount() > 0 && index < llCenterContainer.getChildCount()){
            llCenterContainer.removeViewAt(index);
        }
    }

    public void removeRightView(int index){
        // Removes the child at index when the index is below the child count.
        if(llRightContainer != null && llRightContainer.getChildCount() > 0 && index < llRightContainer.getChildCount()){
            llRightContainer.removeViewAt(index);
        }
    }

}
