/*
 * A report form with a reason chosen from a dialog and a required free-text description.
 * startActivity opens the form only for a logged-in account and otherwise routes to login.
 * initViews wires back, reason, submit and a live character counter. A submit with both fields
 * filled waits 500 ms, shows a success toast and closes the screen.
 */
package com.ellatia.im.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jakewharton.rxbinding4.widget.RxTextView;
import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent;
import com.ellatia.base.feature.router.RouterManager;
import com.ellatia.base.ui.mvvm.BaseActivity;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.base.utils.ToastUtils;
import com.ellatia.common.manager.AccountManager;
import com.ellatia.im.R;
import com.ellatia.im.databinding.RcActivityReportBinding;
import com.ellatia.im.ui.dialog.ReportReasonDialog;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * 举报
 */
public class ReportActivity extends BaseActivity<RcActivityReportBinding> {

    /**
     * 启动举报页面，未登录时跳转登录
     */
    public static void startActivity(Context context) {
        //判断是否登录
        if (AccountManager.getInstance().isLogin()) {
            context.startActivity(new Intent(context, ReportActivity.class));
        } else {
            // Not logged in: the router opens the login page instead of the report form.
            RouterManager.open(context, "adnur://AccountLogin");
        }
    }

    @Override
    protected void getExtras(Bundle bundle) {

    }

    @Override
    protected RcActivityReportBinding initActivityBinding() {
        return RcActivityReportBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        registerListener();
    }

    @Override
    protected void doAction() {

    }

    private void registerListener() {
        //返回按钮
        click(mBinding.back, unit -> finish());
        //选择原因
        click(mBinding.selectReason, unit -> {
            //打开原因选择框
            ReportReasonDialog.newInstance(mBinding.selectReason.getText().toString()).setOnChangeListener(text -> mBinding.selectReason.setText(text)).show(getSupportFragmentManager());
        });
        //提交
        click(mBinding.submit, unit -> {
            // If the reason or the description is empty, submit does nothing and shows no message.
            if (StrUtils.isEmpty(mBinding.selectReason.getText().toString())) {
                return;
            }
            if (StrUtils.isEmpty(mBinding.describe.getText().toString())) {
                return;
            }
            // Posting on the submit button delays both the toast and finish() by 500 ms.
            mBinding.submit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortToast(mActivity, getString(R.string.rc_submit_successfully));
                    finish();
                }
            }, 500);
        });
        //输入框字符变化
        RxTextView.afterTextChangeEvents(mBinding.describe).subscribe(new Consumer<TextViewAfterTextChangeEvent>() {
            @Override
            public void accept(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) throws Throwable {
                // Runs after each edit; for example, 12 typed characters shows "12/500".
                mBinding.describeNumb.setText(String.format("%d/500", mBinding.describe.getText().length()));
            }
        });
    }
}
