/*
 * Shows the user's invite code, the number of invited friends and a list of invitations, all taken
 * from the single InviteFriendsResponse held by InviteFriendsViewModel. doAction asks the view
 * model to load it, and the observer redraws the screen from each non-null value. The copy and
 * invite buttons read the same cached value back with getValue and do nothing while it is still
 * null.
 */
package com.ellatia.buyer.ui.activity.mine;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ellatia.base.ui.mvvm.BaseActivity;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.buyer.R;
import com.ellatia.buyer.databinding.BuyerActivityInviteFriendsBinding;
import com.ellatia.buyer.ui.adapter.MyInvitationAdapter;
import com.ellatia.buyer.view_model.InviteFriendsViewModel;
import com.ellatia.common.entity.response.InviteFriendsResponse;
import com.ellatia.common.utils.ToastUtils;

import java.util.List;

public class InviteFriendsActivity extends BaseActivity<BuyerActivityInviteFriendsBinding> {

    private MyInvitationAdapter mAdapter;
    private InviteFriendsViewModel mViewModel;

    @Override
    protected void getExtras(Bundle bundle) {
    }

    @Override
    protected BuyerActivityInviteFriendsBinding initActivityBinding() {
        return BuyerActivityInviteFriendsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        mViewModel = getActivityScopeViewModel(InviteFriendsViewModel.class);
        observerViewModel();
        mBinding.rlInvitations.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mAdapter = new MyInvitationAdapter(mActivity);
        mBinding.rlInvitations.setAdapter(mAdapter);
        addListeners();
    }

    private void observerViewModel() {
        mViewModel.getInviteFriends().observe(this, new Observer<InviteFriendsResponse>() {
            @Override
            public void onChanged(InviteFriendsResponse inviteFriendsResponse) {
                if (inviteFriendsResponse != null) {
                    mBinding.inviteCode.setText(inviteFriendsResponse.getInviteCode());
                    // The count arrives as a string. An empty value or exactly "0" shows the plain
                    // title and the empty-state view instead of the list. Any other value is
                    // appended, so a count of "3" gives the title followed by " (3) ".
                    if (StrUtils.isEmpty(inviteFriendsResponse.getInviteCount()) || StrUtils.equals("0", inviteFriendsResponse.getInviteCount())) {
                        mBinding.myInvitationCount.setText(getString(R.string.buyer_my_invitation));
                        mBinding.statusEmpty.setVisibility(View.VISIBLE);
                        mBinding.rlInvitations.setVisibility(View.GONE);
                    } else {
                        mBinding.myInvitationCount.setText(getString(R.string.buyer_my_invitation) + " (" + inviteFriendsResponse.getInviteCount() + ") ");
                        mBinding.statusEmpty.setVisibility(View.GONE);
                        mBinding.rlInvitations.setVisibility(View.VISIBLE);
                    }
                    // The adapter is refreshed in both branches, so it holds the latest list even
                    // while it is hidden behind the empty state.
                    List<InviteFriendsResponse.InviteInfo> inviteInfoList = inviteFriendsResponse.getInviteInfoList();
                    mAdapter.replaceAll(inviteInfoList);
                }
            }
        });
    }

    private void addListeners() {
        click(mBinding.back, unit -> finish());
        // Copies the invite content, not the code shown on screen, and toasts only when copyStr
        // reports success; before any response has loaded, the short-circuit skips the copy.
        click(mBinding.tvCopy, unit -> {
            if (mViewModel.getInviteFriends().getValue() != null &&
                    StrUtils.copyStr(mActivity, mViewModel.getInviteFriends().getValue().getInviteContent())) {
                ToastUtils.showShortToast(mActivity, getString(com.ellatia.common.R.string.common_copy_success));
            }
        });
        // Code, name and icon become the code, nick and avatar extras of the poster screen.
        click(mBinding.nowInvite, unit -> {
            if (mViewModel.getInviteFriends().getValue() != null) {
                InviteFriendsResponse inviteFriendsResponse = mViewModel.getInviteFriends().getValue();
                InvitePosterActivity.start(mActivity, inviteFriendsResponse.getInviteCode(), inviteFriendsResponse.getName(), inviteFriendsResponse.getIcon());
            }
        });
    }

    @Override
    protected void doAction() {
        // The one load this screen makes; no listener here requests the data again.
        mViewModel.initInviteFriends();
    }

    @Override
    protected int setStatusBarType() {
        return 2;
    }
}
