/*
 * Non-cancelable dialog with one text field for entering a unit. Cancel dismisses it. Confirm
 * passes non-empty text, together with the dialog itself, to a listener that decides what happens
 * next. initInput clears the field so the same dialog can be shown again.
 */
package com.ellatia.seller.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ellatia.base.utils.ToastUtils;
import com.ellatia.common.ui.widgets.BaseDialog;
import com.ellatia.seller.R;

public class EditUnitDialog extends BaseDialog {
    private EditText editUnitInput;
    private Button editUnitCancel;
    private Button editUnitDetermine;
    private ItemOnClickListener mItemOnClickListener;

    public EditUnitDialog(Context context) {
        super(context);
        initViews(context);
    }

    public void setListener(ItemOnClickListener itemOnClickListener) {
        mItemOnClickListener = itemOnClickListener;
    }

    private void initViews(Context context) {
        View mDialogView = LayoutInflater.from(context).inflate(R.layout.seller_dialog_edit_unit, null);
        mDialog.setContentView(mDialogView);
        // Back presses and outside touches do not cancel it, so closing is left to the cancel
        // button or the listener.
        mDialog.setCancelable(false);
        editUnitInput = mDialogView.findViewById(R.id.edit_unit_input);
        editUnitCancel = mDialogView.findViewById(R.id.edit_unit_cancel);
        editUnitDetermine = mDialogView.findViewById(R.id.edit_unit_determine);
        editUnitCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        editUnitDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, confirm does nothing at all, not even the empty-input
                // toast.
                if (mItemOnClickListener != null) {
                    String content = editUnitInput.getText().toString();
                    // TextUtils.isEmpty does not trim, so input made only of spaces is accepted.
                    if(TextUtils.isEmpty(content)){
                        ToastUtils.showShortToast(context,"单位为空");
                    }else {
                        // The dialog stays open. The listener receives it so it can dismiss it or
                        // clear it with initInput.
                        mItemOnClickListener.addUnit(EditUnitDialog.this, content);
                    }

                }
            }
        });

    }

    public void initInput(){
        // The field is assigned in the constructor, so this check only matters for a dialog whose
        // layout lacks the field.
        if(editUnitInput != null){
            editUnitInput.setText("");
        }
    }

    public interface ItemOnClickListener {
        void addUnit(EditUnitDialog mDialog, String message);
    }
}
