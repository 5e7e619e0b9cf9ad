/*
 * Shows the buyer's phone and email on the account security screen and sends taps to the phone,
 * email, password and delete-account flows. The screen is opened through start with a source type,
 * which getExtras reads back. doAction asks the presenter for user info, and the presenter's
 * showUserInfo callback stores the BuyerInfo that every click handler needs. Until that callback
 * gives a non-null BuyerInfo, onClick does nothing. Each route gets an AccountRequest parcel built
 * from the buyer's email, mobile number and country code, plus an int "type" extra that the code
 * marks as 0 for email and 1 for phone.
 */
package com.ellatia.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.lzh.nonview.router.Router;
import com.ellatia.account.R;
import com.ellatia.account.presenter.AccountSafeContract;
import com.ellatia.account.presenter.AccountSafePresenter;
import com.ellatia.base.ui.mvp.BaseActivity;
import com.ellatia.base.ui.statusbar.StatusBarUtil;
import com.ellatia.common.entity.response.BuyerInfo;
import com.ellatia.common.model.request.AccountRequest;

/**
 * Built on the MVP base: the layout id, the presenter factory and the assignViews,
 * registerListeners, getExtras and doAction hooks are all supplied here.
 */
public class AccountSafeActivity extends BaseActivity<AccountSafePresenter> implements AccountSafeContract.View, View.OnClickListener {

    public static final String TYPE_FROM_PURCHASER = "0";
    public static final String TYPE_FROM_STORE = "1";
    private static final String KEY_TYPE_FROM = "KEY_TYPE_FROM";

    /**
     * Callers pass TYPE_FROM_PURCHASER or TYPE_FROM_STORE, which is stored under KEY_TYPE_FROM and
     * read back in getExtras.
     */
    public static void start(Context from, String typeFrom) {
        Intent intent = new Intent(from, AccountSafeActivity.class);
        intent.putExtra(KEY_TYPE_FROM, typeFrom);
        from.startActivity(intent);
    }

    /**
     * Stays TYPE_FROM_PURCHASER when the launching intent carries no source type.
     */
    private String mCurrentType = TYPE_FROM_PURCHASER;

    private TextView mTvAccountPhone;
    private RelativeLayout mRlAccountPassword;
    private TextView mTvAccountPassword;
    private RelativeLayout rlAccountEmail;
    private TextView tvAccountEmail;
    private TextView tvLogoutAccount;
    private MaterialToolbar mtToobar;
    /**
     * Null until showUserInfo delivers data, and onClick returns early while it is null.
     */
    private BuyerInfo buyerInfo;
    /**
     * Created once in assignViews and filled only by the delete-account route, so it is not
     * rebuilt per tap the way the other routes' bundles are.
     */
    private Bundle bundle;
    /**
     * One request object reused for every tap; onClick rewrites all three fields first, so a route
     * never sees values left from an earlier BuyerInfo.
     */
    private AccountRequest accountRequest;

    @Override
    protected AccountSafePresenter initPresenter() {
        return new AccountSafePresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.account_activity_accountsafe;
    }

    @Override
    protected void assignViews() {
        StatusBarUtil.setStatusBarFontIconDark(mActivity, true);
        accountRequest = new AccountRequest();
        bundle = new Bundle();
        mTvAccountPhone = findViewById(R.id.tv_account_phone);
        mRlAccountPassword = findViewById(R.id.rl_account_password);
        mTvAccountPassword = findViewById(R.id.tv_account_password);
        rlAccountEmail = findViewById(R.id.rl_account_email);
        tvAccountEmail = findViewById(R.id.tv_account_email);
        tvLogoutAccount = findViewById(R.id.tv_delete_account);
        mtToobar = findViewById(R.id.mt_toobar);
    }

