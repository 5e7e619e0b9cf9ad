/*
 * Shows the buyer's account screen and keeps its header in step with login state. Each time the
 * fragment resumes, it asks the view model to reload buyer info. The observer then shows either
 * the sign-in prompt or the buyer's name and avatar, depending on whether that info is null. Click
 * handlers open the login, profile, inquiry, RFQ, favorites, followed-supplier, history, settings
 * and invite screens. The seller switch changes the account type before it routes away.
 */
package com.ellatia.buyer.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.lzh.nonview.router.Router;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.ui.mvvm.BaseFragment;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.buyer.databinding.BuyerFragmentMainMineBinding;
import com.ellatia.buyer.ui.activity.mine.BuyerProfileActivity;
import com.ellatia.buyer.ui.activity.mine.FollowSupplierActivity;
import com.ellatia.buyer.ui.activity.mine.FootprintActivity;
import com.ellatia.buyer.ui.activity.mine.MyFavoritesActivity;
import com.ellatia.buyer.ui.activity.mine.SettingsActivity;
import com.ellatia.buyer.view_model.MainMineViewModel;
import com.ellatia.common.entity.response.BuyerInfo;
import com.ellatia.common.enums.AccountType;
import com.ellatia.common.manager.AccountManager;
import com.ellatia.im.R;

public class MainMineFragment extends BaseFragment<BuyerFragmentMainMineBinding> {
    private MainMineViewModel mViewModel;

    @Override
    protected BuyerFragmentMainMineBinding initFragmentBinding(LayoutInflater inflater, ViewGroup container) {
        return BuyerFragmentMainMineBinding.inflate(inflater, container, false);
    }

    @Override
    protected void getExtras(Bundle bundle) {

    }

    @Override
    protected void initViews() {
        // onResume calls requestBuyerInfo on this field, so the view model must be assigned here
        // before the first resume reaches it.
        mViewModel = getFragmentScopeViewModel(MainMineViewModel.class);
        observerViewModel();
        addListeners();
    }

    private void observerViewModel() {
        // The observer is tied to the host activity's lifecycle, and a null BuyerInfo is treated
        // as the logged-out state.
        mViewModel.getBuyerInfo().observe(mActivity, new Observer<BuyerInfo>() {
            @Override
            public void onChanged(BuyerInfo buyerInfo) {
                if (buyerInfo == null) {
                    // Logged out means the sign-in entry shows, the name is hidden and the avatar
                    // goes back to the default portrait.
                    mBinding.signInOrRegister.setVisibility(View.VISIBLE);
                    mBinding.buyerName.setVisibility(View.GONE);
                    mBinding.buyerAvatar.setImageResource(R.drawable.rc_default_portrait);
                } else {
                    mBinding.signInOrRegister.setVisibility(View.GONE);
                    mBinding.buyerName.setVisibility(View.VISIBLE);
                    // First and last name are joined exactly as returned, with nothing inserted
                    // between them.
                    mBinding.buyerName.setText(buyerInfo.getFirstName() + buyerInfo.getLastName());

                    // The photo is loaded only when its URL is non-empty, and the default portrait
                    // serves as both the placeholder and the error image.
                    if (StrUtils.isNotEmpty(buyerInfo.getPhoto())) {
                        ImageHelper.loadImage(mActivity, buyerInfo.getPhoto(), mBinding.buyerAvatar, R.drawable.rc_default_portrait, R.drawable.rc_default_portrait);
                    }
                }
            }
        });
    }

    private void addListeners() {
        click(mBinding.switchToSeller, unit -> {
            // The account type is switched first, then the seller main route opens and this
            // activity finishes, so Back does not return to the buyer screen.
            AccountManager.getInstance().changeAccountType(AccountType.SUPPLIER);
            Router.create("adnur://seller/MainActivity").open(mActivity);
            mActivity.finish();
        });

        click(mBinding.signInOrRegister, unit -> {
            Router.create("adnur://AccountLogin").open(mActivity);
        });

        click(mBinding.buyerName, unit -> {
            BuyerProfileActivity.startActivity(mActivity);
        });

        click(mBinding.myInquiries, unit -> {
            Router.create("adnur://BuyerMyInquiry").open(mActivity);
        });

        click(mBinding.myRfq, unit -> {
            Router.create("adnur://BuyerMyRfq").open(mActivity);
        });

        click(mBinding.myFavorites, unit -> {
            MyFavoritesActivity.startActivity(mActivity);
        });

        click(mBinding.myFollowSuppliers, unit -> {
            FollowSupplierActivity.startActivity(mActivity);
        });

        click(mBinding.browsingHistory, unit -> {
            FootprintActivity.startActivity(mActivity);
        });

        click(mBinding.mySettings, unit -> {
            SettingsActivity.startActivity(mActivity);
        });

        // The top settings icon and the settings list entry open the same screen.
        click(mBinding.topSetting, unit -> {
            SettingsActivity.startActivity(mActivity);
        });
        click(mBinding.inviteFriends, unit -> {
            // Invite friends needs a logged-in account; otherwise the user is routed to login
            // instead.
            if (AccountManager.getInstance().isLogin()) {
                Router.create("adnur://BuyerInviteFriends").open(mActivity);
            } else {
                Router.create("adnur://AccountLogin").open(mActivity);
            }
        });
    }

    @Override
    protected void doAction() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the header after returning from login or from
        // profile edits.
        mViewModel.requestBuyerInfo();
    }
}
