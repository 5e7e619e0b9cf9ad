/*
 * Edits one price row for a product: a count field, a price field, a delete button and an error
 * tip, all backed by a ProductPrice model. Each edit to a field is written into the model and then
 * reported through onTextChanged. The delete button passes this view to onDelete. notifyUpdate
 * pushes the model back into the fields. It rewrites a field only when its text differs, and it
 * shows the model's error message when either error flag is set. The currency symbol is chosen
 * once, from the account currency, when the view is built.
 */
package com.ellatia.seller.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent;
import com.ellatia.common.manager.AccountManager;
import com.ellatia.common.model.ProductPrice;
import com.ellatia.seller.R;
import com.ellatia.seller.uitls.DecimalDigitsInputFilter;

import io.reactivex.rxjava3.functions.Consumer;

public class ProductPriceItemView extends FrameLayout {
    private EditText mEtCount;
    private EditText mEtPrice;
    private TextView mTvPriceTip;
    private TextView mEvPriceUnit;
    private TextView mTvDelete;
    private TextView mTvPriceUnit;
    private TextView mTvProductCountText;

    /**
     * Starts as a fresh model, so the row is usable before setProductPrice is called.
     * setProductPrice can replace it with a shared instance that the fields then edit in place.
     */
    private ProductPrice mProductPrice = new ProductPrice();
    private OnTextChangedListener mOnTextChangedListener;
    private boolean mVisibleDelete = true;

    /**
     * Tells the owner about edits and delete requests. It is package-private, so only classes in
     * this package can implement it.
     */
    interface OnTextChangedListener{
        void onTextChanged();
        void onDelete(View view);
    }
    public ProductPriceItemView(Context context) {
        this(context,null);
    }

    public ProductPriceItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ProductPriceItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.seller_item_product_price,this);
        mEtCount = findViewById(R.id.et_product_price_count);
        mEtPrice = findViewById(R.id.et_product_price_amount);
        mTvPriceTip = findViewById(R.id.tv_product_price_tip);
        mEvPriceUnit = findViewById(R.id.tv_price_unit);
        mTvDelete = findViewById(R.id.tv_product_price_delete);
        mTvPriceUnit = findViewById(R.id.tv_unit);
        mTvProductCountText = findViewById(R.id.tv_product_count_text);

        // Only USD, RUB and CNY set a symbol. Any other currency keeps whatever text the layout
        // gives the unit view.
        if(AccountManager.getInstance().getCurrency().equals("USD")){
            mEvPriceUnit.setText(" $");
        }else if(AccountManager.getInstance().getCurrency().equals("RUB")){
            mEvPriceUnit.setText(" ₽");
        }else if(AccountManager.getInstance().getCurrency().equals("CNY")){
            mEvPriceUnit.setText(" ¥");
        }

        // Caps the price at 11 characters in total, then applies the decimal filter.
        mEtPrice.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11), new DecimalDigitsInputFilter()});

        // skipInitialValue drops the event fired on subscribe, so building the view neither writes
        // into the model nor calls the listener.
        RxTextView.afterTextChangeEvents(mEtCount).skipInitialValue().subscribe(new Consumer<TextViewAfterTextChangeEvent>() {
            @Override
            public void accept(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) throws Throwable {
                Editable editable = textViewAfterTextChangeEvent.getEditable();
                if(!mVisibleDelete && !TextUtils.isEmpty(editable.toString())){
                }
                if(mProductPrice != null){
                    mProductPrice.setCount(mEtCount.getText().toString());
                }
                if(mOnTextChangedListener != null){
                    mOnTextChangedListener.onTextChanged();
                }
            }
        });

        RxTextView.afterTextChangeEvents(mEtPrice).skipInitialValue().subscribe(new Consumer<TextViewAfterTextChangeEvent>() {
            @Override
            public void accept(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) throws Throwable {
                Editable editable = textViewAfterTextChangeEvent.getEditable();
                // Without a decimal point the integer part is capped at 8 digits. For example,
                // typing "123456789" is cut to "12345678" with the caret at the end.
                if(editable.toString().indexOf(".") == -1){
                    if(editable.length() > 8){
                        mEtPrice.setText(editable.subSequence(0, 8));
                        mEtPrice.setSelection(8);
                    }
                }

                // Reads the field rather than the event's Editable, so after a cut the shortened
                // text is what gets stored.
                if(mProductPrice != null){
                    mProductPrice.setPrice(mEtPrice.getText().toString());
                }
                if(mOnTextChangedListener != null){
                    mOnTextChangedListener.onTextChanged();
                }
            }
        });

        RxView.clicks(mTvDelete).subscribe((o) -> {
            if(mOnTextChangedListener != null){
                mOnTextChangedListener.onDelete(this);
            }
        });
        // Fills the fields from the initial empty model.
        notifyUpdate();
    }

    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
        mOnTextChangedListener = onTextChangedListener;
    }

    public void setProductPrice(ProductPrice productPrice) {
        mProductPrice = productPrice;
        notifyUpdate();
    }

    public void setPriceUnit(String value) {
        //最多显示4个文字
        if(!TextUtils.isEmpty(value) && value.length() > 4){
            value = value.substring(0, 4);
            value += "...";
        }
        mTvPriceUnit.setText("/" + value);
    }

    public void setProductCountText(String value){
        mTvProductCountText.setText(value);
    }

    public void setDeleteVisible(boolean visibleDelete) {
        mVisibleDelete = visibleDelete;
        if(visibleDelete){
            mTvDelete.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
            // shift.
            mTvDelete.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Call this after changing the model outside the view, for example after validation sets error
     * flags.
     */
    public void notifyUpdate(){
        if(mProductPrice != null){
            // setText fires the text watchers, which write back into the model and call
            // onTextChanged. Skipping equal text avoids those extra events and keeps the caret
            // where it is.
            if(!TextUtils.equals(mProductPrice.getCount(), mEtCount.getText().toString())){
                mEtCount.setText(mProductPrice.getCount());
                mEtCount.setSelection(mProductPrice.getCount().length());
            }
            if(!TextUtils.equals(mProductPrice.getPrice(), mEtPrice.getText().toString())){
                mEtPrice.setText(mProductPrice.getPrice());
            }

            // The selected state of each field follows its error flag.
            mEtCount.setSelected(mProductPrice.isCountError());
            mEtPrice.setSelected(mProductPrice.isPriceError());

            if(mProductPrice.isPriceError() || mProductPrice.isCountError()){
                mTvPriceTip.setVisibility(View.VISIBLE);
                mTvPriceTip.setText(mProductPrice.getErrorMsg());
            }else{
                mTvPriceTip.setVisibility(View.GONE);
            }

        }else{
            // With no model, clearing the fields still fires the watchers. They skip the model
            // write and only call onTextChanged.
            mEtCount.setText("");
            mEtPrice.setText("");
            mTvPriceTip.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the live model instance that the fields edit, not a copy.
     */
    public ProductPrice getProductPrice(){
        return mProductPrice;
    }
}
