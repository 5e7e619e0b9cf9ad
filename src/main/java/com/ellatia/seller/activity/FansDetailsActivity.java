/*
 * Shows one visitor's profile: a header, recently viewed products, business types and sourcing
 * categories, each as a tag list that is hidden when it has nothing to show. getExtras has to run
 * before initViews, because it creates the view model and stores unionid, id and type "2", and
 * initViews then observes that view model's visitorInfo LiveData. doAction starts the request, and
 * each result the observer receives refills the three adapters and switches the sections on or
 * off. The chat button opens a conversation for the stored unionid.
 */
package com.ellatia.seller.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ellatia.base.ui.adapter.BaseAdapterHelper;
import com.ellatia.base.ui.adapter.QuickAdapter;
import com.ellatia.base.ui.mvvm.BaseActivity;
import com.ellatia.base.ui.statusbar.StatusBarUtil;
import com.ellatia.common.model.Visitor;
import com.ellatia.common.model.VisitorDetailsViewModel;
import com.ellatia.common.model.VisitorInfo;
import com.ellatia.common.ui.widgets.FlowTagLayout;
import com.ellatia.im.RIMManager;
import com.ellatia.seller.R;
import com.ellatia.seller.databinding.SellerActivityVisitorDetailsBinding;

import java.util.ArrayList;
import java.util.List;

public class FansDetailsActivity extends BaseActivity<SellerActivityVisitorDetailsBinding> {


    /**
     * Activity-scoped view model; it holds the request keys set in getExtras and publishes the
     * loaded VisitorInfo.
     */
    private VisitorDetailsViewModel mViewModel;
    /**
     * Tags for recently viewed products, bound to fiRecentlyLookingFor.
     */
    private QuickAdapter<String> mAdapter;
    /**
     * Tags for sourcing categories, bound to fiSourcingCategory.
     */
    private QuickAdapter<String> mAdapter1;
    /**
     * Tags for business types, bound to fiBusinessType; its items are codes, not display text.
     */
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

