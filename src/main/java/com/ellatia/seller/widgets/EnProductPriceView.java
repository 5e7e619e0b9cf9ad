/*
 * Edits tiered product pricing as a stack of ProductPriceItemView rows inside mPriceLayout, each
 * holding a minimum quantity and a unit price. Every row reports edits and deletions back here
 * through onTextChanged and onDelete. Those calls run validate, which flags errors on each row,
 * and only when every row passes is the preview text rebuilt from the valid rows. The chosen unit
 * is held in mUnitId and mProductUnit, pushed to every row by setProductUnit, and appended to each
 * preview line. getPriceSteps serializes the valid rows for the caller, and init replaces all rows
 * from saved steps.
 */
package com.ellatia.seller.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.language.MultiLanguages;
import com.lzh.nonview.router.Router;
import com.ellatia.base.feature.language.LanguagesManager;
import com.ellatia.common.manager.AccountManager;
import com.ellatia.common.model.ProductPrice;
import com.ellatia.common.utils.CollectionUtils;
import com.ellatia.seller.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Registers itself as the listener of every row it creates, so edits and deletes in any row reach
 * this view.
 */
public class EnProductPriceView extends FrameLayout implements ProductPriceItemView.OnTextChangedListener {


    /**
     * Holds only ProductPriceItemView children; validate, setProductUnit, init and
     * getValidateSteps cast each child to that type.
     */
    private LinearLayout mPriceLayout;
    private TextView mTvProductPricePreview;
    private TextView mTvProductPriceUnit;
    /**
     * Add button; checkItemCount hides it once the row count reaches mMaxCount.
     */
    private View mTvProductPriceAdd;
    private LinearLayout llProductPriceAdd;
    private static final int DEFAULT_MAX_COUNT = 3;
    private static final String DEFAULT_UNIT = "单位";
    /**
     * Row cap checked by the add click and by checkItemCount; setMaxCount alone does not refresh
     * the add button, which follows the new cap after the next add or delete.
     */
    private int mMaxCount = DEFAULT_MAX_COUNT;
    /**
     * Unit text shown in every row and in each preview line; setProductUnit replaces it with a
     * string resource when the given name is empty.
     */
    private String mProductUnit = DEFAULT_UNIT;
    /**
     * Unit id sent to the unit chooser; setProductUnit restores "-2" whenever it receives an empty
     * id.
     */
    private String mUnitId = "-2";

    /**
     * App language read once at construction; previewPrice uses it to choose the currency symbol
     * on every line except the last.
     */
    Locale locale;
    /**
     * Called only when setProductUnit receives an empty unit id.
     */
    private OnSetUnit  onSetUnit;
    public void setOnSetUnit(OnSetUnit onSetUnit) {
        this.onSetUnit = onSetUnit;
    }
    public interface OnSetUnit{
         void setUnit(String unitId,String name);
    }

    public EnProductPriceView(Context context) {
        this(context, null);
    }

    public EnProductPriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnProductPriceView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = inflate(context, R.layout.seller_view_en_product_price, this);
        locale = MultiLanguages.getAppLanguage(context);
        mPriceLayout = (LinearLayout) view.findViewById(R.id.price_layout);
        mTvProductPricePreview = (TextView) view.findViewById(R.id.tv_product_price_preview);
        mTvProductPriceUnit = (TextView) view.findViewById(R.id.tv_product_price_unit);
        mTvProductPriceAdd = view.findViewById(R.id.tv_product_price_add);
        llProductPriceAdd = (LinearLayout) view.findViewById(R.id.ll_product_price_add);

