/*
 * Lets a seller choose how a product is priced (tiered steps, a low/high interval, or price on
 * discussion), fills the form from the launching Intent, checks the input on confirm, and posts a
 * ProductPriceEvent on the "Product_Price" LiveDataBus channel before finishing. start() packs
 * five strings as extras; getExtras reads them back, parses the grads string with
 * formatPriceGrads, picks the starting mode and calls setPriceType to show the matching views.
 * mCurrentPriceType is shared state: getExtras and the popup's item clicks set it, and checkPrice
 * and onActivityResult read it to choose their branch. getExtras writes into views found in
 * assignViews, so it needs those lookups done first.
 */
package com.ellatia.seller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.hjq.language.MultiLanguages;
import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent;
import com.ellatia.base.feature.bus.LiveDataBus;
import com.ellatia.base.ui.mvp.BaseActivity;
import com.ellatia.base.ui.mvp.BasePresenter;
import com.ellatia.base.ui.statusbar.StatusBarUtil;
import com.ellatia.base.utils.ToastUtils;
import com.ellatia.common.manager.AccountManager;
import com.ellatia.common.model.ProductPrice;
import com.ellatia.common.model.ProductPriceEvent;
import com.ellatia.seller.R;
import com.ellatia.seller.widgets.EnProductPriceView;
import com.ellatia.seller.widgets.SettingPricePopWin;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Builds on BaseActivity hooks; initPresenter returns null, so all logic lives here.
 */
public class EnProductPriceActivity extends BaseActivity {

    /**
     * The popup's onItemClick passes its select value straight to setPriceType, where it is
     * compared against these three codes.
     */
    private static final int PRICE_TYPE_SET = 0;//设置阶梯价格
    private static final int PRICE_TYPE_INTERVAL_PRICE = 1;//设置区间价格
    private static final int PRICE_TYPE_DISCUSS = 2;//面谈价格


    /**
     * Extra keys shared by start(), which writes them, and getExtras, which reads them back.
     */
    private static final String KEY_UNIT_ID = "UNIT_ID";
    private static final String KEY_PRICE_UNIT = "PRICE_UNIT";
    private static final String KEY_PRICE_GRADS = "PRICE_GRADS";
    private static final String KEY_WEIGHT_UNIT = "WEIGHT_UNIT";
    private static final String KEY_PRICE_TYPE = "PRICE_TYPE";

    /**
     * Taken from the Intent in getExtras: "0" means the grads hold tiered or discussion prices,
     * any other value means an interval.
     */
    private String priceType = "0";

    private MaterialToolbar toolBar;
    private TextView tvUnit;


    private RelativeLayout rgProductAddType;
    private EnProductPriceView mProductPriceView;
    private TextView mTvProductPriceUnit;
    private TextView mIvConfirm;
    private LinearLayout llTheHighestPrice;
    private TextView tvTips;
    private TextView tvMinimumPrice;
    private TextView tvHighestPrice;
    private TextView tvIntervalPriceUnit;
    private EditText edMinimumPrice;
    private EditText edTheHighestPrice;
    private RelativeLayout rlMinimumOrderQuantity;
    private EditText edMinimumOrderQuantity;
    private TextView tvSellerSelectPriceMethod;
    /**
     * Overwritten in getExtras and again when a unit is picked in onActivityResult; every branch
     * of checkPrice stops with a toast while mUnitId is empty.
     */
    private String mUnitId = "";
    private String mPriceUnit = "";
    private String mPriceGrads = "";
    private String mWeightUnit = "";
    private SettingPricePopWin settingPricePopWin;

    /**
     * Chooses the branch in checkPrice and whether onActivityResult shows the step view's unit or
     * price part.
     */
    private int mCurrentPriceType = PRICE_TYPE_SET;

