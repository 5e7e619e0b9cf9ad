/*
 * Shows a seller's shop-information menu with four rows, and each row opens its own editing screen
 * through the router. An activity-scoped SellerHomeModel supplies the shop data. Its LiveData is
 * observed here, and a new request is made on every resume, so the completion hints refresh when
 * the user comes back from an editing screen. Each row's hint depends on one boolean flag in the
 * shop data's finish tag.
 */
package com.ellatia.seller.activity;

import android.os.Bundle;
import android.view.View;

import com.lzh.nonview.router.Router;
import com.ellatia.base.ui.mvvm.BaseActivity;
import com.ellatia.base.ui.statusbar.StatusBarUtil;
import com.ellatia.common.model.SellerHomeModel;
import com.ellatia.seller.R;
import com.ellatia.seller.databinding.SellerActivityShopInformationBinding;

public class ShopInformationActivity extends BaseActivity<SellerActivityShopInformationBinding> {

    /**
     * This field is public and is set in initViews. onResume calls requestShopData on it, so
     * initViews must run before the first resume or that call hits a null model.
     */
    public SellerHomeModel model;

    @Override
    protected void getExtras(Bundle bundle) {

    }

    @Override
    protected void doAction() {

    }

    @Override
    protected SellerActivityShopInformationBinding initActivityBinding() {
        return SellerActivityShopInformationBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setStatusBarFontIconDark(mActivity,true);
        model = getActivityScopeViewModel(SellerHomeModel.class);

        // Each row only opens its target route string and passes no extras to the opened screen.
        click(mBinding.trSellerStoreInformation,unit -> {
            Router.create("adnur://seller/StoreDataActivity").open(mActivity);
        });

        click(mBinding.trStoredataMessage,unit -> {

            Router.create("adnur://seller/StoreDataMessageActivity").open(mActivity);

        });

        click(mBinding.trContactInformation,unit -> {
            Router.create("adnur://seller/EnStoreDataContactActivity").open(mActivity);
        });

        click(mBinding.trQualificationCertificate,unit -> {

            Router.create("adnur://seller/IndustrialSubjectQualificationActivity").open(mActivity);

        });

        // Tapping the toolbar's navigation icon finishes this activity instead of navigating up to
        // a parent screen.
        mBinding.mtToobar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // Show a "please fill in" hint on every section that is not yet complete
        model.getShopData().observe(this, data -> {

            // Hints are set for incomplete sections and cleared for completed ones, so a section
            // completed while this screen stays alive loses its "please fill in" hint on refresh.
            if (data != null && data.getShopInfoFinishTag() != null) {

                // For example, if the four flags are false, true, true and false, only the
                // store-information and qualification rows show the hint.
                if (!data.getShopInfoFinishTag().getS()){
                    mBinding.tvSellerStoreInformation.setHint(mActivity.getResources().getString(R.string.seller_please_fill_in));
                } else {
                    mBinding.tvSellerStoreInformation.setHint(null);
                }
                if (!data.getShopInfoFinishTag().getM()){
                    mBinding.tvStoredataMessage.setHint(mActivity.getResources().getString(R.string.seller_please_fill_in));
                } else {
                    mBinding.tvStoredataMessage.setHint(null);
                }
                if (!data.getShopInfoFinishTag().getC()){
                    mBinding.tvContactInformation.setHint(mActivity.getResources().getString(R.string.seller_please_fill_in));
                } else {
                    mBinding.tvContactInformation.setHint(null);
                }
                if (!data.getShopInfoFinishTag().getQ()){
                    mBinding.tvQualificationCertificate.setHint(mActivity.getResources().getString(R.string.seller_please_fill_in));
                } else {
                    mBinding.tvQualificationCertificate.setHint(null);
                }

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // The request runs on every resume, not only the first. Returning from any editing screen
        // fetches fresh data, and the observer above then reapplies the hints.
        model.requestShopData();

    }
}