        // Starts with one row whose delete control is hidden, so the first tier cannot be removed
        // from its own row.
        addPriceItem(false);
        mTvProductPriceAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards the cap again, since the button's visibility is only refreshed by
                // checkItemCount.
                if (mPriceLayout.getChildCount() < mMaxCount) {
                    addPriceItem(true);
                }
            }
        });

        mTvProductPriceUnit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the unit chooser through the router with the current mUnitId as a query
                // value and request code 1012, started from the constructor's context.
                Router.create("adnur://seller/ChoiceUnitActivity?UNIT_ID=" + mUnitId)
                        .getActivityRoute()
                        .requestCode(1012)
                        .open(context);
            }
        });
    }

    /**
     * Shows or hides rows, add bar and preview together; showing makes the preview visible even
     * when its text is empty.
     */
    public void showUnitOrPrice(boolean isShow) {
        if (isShow) {
            llProductPriceAdd.setVisibility(View.VISIBLE);
            mPriceLayout.setVisibility(View.VISIBLE);
            mTvProductPricePreview.setVisibility(View.VISIBLE);
        } else {
            mTvProductPricePreview.setVisibility(View.GONE);
            mPriceLayout.setVisibility(View.GONE);
            llProductPriceAdd.setVisibility(View.GONE);
        }
    }

    /**
     * An empty id resets mUnitId to "-2" and shows a grey placeholder; otherwise the name is shown
     * in the darker colour. The unit is then pushed to every existing row and the preview rebuilt,
     * so a switch to "kg" relabels all rows at once.
     */
    public void setProductUnit(String unitId, String unitName) {
        if (TextUtils.isEmpty(unitId)) {
            if (onSetUnit != null){onSetUnit.setUnit(unitId,unitName); }
            this.mUnitId = "-2";
            mTvProductPriceUnit.setText(getContext().getResources().getString(R.string.seller_please_select));
            mTvProductPriceUnit.setTextColor(getResources().getColor(com.ellatia.common.R.color.color_C2C2C2));
        } else {
            this.mUnitId = unitId;
            mTvProductPriceUnit.setText(unitName);
            mTvProductPriceUnit.setTextColor(getResources().getColor(com.ellatia.common.R.color.color_2F2F2F));
        }

        // The name is checked apart from the id, so a non-empty id with an empty name still gets
        // the fallback unit text.
        if (TextUtils.isEmpty(unitName)) {
            this.mProductUnit = getContext().getResources().getString(R.string.seller_unit);
        } else {
            this.mProductUnit = unitName;
        }

        for (int i = 0; i < mPriceLayout.getChildCount(); i++) {
            ProductPriceItemView itemView = (ProductPriceItemView) mPriceLayout.getChildAt(i);
            itemView.setPriceUnit(mProductUnit);
        }
        previewPrice();
    }

    public String getProductUnit() {
        return mProductUnit;
    }

    /**
     * The new row takes the current unit and reports to this view; checkItemCount then hides the
     * add button if this row reached the cap.
     */
    private void addPriceItem(boolean isDelete) {
        final ProductPriceItemView priceItemView = new ProductPriceItemView(getContext());
        priceItemView.setPriceUnit(mProductUnit);
        priceItemView.setDeleteVisible(isDelete);
        priceItemView.setOnTextChangedListener(this);
        if (isDelete) {
            priceItemView.setProductCountText("≥");
        } else {
            priceItemView.setProductCountText("≥");
        }
        mPriceLayout.addView(priceItemView);
        checkItemCount();
    }


    /**
     * Any invalid row hides the preview rather than showing partial tiers.
     */
    private void onPriceChanged() {

        boolean isValid = validate();

        if (isValid) {
            previewPrice();
        }else {
            mTvProductPricePreview.setVisibility(GONE);
            mTvProductPricePreview.setText("");
        }
    }

    /**
     * Sets count and price error flags plus a message on each row, asks the row to redraw, and
     * returns true only if no row has an error. The first row must be filled; later empty rows are
     * skipped. Filled later rows are compared with the nearest earlier row that passes isValidate:
     * count must rise and price must fall. Example: rows (10, 5), empty, (50, 4.5) pass because
     * row three is compared with row one; (8, 4.5) there would flag the count.
     */
    public boolean validate() {

        boolean hasError = false;

        // 先获取所有的梯度数据，判断当前数据有没有错误
        List<ProductPrice> allSteps = new ArrayList<>();
        List<ProductPrice> validSteps = new ArrayList<>();

        int count = mPriceLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            ProductPriceItemView child = (ProductPriceItemView) mPriceLayout.getChildAt(i);
            allSteps.add(child.getProductPrice());
            if (child.getProductPrice().isValidate()) {
                validSteps.add(child.getProductPrice());
            }
        }

        // allSteps is built in child order, so index i here matches child i.
        int size = allSteps.size();
        ProductPrice pre = null;
        for (int i = 0; i < size; i++) {
            ProductPriceItemView child = (ProductPriceItemView) mPriceLayout.getChildAt(i);
            ProductPrice price = child.getProductPrice();
            // The previous tier is chosen by ProductPrice.isValidate, not by the error flags set
            // in this loop.
            pre = findPrevious(allSteps, i);

            // The first tier has no predecessor, so only presence and positive values are checked.
            if (i == 0) {
                // 第一项的最小起订量和阶梯价值不能为空或者为0
                if (price.isEmpty()) {
                    hasError = true;
                    price.setCountError(true);
                    price.setPriceError(true);
                    price.setErrorMsg(getContext().getResources().getString(R.string.seller_please_enter_the_correct_quantity_and_unit_price));
                } else if (!validEmptyOrZero(price.getCount())) {
                    hasError = true;
                    price.setCountError(true);
                    price.setPriceError(false);
                    price.setErrorMsg(getContext().getResources().getString(R.string.seller_please_enter_the_correct_quantity_and_unit_price));
                } else if (TextUtils.isEmpty(price.getPrice())) {
                    hasError = true;
                    price.setCountError(false);
                    price.setPriceError(true);
                    price.setErrorMsg(getContext().getResources().getString(R.string.seller_please_enter_the_correct_quantity_and_unit_price));
                } else if (!isNotZero(price.getPrice())) {
                    hasError = true;
                    price.setCountError(false);
                    price.setPriceError(true);
                    price.setErrorMsg(getContext().getResources().getString(R.string.seller_price_cannot_be_0));
                } else {
                    price.setCountError(false);
                    price.setPriceError(false);
                    price.setErrorMsg("");
                }

            } else { // 其他项如果有值，但格式有问题或跟上一项不相符时，需标记
                // An empty later row is allowed and has its old error flags cleared.
                if (price.isEmpty()) {
                    price.setPriceError(false);
                    price.setCountError(false);
                    price.setErrorMsg("");

                } else if (!validEmptyOrZero(price.getCount())) {
                    hasError = true;
                    price.setCountError(true);
                    price.setPriceError(false);
                    price.setErrorMsg(getContext().getResources().getString(R.string.seller_please_enter_the_correct_quantity_and_unit_price));
                } else if (TextUtils.isEmpty(price.getPrice())) {
                    hasError = true;
                    price.setCountError(false);
                    price.setPriceError(true);
                    price.setErrorMsg(getContext().getResources().getString(R.string.seller_please_enter_the_correct_quantity_and_unit_price));
                } else if (!isNotZero(price.getPrice())) {
                    hasError = true;
                    price.setCountError(false);
                    price.setPriceError(true);
                    price.setErrorMsg(getContext().getResources().getString(R.string.seller_price_cannot_be_0));

                } else if (pre == null) {
                    price.setCountError(false);
                    price.setPriceError(false);
                    price.setErrorMsg("");
                } else if (Double.parseDouble(price.getCount()) <= Double.parseDouble(pre.getCount())) {
                    hasError = true;
                    price.setCountError(true);
                    price.setPriceError(false);
                    price.setErrorMsg(getContext().getResources().getString(R.string.seller_the_number_of_steps_below_must));
                } else if (Double.parseDouble(price.getPrice()) >= Double.parseDouble(pre.getPrice())) {
                    hasError = true;
                    price.setCountError(false);
                    price.setPriceError(true);
                    price.setErrorMsg(getContext().getResources().getString(R.string.seller_the_price_of_the_lower_staircase_must));
                } else {
                    price.setCountError(false);
                    price.setPriceError(false);
                    price.setErrorMsg("");
                }
            }
            // Runs after the flags are set so the row redraws with the current error state.
            child.notifyUpdate();
        }
        return !hasError;
    }

    /**
     * True only for a non-empty string that parses to a number above zero; "0", "-3" and "abc" all
     * give false.
     */
    public boolean validEmptyOrZero(String value) {
        try {
            if (TextUtils.isEmpty(value)) {
                return false;
            } else {
                return Double.parseDouble(value) > 0;
            }
        } catch (Exception exception) {
            return false;
        }
    }

    /**
     * Same positive check, but null or empty input reaches the catch block and prints a stack
     * trace before returning false.
     */
    private boolean isNotZero(String number) {
        try {
            double value = Double.parseDouble(number);
            return value > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Walks backward from current - 1 and returns the first step whose isValidate is true; null
     * for index 0 or when none is found.
     */
    private ProductPrice findPrevious(List<ProductPrice> steps, int current) {
        if (current <= 0) {
            return null;
        }

        for (int i = current - 1; i >= 0; i--) {
            ProductPrice price = steps.get(i);
            if (price.isValidate()) {
                return price;
            }
        }
        return null;
    }

    private void previewPrice() {
        List<ProductPrice> validSteps = getValidateSteps();

        if (CollectionUtils.valid(validSteps)) {

            ProductPrice first = validSteps.get(0);
            int size = validSteps.size();

            StringBuilder preview = new StringBuilder();
            preview.append(getResources().getString(R.string.seller_preview) + "：");
            preview.append("\nMOQ：");
            preview.append(String.format("%s%s", first.getCount(), mProductUnit));

            for (int i = 0; i < size; i++) {


                ProductPrice step = validSteps.get(i);
                ProductPrice nextStep = null;
                if (i < size - 1) {
                    nextStep = validSteps.get(i + 1);
                }

                boolean isLast = nextStep == null;
                if (isLast) {
                    // The last tier's symbol follows the account currency; only USD, RUB and CNY
                    // produce a line.
                    if (AccountManager.getInstance().getCurrency().equals("USD")) {
                        String format = "≥%s" + mProductUnit + "：$%s/" + mProductUnit;
                        preview.append("\n");
                        preview.append(String.format(format, step.getCount(), step.getPrice()));
                    } else if (AccountManager.getInstance().getCurrency().equals("RUB")) {
                        String format = "≥%s" + mProductUnit + "：₽%s/" + mProductUnit;
                        preview.append("\n");
                        preview.append(String.format(format, step.getCount(), step.getPrice()));
                    } else if (AccountManager.getInstance().getCurrency().equals("CNY")) {
                        String format = "≥%s" + mProductUnit + "：¥%s/" + mProductUnit;
                        preview.append("\n");
                        preview.append(String.format(format, step.getCount(), step.getPrice()));
                    }
                } else {
                    // Middle tiers pick the symbol from the app language; only Chinese (China),
                    // English and Russian produce a line.
                    if (LanguagesManager.equalsLanguage(locale, java.util.Locale.CHINA)) {
                        String format = "%s-%s" + mProductUnit + "：¥%s/" + mProductUnit;
                        // A decimal count such as "10.5", which validation allows, is rounded up
                        // before the range end is taken.
                        long count = (long) Math.ceil(Double.parseDouble(nextStep.getCount())) - 1;
                        preview.append("\n");
                        preview.append(String.format(format, step.getCount(), String.valueOf(count), step.getPrice()));
                    } else if (LanguagesManager.equalsLanguage(locale, Locale.ENGLISH)) {
                        String format = "%s-%s" + mProductUnit + "：$%s/" + mProductUnit;
                        long count = (long) Math.ceil(Double.parseDouble(nextStep.getCount())) - 1;
                        preview.append("\n");
                        preview.append(String.format(format, step.getCount(), String.valueOf(count), step.getPrice()));
                    } else if (LanguagesManager.equalsLanguage(locale, new Locale("ru"))) {
                        String format = "%s-%s" + mProductUnit + "：₽%s/" + mProductUnit;
                        long count = (long) Math.ceil(Double.parseDouble(nextStep.getCount())) - 1;
                        preview.append("\n");
                        preview.append(String.format(format, step.getCount(), String.valueOf(count), step.getPrice()));
                    }
                }
            }

            // Reached whenever at least one step is valid, even if no branch appended a tier line.
            mTvProductPricePreview.setVisibility(VISIBLE);
            mTvProductPricePreview.setText(preview.toString());
        } else {
            mTvProductPricePreview.setVisibility(GONE);
            mTvProductPricePreview.setText("");
        }
    }

    /**
     * Does not remove rows already beyond the new cap.
     */
    public void setMaxCount(int maxCount) {
        mMaxCount = maxCount;
    }

    /**
     * Sets the unit first, then rebuilds rows: one per step, only the first without a delete
     * control, then fills their values. A null or empty list leaves one blank row. The number of
     * rows follows the list size, not mMaxCount.
     */
    public void init(String unitId, String productUnit, List<ProductPrice> steps) {
        setProductUnit(unitId, productUnit);

        // Removing rows this way bypasses onDelete, so no validation runs here.
        mPriceLayout.removeAllViews();

        if (CollectionUtils.valid(steps)) {
            int size = steps.size();
            for (int i = 0; i < size; i++) {
                addPriceItem(i != 0);
            }

            for (int i = 0, len = steps.size(); i < len; i++) {
                ProductPriceItemView priceItemView = (ProductPriceItemView) mPriceLayout.getChildAt(i);
                priceItemView.setProductPrice(steps.get(i));
            }
        } else {
            addPriceItem(false);
        }
    }

    /**
     * Joins each valid step as "count,price" separated by ":", for example "10,5.00:50,4.50";
     * returns an empty string when no step is valid.
     */
    public String getPriceSteps() {
        List<ProductPrice> validSteps = getValidateSteps();
        StringBuilder sb = new StringBuilder();
        for (ProductPrice productPrice : validSteps) {
            sb.append(productPrice.getCount());
            sb.append(",");
            sb.append(productPrice.getPrice());
            sb.append(":");
        }

        // Drops the trailing ":" left by the loop.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }

        return sb.toString();
    }

    /**
     * Collects rows passing isValidate in row order and rewrites each price in place to two
     * decimals with Locale.US, so "5" becomes "5.00" with a dot separator in any locale. Calling
     * previewPrice or getPriceSteps therefore changes the rows' stored prices.
     */
    private List<ProductPrice> getValidateSteps() {
        List<ProductPrice> allValidSteps = new ArrayList<>();
        int count = mPriceLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            ProductPriceItemView child = (ProductPriceItemView) mPriceLayout.getChildAt(i);
            if (child.getProductPrice().isValidate()) {
                try {
                    child.getProductPrice().setPrice(String.format(Locale.US, "%.2f", Double.parseDouble(child.getProductPrice().getPrice())));
                } catch (NumberFormatException ex) {
                    // A price that passes isValidate but cannot be parsed surfaces as an unchecked
                    // exception to the caller.
                    throw new RuntimeException(ex);
                }
                allValidSteps.add(child.getProductPrice());
            }
        }
        return allValidSteps;
    }

    /**
     * Keeps the add button hidden exactly while the row count is at or above mMaxCount.
     */
    private void checkItemCount() {
        if (mPriceLayout.getChildCount() >= mMaxCount) {
            mTvProductPriceAdd.setVisibility(View.GONE);
        } else {
            mTvProductPriceAdd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each keystroke in any row revalidates all rows and rebuilds the preview.
     */
    @Override
    public void onTextChanged() {
        onPriceChanged();
    }

    /**
     * Removes the row, revalidates the rest, then re-shows the add button if the count fell below
     * the cap.
     */
    @Override
    public void onDelete(View view) {
        mPriceLayout.removeView(view);
        onPriceChanged();
        checkItemCount();
    }
}
