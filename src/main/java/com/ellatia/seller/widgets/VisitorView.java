/*
 * Displays one visitor row: nickname, IP area, avatar, an optional visit time, and an arrow shown
 * only when the visitor has a unionid. The constructor inflates the row layout into this frame,
 * onFinishInflate looks up the child views, and setVisitor fills them, so setVisitor relies on
 * those lookups having already run.
 */
package com.ellatia.seller.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.common.model.Visitor;
import com.ellatia.common.utils.ScreenUtils;
import com.ellatia.seller.R;

import java.util.ArrayList;

public class VisitorView extends FrameLayout {
    private TextView mTvVisitorName;
    private TextView mTvVisitorCompany;
    private TextView mTvVisitorTime;
    private ImageView mIvVisitorAvatar;
    private ImageView ivArrow;

    /**
     * Replaced with the visitor's single head icon path each time the avatar is tapped.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();

    int type = 0;
    /**
     * Corner radius for the avatar image load: 2dp converted to pixels once at construction.
     */
    private int mRadius;

    public void setType(int type) {
        this.type = type;
    }

    public VisitorView(Context context) {
        this(context, null);
    }

    public VisitorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VisitorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRadius = (int) ScreenUtils.dpToPx(2.0F);
        inflate(context, R.layout.seller_view_visitor, this);
    }

    public void setVisitor(Visitor visitor) {
        // A null visitor leaves every child view exactly as it was.
        if (visitor != null) {
            mTvVisitorName.setText(visitor.getNickName());
            mTvVisitorCompany.setText(visitor.getIpArea());
            // With no head icon no load starts, so the avatar keeps whatever image it currently
            // shows.
            if (StrUtils.isNotEmpty(visitor.getHeadIcon())) {
                ImageHelper.loadImage(getContext(), visitor.getHeadIcon(), mRadius).apply(new RequestOptions().placeholder(R.drawable.seller_default_avatar).error(R.drawable.seller_default_avatar)).into(mIvVisitorAvatar);
            }
            // The time row is hidden with GONE rather than left blank, so it takes no space when
            // there is no modify time.
            if (!TextUtils.isEmpty(visitor.getModifyTime())) {
                mTvVisitorTime.setText(visitor.getModifyTime());
                mTvVisitorTime.setVisibility(VISIBLE);
            } else {
                mTvVisitorTime.setText("");
                mTvVisitorTime.setVisibility(GONE);
            }
            mIvVisitorAvatar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    imagePaths.clear();
                    imagePaths.add(visitor.getHeadIcon());
                }
            });
            if (TextUtils.isEmpty(visitor.getUnionid())) {
                ivArrow.setVisibility(GONE);
            } else {
                ivArrow.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mIvVisitorAvatar = findViewById(R.id.iv_visitor_avatar);
        ivArrow = findViewById(R.id.iv_arrow);
        mTvVisitorName = findViewById(R.id.tv_visitor_name);
        mTvVisitorCompany = findViewById(R.id.tv_visitor_company);
        mTvVisitorTime = findViewById(R.id.tv_visitor_time);
    }
}
