/*
 * A BaseDialog that sets no content here and adds nothing to its base.
 */
package com.ellatia.common.ui.widgets;

import android.content.Context;

/**
 * The dialog that shows a purchaser's contact information.
 */
public class ContactDialog extends BaseDialog {

    public ContactDialog(Context context) {
        super(context);
    }
}