        // Shows each category name as the raw text from the comma-separated cates field.
        mAdapter1 = new QuickAdapter<String>(this, R.layout.seller_item_label1) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(android.R.id.text1, item);
            }
        };

        // Turns business type codes "1" to "8" into localized labels through string resources.
        mAdapter2 = new QuickAdapter<String>(this, R.layout.seller_item_label1) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                // Any code outside "1" to "8" keeps this empty string, so it shows as a blank tag.
                // For example, "9" in a list of several codes gets no label.
                String text = "";
                if (item.equals("1")) {
                    text = getResources().getString(R.string.seller_retailer);
                } else if (item.equals("2")) {
                    text = getResources().getString(R.string.seller_wholesaler_distributor);
                } else if (item.equals("3")) {
                    text = getResources().getString(R.string.seller_trading_company);
                } else if (item.equals("4")) {
                    text = getResources().getString(R.string.seller_manufacturer_factory);
                } else if (item.equals("5")) {
                    text = getResources().getString(R.string.seller_government_association);
                } else if (item.equals("6")) {
                    text = getResources().getString(R.string.seller_buying_office);
                } else if (item.equals("7")) {
                    text = getResources().getString(R.string.seller_online_store);
                } else if (item.equals("8")) {
                    text = getResources().getString(R.string.seller_Individual);
                }
                helper.setText(android.R.id.text1, text);
            }
        };
        // Runs for each VisitorInfo the view model publishes and rebuilds all three sections from
        // it.
        mViewModel.visitorInfoMutableLiveData.observe(this, new Observer<VisitorInfo>() {
            @Override
            public void onChanged(VisitorInfo visitorInfo) {
                mBinding.vvVisitorInfo.setType(1);
                mBinding.vvVisitorInfo.setVisitor(new Visitor(visitorInfo.getNickname(), visitorInfo.getAddress(),
                        visitorInfo.getIconUrl(), visitorInfo.getTime()));
                // The product section is shown only for a non-empty list. replaceAll swaps the
                // whole list, so tags from an earlier result do not stay behind.
                if (visitorInfo != null && visitorInfo.getLastProducts() != null && visitorInfo.getLastProducts().size() > 0) {
                    mAdapter.replaceAll(visitorInfo.getLastProducts());
                    mBinding.llRecentlyLookingFor.setVisibility(View.VISIBLE);
                } else {
                    mBinding.llRecentlyLookingFor.setVisibility(View.GONE);
                }
                // TextUtils.isEmpty already rejects both null and "", so the equals check adds
                // nothing. Either case hides the section.
                if (!TextUtils.isEmpty(visitorInfo.getBusiness()) && !visitorInfo.getBusiness().equals("")) {
                    try {
                        String business = visitorInfo.getBusiness();
                        // Splits the comma-separated codes, so "2,5" gives ["2","5"]. String.split
                        // drops trailing empty strings, so an input of only "," gives an empty
                        // array and reaches the hide branch below.
                        String[] split = business.split(",");
                        List<String> businesslist = new ArrayList<>(split.length);
                        for (String string : split) {
                            businesslist.add(string);
                        }
                        if (businesslist.size() > 0) {
                            // Only a single entry is checked against the known codes. With two or
                            // more entries all of them are shown, and unknown codes render blank.
                            if (businesslist.size() == 1) {
                                // a single entry is shown only if it is a known business type code
                                boolean contains = (businesslist.get(0).equals("1") ||
                                        businesslist.get(0).equals("2") ||
                                        businesslist.get(0).equals("3") ||
                                        businesslist.get(0).equals("4") ||
                                        businesslist.get(0).equals("5") ||
                                        businesslist.get(0).equals("6") ||
                                        businesslist.get(0).equals("7") ||
                                        businesslist.get(0).equals("8"));
                                if (contains) {
                                    mAdapter2.replaceAll(businesslist);
                                    mBinding.llBusinessType.setVisibility(View.VISIBLE);
                                } else {
                                    mBinding.llBusinessType.setVisibility(View.GONE);
                                }
                            } else {
                                mAdapter2.replaceAll(businesslist);
                                mBinding.llBusinessType.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mBinding.llBusinessType.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    mBinding.llBusinessType.setVisibility(View.GONE);
                }
                // Same flow as business types but without code checks: "Shoes,Bags" becomes two
                // tags shown as written.
                if (!TextUtils.isEmpty(visitorInfo.getCates()) && !visitorInfo.getCates().equals("")) {
                    try {
                        String cateNames = visitorInfo.getCates();
                        String[] split = cateNames.split(",");
                        List<String> cateNames2 = new ArrayList<>(split.length);
                        for (String string : split) {
                            cateNames2.add(string);
                        }
                        if (cateNames2.size() > 0) {
                            mAdapter1.replaceAll(cateNames2);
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
            }
        });
        // The adapters are attached after the observer is registered. That works because the
        // observer only calls replaceAll on the adapter objects, which exist by now.
        mBinding.fiBusinessType.setAdapter(mAdapter2);
        mBinding.fiBusinessType.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        mBinding.fiRecentlyLookingFor.setAdapter(mAdapter);
        mBinding.fiRecentlyLookingFor.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        mBinding.fiSourcingCategory.setAdapter(mAdapter1);
        mBinding.fiSourcingCategory.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        mBinding.fiBusinessType.setOnItemClickListener(new FlowTagLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });

        mBinding.toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Reads unionid at click time, so it uses the value getExtras stored.
        click(mBinding.tvSellerOnlineCommunication, unit -> RIMManager.get().gotoChat(mActivity, mViewModel.unionid.getValue(), "1"));
    }


    @Override
    protected void doAction() {
        // Starts the load. The result arrives through visitorInfoMutableLiveData, not as a return
        // value.
        mViewModel.requestVisitorInfo();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void getExtras(Bundle bundle) {
        // mViewModel is first assigned here, so this must happen before initViews dereferences it.
        mViewModel = getActivityScopeViewModel(VisitorDetailsViewModel.class);
        String unionid = bundle.getString("unionid");
        String id = bundle.getString("id");
        mViewModel.unionid.setValue(unionid);
        mViewModel.id.setValue(id);
        // Fixed request type, sent along with unionid and id.
        mViewModel.type.setValue("2");
    }
}
