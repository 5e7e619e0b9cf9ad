/*
 * Opened by start with the opportunity detail as a parcelable extra, this screen asks the
 * presenter on launch how many quotes remain, and the presenter answers through
 * showTimesLeftDialog. Tapping contact asks the presenter for the buyer's chat user by the
 * detail's id. The answer arrives in gotoChat, which opens the IM conversation.
 */
package com.ellatia.seller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ellatia.base.ui.mvp.BaseActivity;
import com.ellatia.common.model.ChatUser;
import com.ellatia.common.model.OpportunityDetail;
import com.ellatia.common.model.RedirectResult;
import com.ellatia.im.RIMManager;
import com.ellatia.seller.R;
import com.ellatia.seller.presenter.AcceptSuccessContract;
import com.ellatia.seller.presenter.AcceptSuccessPresenter;
import com.lzh.nonview.router.Router;

/**
 * The result of a quote: the order is taken; the seller can talk to the buyer or go back.
 */
public class AcceptSuccessActivity extends BaseActivity<AcceptSuccessPresenter> implements AcceptSuccessContract.View {
    private static final String KEY_DETAIL = "DETAIL";

    /**
     * Null when the extra is missing; then the contact button does nothing.
     */
    private OpportunityDetail mDetail;
    private TextView mBtnCall;
    private TextView mBtnContact;

    public static void start(Activity activity, OpportunityDetail detail) {
        Intent intent = new Intent(activity, AcceptSuccessActivity.class);
        intent.putExtra(KEY_DETAIL, detail);
        activity.startActivity(intent);
    }

    @Override
    protected AcceptSuccessPresenter initPresenter() {
        return new AcceptSuccessPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.seller_activity_accpet_success;
    }

    @Override
    protected void assignViews() {
        mBtnCall = findViewById(R.id.btn_call);
        mBtnContact = findViewById(R.id.btn_contact);
    }

    @Override
    protected void getExtras(Bundle extras) {
        mDetail = extras.getParcelable(KEY_DETAIL);
    }

    @Override
    protected void registerListeners() {
        // This button only closes the screen.
        mBtnCall.setOnClickListener(v -> finish());
        mBtnContact.setOnClickListener(v -> {
            if (mDetail != null) {
                mPresenter.getChatUserInfo(mDetail.getId());
            }
        });
    }

    @Override
    protected void doAction() {
        mPresenter.getTimesLeft();
    }

    @Override
    public void gotoChat(ChatUser chatUser) {
        // The chat is addressed by the user's IM account, not by the detail id.
        RIMManager.get().routeMessageActivity(mActivity, chatUser.getImAcc());
    }

    /**
     * Shows how many quotes are left: btn1 opens the redirect URL through the router, btn2 closes.
     */
    @Override
    public void showTimesLeftDialog(RedirectResult.Redirect redirect) {
        // The negative button has no listener, so it only dismisses; the positive one opens the
        // URL from this activity.
        new AlertDialog.Builder(this)
                .setMessage(redirect.getMsg())
                .setNegativeButton(redirect.getBtn2(), null)
                .setPositiveButton(redirect.getBtn1(), (dialog, which) -> Router.create(redirect.getUrl()).open(mActivity))
                .show();
    }
}
