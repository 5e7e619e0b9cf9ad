/*
 * Subscribes to openScreen in initViews and starts the SEO config and open screen requests in
 * doAction. Only a non-null openScreen value moves on, through goOn, which opens the buyer home at
 * once for a returning user or waits for the notice's agree. openMain then finishes this screen.
 */
package com.ellatia.annu.ui.activity;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.ellatia.annu.databinding.AppActivityWelcomeBinding;
import com.ellatia.annu.ui.dialog.UserNoticeDialog;
import com.ellatia.annu.view_model.WelcomeViewModel;
import com.ellatia.base.feature.router.RouterKey;
import com.ellatia.base.feature.router.RouterManager;
import com.ellatia.base.manager.MMKVManager;
import com.ellatia.base.ui.mvvm.BaseActivity;
import com.ellatia.common.entity.response.OpenScreen;

/**
 * 启动页: waits for the open screen request, shows the user notice on a first install, then opens
 * the buyer main screen.
 */
public class WelcomeActivity extends BaseActivity<AppActivityWelcomeBinding> {
    private WelcomeViewModel mViewModel;

    @Override
    protected void getExtras(Bundle bundle) {
    }

    @Override
    protected AppActivityWelcomeBinding initActivityBinding() {
        return AppActivityWelcomeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        // mViewModel must be set here, because doAction and the observer below both use it.
        mViewModel = getActivityScopeViewModel(WelcomeViewModel.class);
        // The initial null means the request is still running; any non-null value ends it.
        mViewModel.openScreen.observe(mActivity, new Observer<OpenScreen>() {
            @Override
            public void onChanged(OpenScreen openScreen) {
                // A null value leaves the screen waiting. Only openScreen moves it on; the result
                // of the SEO config request is never waited for.
                if (openScreen != null) {
                    goOn();
                }
            }
        });
    }

    @Override
    protected void doAction() {
        // Both requests are started together, and neither waits for the other.
        mViewModel.requestSeoConfig();
        mViewModel.requestOpenScreen();
    }

    private void goOn() {
        // Set by the notice's Agree.
        if (MMKVManager.getBoolean("not_first_install")) {
            openMain();
            return;
        }
        UserNoticeDialog dialog = new UserNoticeDialog(mActivity);
        // Only agree is handled here; this screen stays open until the user agrees.
        dialog.setOnActionListener(new UserNoticeDialog.OnActionListener() {
            @Override
            public void onAgree() {
                openMain();
            }
        });
        dialog.show();
    }

    private void openMain() {
        RouterManager.open(mActivity, RouterKey.BUYER_HOME);
        // finishing takes the welcome screen off the back stack, so Back from the home screen does
        // not lead here.
        finish();
    }
}
