/*
 * Shows one visitor's profile: a header with name, address, avatar and time, and three tag
 * sections for recently viewed products, sourcing categories and business types. getExtras obtains
 * the activity-scoped view model and seeds it with unionid, id and type "1" from the bundle.
 * doAction asks the view model to load the visitor, and the observer set up in initViews fills the
 * header and tag adapters and hides each section that has nothing to show. initViews uses
 * mViewModel, so it depends on getExtras having run first. The chat button opens a conversation
 * with the visitor's unionid.
 */
package com.ellatia.seller.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ellatia.base.ui.adapter.BaseAdapterHelper;
import com.ellatia.base.ui.adapter.QuickAdapter;
import com.ellatia.base.ui.mvvm.BaseActivity;
import com.ellatia.base.ui.statusbar.StatusBarUtil;
import com.ellatia.common.model.Visitor;
import com.ellatia.common.model.VisitorDetailsViewModel;
import com.ellatia.common.ui.widgets.FlowTagLayout;
import com.ellatia.im.RIMManager;
import com.ellatia.seller.R;
import com.ellatia.seller.databinding.SellerActivityVisitorDetailsBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * class introduction:访客页面
 */
public class VisitorDetailsActivity extends BaseActivity<SellerActivityVisitorDetailsBinding> {

    /**
     * Holds unionid, id and type set from the extras, plus the LiveData that carries the loaded
     * visitor.
     */
    private VisitorDetailsViewModel mViewModel;
    /**
     * Tag adapters: mAdapter for recently viewed products, mAdapter1 for sourcing categories and
     * mAdapter2 for business type codes.
     */
    private QuickAdapter<String> mAdapter;
    private QuickAdapter<String> mAdapter1;
    private QuickAdapter<String> mAdapter2;

    @Override
    protected SellerActivityVisitorDetailsBinding initActivityBinding() {
        return SellerActivityVisitorDetailsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setStatusBarFontIconDark(mActivity, true);
        mAdapter = new QuickAdapter<String>(this, R.layout.seller_item_label1) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(android.R.id.text1, item);
            }
        };
        mAdapter1 = new QuickAdapter<String>(this, R.layout.seller_item_label1) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(android.R.id.text1, item);
            }
        };
        mAdapter2 = new QuickAdapter<String>(this, R.layout.seller_item_label1) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                // Business types arrive as codes; 1 to 8 each map to a string resource, for
                // example 3 to the trading company label, and any other code gives an empty tag.
                helper.setText(android.R.id.text1, item.equals("1") ? getResources().getString(R.string.seller_retailer) : item.equals("2") ? getResources().getString(R.string.seller_wholesaler_distributor) : item.equals("3") ? getResources().getString(R.string.seller_trading_company) : item.equals("4") ? getResources().getString(R.string.seller_manufacturer_factory) : item.equals("5") ? getResources().getString(R.string.seller_government_association) : item.equals("6") ? getResources().getString(R.string.seller_buying_office) : item.equals("7") ? getResources().getString(R.string.seller_online_store) : item.equals("8") ? getResources().getString(R.string.seller_Individual) : "");
            }
        };

        // Each emission's tags replace those shown before (replaceAll), so data sent again is not
        // doubled.
        mViewModel.visitorInfoMutableLiveData.observe(this, visitorInfo -> {
            // A null emission leaves the screen as it was.
            if (visitorInfo == null) return;
            mBinding.vvVisitorInfo.setType(1);
            mBinding.vvVisitorInfo.setVisitor(new Visitor(visitorInfo.getNickname(), visitorInfo.getAddress(), visitorInfo.getIconUrl(), visitorInfo.getTime()));
//            户名称和地址，访客时间，访客头像。
            if (visitorInfo != null && visitorInfo.getLastProducts() != null && visitorInfo.getLastProducts().size() > 0) {
                mAdapter.replaceAll(visitorInfo.getLastProducts());
                mBinding.llRecentlyLookingFor.setVisibility(View.VISIBLE);
            } else {
                mBinding.llRecentlyLookingFor.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(visitorInfo.getBusiness()) && !visitorInfo.getBusiness().equals("")) {
                try {
                    // The business string is comma-separated, so 2,5 gives two tags. A lone item
                    // is shown only when it is one of the codes 1 to 8, while two or more are
                    // shown without that check. Since split drops trailing empty strings, an input
                    // of just a comma yields no items and hides the section.
                    String[] strings = visitorInfo.getBusiness().split(",");
                    List<String> res = new ArrayList<>(strings.length);
                    for (String s : strings) {
                        res.add(s);
                    }
                    if (res.size() > 0) {
                        if (res.size() == 1) {
                            String type = res.get(0);
                            if (type.equals("1") || type.equals("2") || type.equals("3") || type.equals("4") || type.equals("5") || type.equals("6") || type.equals("7") || type.equals("8")) {
                                mAdapter2.replaceAll(res);
                                mBinding.llBusinessType.setVisibility(View.VISIBLE);
                            } else {
                                mBinding.llBusinessType.setVisibility(View.GONE);
                            }
                        } else {
                            mAdapter2.replaceAll(res);
                            mBinding.llBusinessType.setVisibility(View.VISIBLE);
                        }

                    } else {
                        mBinding.llBusinessType.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // When an exception is caught, the section keeps the visibility it had before.
                    e.printStackTrace();
                }

            } else {
                mBinding.llBusinessType.setVisibility(View.GONE);
            }


            if (!TextUtils.isEmpty(visitorInfo.getCates()) && !visitorInfo.getCates().equals("")) {
                try {
                    // Categories are split on commas and shown as given, with no code lookup; a
                    // string of only commas gives no items and hides the section.
                    String[] strings = visitorInfo.getCates().split(",");
                    List<String> res = new ArrayList<>(strings.length);
                    for (String s : strings) {
                        res.add(s);
                    }
                    if (res.size() > 0) {
                        mAdapter1.replaceAll(res);
                        mBinding.llSourcingCategory.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.llSourcingCategory.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                mBinding.llSourcingCategory.setVisibility(View.GONE);
            }

        });

        // Each FlowTagLayout gets its adapter and multi-check mode.
        mBinding.fiBusinessType.setAdapter(mAdapter2);
        mBinding.fiBusinessType.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        mBinding.fiRecentlyLookingFor.setAdapter(mAdapter);
        mBinding.fiRecentlyLookingFor.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        mBinding.fiSourcingCategory.setAdapter(mAdapter1);
        mBinding.fiSourcingCategory.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        mBinding.fiBusinessType.setOnItemClickListener(new FlowTagLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //标签的点击事件
            }
        });

        mBinding.toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        click(mBinding.tvSellerOnlineCommunication, unit -> {
            // The chat target is read from unionid at tap time, so it is the value stored in
            // getExtras.
            RIMManager.get().gotoChat(mActivity, mViewModel.unionid.getValue(), "1");
        });
    }

    @Override
    protected void doAction() {
        // The result comes back through visitorInfoMutableLiveData, not as a return value.
        mViewModel.requestVisitorInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void getExtras(Bundle bundle) {

        // The view model is created here so the extras can be stored into it at once.
        mViewModel = getActivityScopeViewModel(VisitorDetailsViewModel.class);
        String unionid = bundle.getString("unionid");
        String id = bundle.getString("id");
        mViewModel.unionid.setValue(unionid);
        mViewModel.id.setValue(id);
        // type is always set to "1" here, whatever the extras hold.
        mViewModel.type.setValue("1");
    }
}