    @Override
    protected void registerListeners() {
        mRlAccountPassword.setOnClickListener(this);
        mTvAccountPhone.setOnClickListener(this);
        tvLogoutAccount.setOnClickListener(this);
        tvAccountEmail.setOnClickListener(this);
        mtToobar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void getExtras(Bundle bundle) {
        // Falls back to the purchaser type when the extra is missing.
        mCurrentType = bundle.getString(KEY_TYPE_FROM, TYPE_FROM_PURCHASER);
    }

    @Override
    protected void doAction() {
        mPresenter.getUserInfo();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        //如果数据没拿到本页面的点击事件不做操作
        if (buyerInfo == null) {
            return;
        }
        String email = buyerInfo.getEmail();
        String mobileNumber = buyerInfo.getMobileNumber();
        String countryCode = buyerInfo.getCountryCode();
        //填充账户请求信息，为空时置为空字符串
        if (!TextUtils.isEmpty(email)) {
            accountRequest.setEmail(email);
        } else {
            accountRequest.setEmail("");
        }
        if (!TextUtils.isEmpty(mobileNumber)) {
            accountRequest.setMobileNumber(mobileNumber);
        } else {
            accountRequest.setMobileNumber("");
        }
        if (!TextUtils.isEmpty(countryCode)) {
            accountRequest.setCountryCode(countryCode);
        } else {
            accountRequest.setCountryCode("");
        }
        // For phone and email, an empty value opens the "Tow" bind screen and a present value
        // opens the change screen, both with the same type and account extras.
        if (id == R.id.tv_account_phone) {
            if (buyerInfo != null) {
                //手机号未绑定，进入绑定手机号界面
                if (TextUtils.isEmpty(mobileNumber)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putParcelable("account", accountRequest);
                    Router.create("adnur://AccountChangePhoneOrEmainTowActivity").addExtras(bundle).open(mActivity);
                } else { // 手机号已绑定，进入修改手机号界面
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putParcelable("account", accountRequest);
                    Router.create("adnur://AccountChangePhoneOrEmainActivity").addExtras(bundle).open(mActivity);
                }
            }
        } else if (id == R.id.rl_account_password) {
            if (buyerInfo != null) {
                Bundle bundle = new Bundle();
                //有邮箱时用邮箱验证，否则用手机号验证
                if (!TextUtils.isEmpty(email)) {
                    bundle.putInt("type", 0);//邮箱
                } else {
                    bundle.putInt("type", 1);//手机号
                }
                bundle.putParcelable("account", accountRequest);
                Router.create("adnur://AccountChangePasswordActivity").addExtras(bundle).open(mActivity);
            }
        } else if (id == R.id.tv_account_email) {
            if (buyerInfo != null) {
                //邮箱未绑定，进入绑定邮箱界面
                if (TextUtils.isEmpty(buyerInfo.getEmail())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);//绑定邮箱
                    bundle.putParcelable("account", accountRequest);
                    Router.create("adnur://AccountChangePhoneOrEmainTowActivity").addExtras(bundle).open(mActivity);
                } else { // 邮箱已绑定，进入修改邮箱界面
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);//邮箱已绑定，修改邮箱
                    bundle.putParcelable("account", accountRequest);
                    Router.create("adnur://AccountChangePhoneOrEmainActivity").addExtras(bundle).open(mActivity);
                }
            }
        } else if (id == R.id.tv_delete_account) {

            // Besides the verification type, the delete screen also gets the buyer's photo and
            // name for display.
            if (buyerInfo != null) {
                //有邮箱时用邮箱验证，否则用手机号验证
                if (!TextUtils.isEmpty(email)) {
                    bundle.putInt("type", 0);//邮箱
                } else {
                    bundle.putInt("type", 1);//手机号
                }
                bundle.putString("headImage", buyerInfo.getPhoto());//头象
                bundle.putString("name", buyerInfo.getName());
                bundle.putParcelable("account", accountRequest);
                Router.create("adnur://AccountDeleteAccountActivity").addExtras(bundle).open(mActivity);
            }
        }
    }

    /**
     * Stores the argument even when it is null, which switches the click handlers back off; only
     * non-null data updates the labels. Example: country code "+1" and number "5551234" show as
     * "+1 5551234".
     */
    @Override
    public void showUserInfo(BuyerInfo buyerInfo) {
        this.buyerInfo = buyerInfo;
        if (buyerInfo == null) {
            return;
        }
        mTvAccountPhone.setText(this.buyerInfo.getCountryCode() + " " + this.buyerInfo.getMobileNumber());
        tvAccountEmail.setText(this.buyerInfo.getEmail());
    }

    @Override
    public void getSuccess(String Success) {

    }
}