    /**
     * All five values travel as String extras; priceGrads uses the "count,price" pairs joined by
     * ":" that formatPriceGrads parses.
     */
    public static void start(Context context, String unitId, String priceUnit, String priceGrads, String weightUnit, String priceType) {
        Intent intent = new Intent(context, EnProductPriceActivity.class);
        intent.putExtra(KEY_UNIT_ID, unitId);
        intent.putExtra(KEY_PRICE_UNIT, priceUnit);
        intent.putExtra(KEY_PRICE_GRADS, priceGrads);
        intent.putExtra(KEY_WEIGHT_UNIT, weightUnit);
        intent.putExtra(KEY_PRICE_TYPE, priceType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.seller_activity_en_product_price;
    }

    /**
     * onActivityResult handles only this request code and expects "choiceId" and "choiceUnit"
     * string extras in the result.
     */
    public static final int REQUEST_CHOICE_UNIT = 0x03f4;//选择单位

    /**
     * The popup is null until assignViews creates it; dismissing an open popup first means a tap
     * while it is showing closes it and shows it again under the toolbar.
     */
    public void setPrice() {
        if (settingPricePopWin != null) {
            if (settingPricePopWin.isShowing()) {
                settingPricePopWin.dismiss();
            }
            settingPricePopWin.showAsDropDown(toolBar);
        }
    }

    /**
     * Hiding the highest-price row first means only the interval branch brings it back; a type
     * matching none of the three codes only hides that row and leaves mCurrentPriceType unchanged.
     */
    public void setPriceType(int type) {
        //阶梯价格  区间价格   面议（显示数量）
        llTheHighestPrice.setVisibility(View.GONE);
        if (type == PRICE_TYPE_SET) {
            mCurrentPriceType = PRICE_TYPE_SET;
            // Tiered mode is the only one that hides the tips and minimum-quantity rows and shows
            // the step view's price part.
            mProductPriceView.showUnitOrPrice(true);
            tvTips.setVisibility(View.GONE);
            rlMinimumOrderQuantity.setVisibility(View.GONE);
            tvSellerSelectPriceMethod.setText(mActivity.getResources().getString(R.string.seller_product_add_tiered_pricing));
        } else if (type == PRICE_TYPE_INTERVAL_PRICE) {
            mCurrentPriceType = PRICE_TYPE_INTERVAL_PRICE;
            llTheHighestPrice.setVisibility(View.VISIBLE);
            tvTips.setText(mActivity.getResources().getString(R.string.seller_if_there_is_no_price_range));
            tvTips.setVisibility(View.VISIBLE);
            rlMinimumOrderQuantity.setVisibility(View.VISIBLE);
            mProductPriceView.showUnitOrPrice(false);
            tvSellerSelectPriceMethod.setText(mActivity.getResources().getString(R.string.seller_product_add_interval_price));

        } else if (type == PRICE_TYPE_DISCUSS) {
            mCurrentPriceType = PRICE_TYPE_DISCUSS;
            tvTips.setVisibility(View.VISIBLE);
            rlMinimumOrderQuantity.setVisibility(View.VISIBLE);
            // Discussion mode keeps the tips row visible but blank while showing the
            // minimum-quantity field.
            tvTips.setText("");
            mProductPriceView.showUnitOrPrice(false);
            tvSellerSelectPriceMethod.setText(mActivity.getResources().getString(R.string.seller_product_add_price_discuss));
        }
    }
    Locale locale;
    @Override
    protected void assignViews() {
        locale = MultiLanguages.getAppLanguage(mActivity);
        StatusBarUtil.setStatusBarFontIconDark(mActivity, true);
        mIvConfirm = findViewById(R.id.iv_confirm);
        settingPricePopWin = new SettingPricePopWin(mActivity);
        settingPricePopWin.setOnItemClickListener(new SettingPricePopWin.OnItemClickListener() {
            @Override
            public void onItemClick(int select) {
                setPriceType(select);
            }
        });
        // initView finds tvMinimumPrice and tvHighestPrice, which the currency block below writes
        // to, so it has to run before that block.
        initView();
        toolBar = findViewById(R.id.tool_bar);
        llTheHighestPrice = findViewById(R.id.ll_the_highest_price);
        rgProductAddType = findViewById(R.id.rg_product_add_type);
        mProductPriceView = findViewById(R.id.product_price_view);
        mTvProductPriceUnit = findViewById(R.id.tv_product_price_unit);
        tvTips = findViewById(R.id.tv_tips);
        edMinimumPrice = findViewById(R.id.ed_minimum_price);
        edTheHighestPrice = findViewById(R.id.ed_the_highest_price);
        rlMinimumOrderQuantity = findViewById(R.id.rl_minimum_order_quantity);
        edMinimumOrderQuantity = findViewById(R.id.ed_minimum_order_quantity);
        tvSellerSelectPriceMethod = findViewById(R.id.tv_seller_select_price_method);
        mProductPriceView.setVisibility(View.VISIBLE);
        tvUnit = findViewById(R.id.tv_unit);
        llTheHighestPrice.setVisibility(View.GONE);
        tvTips.setVisibility(View.GONE);
        rlMinimumOrderQuantity.setVisibility(View.GONE);
        // For USD, RUB and CNY both price prefixes get the matching symbol; any other currency
        // leaves the prefixes as the layout set them.
        if (AccountManager.getInstance().getCurrency().equals("USD")) {
            tvMinimumPrice.setText("$");
            tvHighestPrice.setText("$");

        } else if (AccountManager.getInstance().getCurrency().equals("RUB")) {
            tvMinimumPrice.setText("₽");
            tvHighestPrice.setText("₽");

        } else if (AccountManager.getInstance().getCurrency().equals("CNY")) {
            tvMinimumPrice.setText("¥");
            tvHighestPrice.setText("¥");

        }
    }

    @Override
    protected void doAction() {

    }

    @Override
    protected void registerListeners() {
        // Tapping the type row opens the pricing-method popup, whose choice comes back through
        // setPriceType.
        rgProductAddType.setOnClickListener(v -> setPrice());
        // Caps a price with no decimal point at 8 characters: typing "123456789" becomes
        // "12345678" with the cursor at the end. The setText fires another event, but the text is
        // then 8 long, so it does not loop. Text containing "." is not capped, and
        // skipInitialValue keeps the text already present at subscription from being handled.
        RxTextView.afterTextChangeEvents(edMinimumPrice)
                .skipInitialValue()
                .subscribe(new Consumer<TextViewAfterTextChangeEvent>() {
                    @Override
                    public void accept(TextViewAfterTextChangeEvent event) throws Throwable {
                        Editable editable = event.getEditable();
                        int len = editable.toString().indexOf(".");
                        if (len == -1) {
                            if (editable.length() > 8) {
                                edMinimumPrice.setText(editable.subSequence(0, 8));
                                edMinimumPrice.setSelection(8);
                            }
                        }
                    }
                });
        // Same 8-character cap for the minimum order quantity when it holds no decimal point.
        RxTextView.afterTextChangeEvents(edMinimumOrderQuantity)
                .skipInitialValue()
                .subscribe(new Consumer<TextViewAfterTextChangeEvent>() {
                    @Override
                    public void accept(TextViewAfterTextChangeEvent event) throws Throwable {
                        Editable editable = event.getEditable();
                        int len = editable.toString().indexOf(".");
                        if (len == -1) {
                            if (editable.length() > 8) {
                                edMinimumOrderQuantity.setText(editable.subSequence(0, 8));
                                edMinimumOrderQuantity.setSelection(8);
                            }
                        }
                    }
                });
        // Same 8-character cap for the highest price when it holds no decimal point.
        RxTextView.afterTextChangeEvents(edTheHighestPrice)
                .skipInitialValue()
                .subscribe(new Consumer<TextViewAfterTextChangeEvent>() {
                    @Override
                    public void accept(TextViewAfterTextChangeEvent event) throws Throwable {
                        Editable editable = event.getEditable();
                        int len = editable.toString().indexOf(".");
                        if (len == -1) {
                            if (editable.length() > 8) {
                                edTheHighestPrice.setText(editable.subSequence(0, 8));
                                edTheHighestPrice.setSelection(8);
                            }
                        }
                    }
                });
        // Every confirm tap runs the full validation in checkPrice; nothing is posted until it
        // passes.
        RxView.clicks(mIvConfirm)
                .subscribe(v -> {
                    checkPrice();
                });
        toolBar.setNavigationOnClickListener(v -> finish());
    }

    /**
     * Validates the fields of the current mode and, only if all checks pass, posts one
     * ProductPriceEvent and finishes; each failed check shows a toast and returns without posting.
     */
    private void checkPrice() {
        // Read once up front because all three branches send the same unit and price-unit text.
        String productUnit = mProductPriceView.getProductUnit();
        String priceUnitText = mTvProductPriceUnit.getText().toString();
        String minimumOrderQuantity = edMinimumOrderQuantity.getText().toString();
        if (mCurrentPriceType == PRICE_TYPE_SET) {
            if (TextUtils.isEmpty(mUnitId)) {
                ToastUtils.showShortToast(this, mActivity.getResources().getString(R.string.seller_please_fill_in) + mActivity.getResources().getString(R.string.seller_unit));
                return;
            }

            if (mProductPriceView.validate()) {
                // Tiered steps come from the step view; the price-unit text is sent as "" unless
                // validEmptyOrZero accepts it, and the last argument is "0".
                LiveDataBus.get().with("Product_Price").post(
                        new ProductPriceEvent(mProductPriceView.getPriceSteps(), mUnitId, productUnit,
                                !mProductPriceView.validEmptyOrZero(priceUnitText) ? "" : priceUnitText, "0"));
                finish();
            }
        } else if (mCurrentPriceType == PRICE_TYPE_DISCUSS) {
            if (TextUtils.isEmpty(mUnitId)) {
                ToastUtils.showShortToast(this, mActivity.getResources().getString(R.string.seller_please_fill_in) + mActivity.getResources().getString(R.string.seller_unit));
                return;
            }

            // An empty quantity and the exact string "0" are both refused; the "0" case also
            // clears the field so the seller retypes it.
            if (TextUtils.isEmpty(minimumOrderQuantity)) {
                ToastUtils.showShortToast(this, mActivity.getResources().getString(R.string.seller_please_enter_the_minimum_order_quantity));
                return;
            } else if ("0".equals(minimumOrderQuantity)) {
                edMinimumOrderQuantity.setText("");
                ToastUtils.showShortToast(this, mActivity.getResources().getString(R.string.seller_please_enter_the_minimum_order_quantity));
                return;
            }

            // Discussion is encoded as one pair with price "-1", e.g. quantity 50 gives "50,-1";
            // getExtras recognises this form by the first price being "-1".
            LiveDataBus.get().with("Product_Price").post(
                    new ProductPriceEvent(minimumOrderQuantity + ",-1", mUnitId,
                            productUnit, !mProductPriceView.validEmptyOrZero(priceUnitText) ? "" : priceUnitText, "0"));
            finish();
        } else if (mCurrentPriceType == PRICE_TYPE_INTERVAL_PRICE) {
            if (TextUtils.isEmpty(mUnitId)) {
                ToastUtils.showShortToast(this, mActivity.getResources().getString(R.string.seller_please_fill_in) + mActivity.getResources().getString(R.string.seller_unit));
                return;
            }
            if (TextUtils.isEmpty(edMinimumPrice.getText().toString().trim())) {
                ToastUtils.showShortToast(mActivity, mActivity.getResources().getString(R.string.seller_please_fill_in) + mActivity.getResources().getString(R.string.seller_lowest_price));
                return;
            }
            if (TextUtils.isEmpty(edTheHighestPrice.getText().toString().trim())) {
                ToastUtils.showShortToast(mActivity, mActivity.getResources().getString(R.string.seller_please_fill_in) + mActivity.getResources().getString(R.string.seller_the_highest_price));
                return;
            }
            // The two prices are sorted by numeric value, so the smaller always becomes minPrice
            // whatever field it was typed in: lowest "20" and highest "5" give min "5" and max
            // "20". Text that does not parse as a double returns without a toast.
            String minPrice = "";
            String maxPrice = "";
            String highestPrice = edTheHighestPrice.getText().toString().trim();
            String lowestPrice = edMinimumPrice.getText().toString().trim();
            try {
                if (Double.parseDouble(highestPrice) <= Double.parseDouble(lowestPrice)) {
                    minPrice = highestPrice;
                    maxPrice = lowestPrice;
                } else {
                    minPrice = lowestPrice;
                    maxPrice = highestPrice;
                }
            } catch (java.lang.NumberFormatException e) {
                return;
            }
            if (TextUtils.isEmpty(minimumOrderQuantity)) {
                ToastUtils.showShortToast(this, mActivity.getResources().getString(R.string.seller_please_enter_the_minimum_order_quantity));
                return;
            } else if ("0".equals(minimumOrderQuantity)) {
                edMinimumOrderQuantity.setText("");
                ToastUtils.showShortToast(this, mActivity.getResources().getString(R.string.seller_please_enter_the_minimum_order_quantity));
                return;
            }

            // Interval is encoded as two pairs sharing the quantity, e.g. quantity 10, min 5, max
            // 20 gives "10,5:10,20", with "1" as the type argument; getExtras reads the count and
            // price of the first pair and the price of the second back into the fields.
            LiveDataBus.get().with("Product_Price").post(
                    new ProductPriceEvent(minimumOrderQuantity + "," + minPrice + ":" + minimumOrderQuantity + "," + maxPrice, mUnitId,
                            productUnit, !mProductPriceView.validEmptyOrZero(priceUnitText) ? "" : priceUnitText, "1"));
            finish();
        }
    }

    @Override
    protected void getExtras(Bundle intent) {
        // Bundle.getString returns null for a key that was not put, so these fields can become
        // null here.
        mUnitId = intent.getString(KEY_UNIT_ID);
        mPriceUnit = intent.getString(KEY_PRICE_UNIT);
        mPriceGrads = intent.getString(KEY_PRICE_GRADS);
        mWeightUnit = intent.getString(KEY_WEIGHT_UNIT);
        priceType = intent.getString(KEY_PRICE_TYPE);
        // With type "0" the first pair decides the mode: a price of "-1" means discussion,
        // anything else fills the tiered steps.
        if (priceType.equals("0")) {
            List<ProductPrice> priceGrads = formatPriceGrads(mPriceGrads);
            if (!TextUtils.isEmpty(mPriceGrads)) {
                if (priceGrads != null && priceGrads.size() != 0) {
                    if (priceGrads.get(0).getPrice().equals("-1")) {
                        mCurrentPriceType = PRICE_TYPE_DISCUSS;
                        // Restores the quantity of a saved discussion price, e.g. "50,-1" puts 50
                        // back in the field.
                        edMinimumOrderQuantity.setText(priceGrads.get(0).getCount());
                        tvTips.setVisibility(View.VISIBLE);
                        tvTips.setText("");
                        mProductPriceView.init(mUnitId, mPriceUnit, null);
                        mProductPriceView.showUnitOrPrice(false);
                    } else {
                        mCurrentPriceType = PRICE_TYPE_SET;
                        mProductPriceView.setVisibility(View.VISIBLE);
                        mProductPriceView.init(mUnitId, mPriceUnit, priceGrads);
                        tvTips.setText("");
                    }
                } else {
                    // Reached when parsing failed and gave null, so the step view is set up with
                    // no saved steps.
                    mCurrentPriceType = PRICE_TYPE_SET;
                    mProductPriceView.setVisibility(View.VISIBLE);
                    mProductPriceView.init(mUnitId, mPriceUnit, priceGrads);
                }
            } else {
                mCurrentPriceType = PRICE_TYPE_SET;
                mProductPriceView.setVisibility(View.VISIBLE);
                mProductPriceView.init(mUnitId, mPriceUnit, priceGrads);
                tvTips.setText("");
            }
        } else {
            List<ProductPrice> priceGrads = formatPriceGrads(mPriceGrads);
            if (!TextUtils.isEmpty(mPriceGrads)) {
                if (priceGrads != null && priceGrads.size() != 0) {
                    // Fields are prefilled only when at least two pairs parsed: the first gives
                    // quantity and lowest price, the second the highest price.
                    if (priceGrads.size() > 1) {
                        edMinimumOrderQuantity.setText(priceGrads.get(0).getCount());
                        edMinimumPrice.setText(priceGrads.get(0).getPrice());
                        edTheHighestPrice.setText(priceGrads.get(1).getPrice());
                    }
                }
                // Interval mode is chosen only when the grads string is not empty; otherwise
                // mCurrentPriceType keeps whatever value it already had.
                mCurrentPriceType = PRICE_TYPE_INTERVAL_PRICE;
                mProductPriceView.init(mUnitId, mPriceUnit, null);
                mProductPriceView.showUnitOrPrice(false);
                tvUnit.setText(mPriceUnit);
                tvIntervalPriceUnit.setText("/" + mPriceUnit);
                tvTips.setText(mActivity.getResources().getString(R.string.seller_if_there_is_no_price_range));
            }
        }
        // Applies the view visibility and method label for whichever mode was chosen above.
        setPriceType(mCurrentPriceType);
    }


    /**
     * Splits on ":" into pairs and each pair on "," into count and price, stripping "￥" from the
     * price: "10,￥5:20,4" gives (10,5) and (20,4). Fields after the second in a pair are ignored.
     * Any exception, such as null input or a pair without a comma, returns null rather than a
     * partial list.
     */
    private List<ProductPrice> formatPriceGrads(String priceGrads) {
        try {
            String[] split = priceGrads.split(":");
            List<ProductPrice> productPrices = new ArrayList<>(split.length);
            for (int i = 0; i < split.length; i++) {
                ProductPrice price = new ProductPrice();
                price.setCount(split[i].split(",")[0]);
                price.setPrice(split[i].split(",")[1].replace("￥", ""));
                productPrices.add(price);
            }
            return productPrices;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful unit choice updates state; a cancelled pick leaves the previous unit
        // in place.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CHOICE_UNIT) {
                mUnitId = data.getStringExtra("choiceId");
                mPriceUnit = data.getStringExtra("choiceUnit");
                tvUnit.setText("/" + mPriceUnit);
                tvIntervalPriceUnit.setText("/" + mPriceUnit);
                // Null extras are passed on as empty strings.
                mProductPriceView.setProductUnit(TextUtils.isEmpty(mUnitId) ? "" : mUnitId,
                        !TextUtils.isEmpty(mPriceUnit) ? mPriceUnit : "");
                // Re-applies the step view's unit/price display for the current mode after the
                // unit change.
                if (mCurrentPriceType == PRICE_TYPE_SET) {
                    mProductPriceView.showUnitOrPrice(true);
                } else {
                    mProductPriceView.showUnitOrPrice(false);
                }
            }
        }
    }

    /**
     * Finds the two currency prefixes and the interval unit label; assignViews calls it before
     * setting the prefixes.
     */
    private void initView() {
        tvMinimumPrice = findViewById(R.id.tv_minimum_price);
        tvHighestPrice = findViewById(R.id.tv_highest_price);
        tvIntervalPriceUnit = findViewById(R.id.tv_interval_price_unit);
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is needed, so null is returned to the base class.
        return null;
    }
}
