/*
 * Customizes the chat input panel before its views are built. The "more" actions become a fixed
 * set of five: album, camera, product, file and report. The keyboard/voice switch is removed from
 * the right-side actions. Each hook edits the list it receives and then hands it to the parent's
 * version.
 */
package com.ellatia.im.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import com.valratra.im.uikit.chat.action.input.KeyboardInputAction;
import com.valratra.im.uikit.chat.action.more.AlbumInputMoreAction;
import com.valratra.im.uikit.chat.action.more.CameraInputMoreAction;
import com.valratra.im.uikit.chat.action.more.FileInputMoreAction;
import com.valratra.im.uikit.chat.component.InputPanelComponent;
import com.valratra.im.uikit.interfaces.InputAction;
import com.valratra.im.uikit.interfaces.InputMoreAction;
import com.ellatia.im.action.input_action.ProductInputMoreAction;
import com.ellatia.im.action.input_action.ReportInputMoreAction;

import java.util.Iterator;
import java.util.List;

public class MyInputPanelComponent extends InputPanelComponent {
    public MyInputPanelComponent(Context context) {
        super(context);
    }

    public MyInputPanelComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected List<InputMoreAction> beforeCreateInputMoreActionView(List<InputMoreAction> inputMoreActions) {
        // Clearing first means only the five actions below reach the parent, in the order they are
        // added.
        inputMoreActions.clear();
        inputMoreActions.add(new AlbumInputMoreAction());
        inputMoreActions.add(new CameraInputMoreAction());
        inputMoreActions.add(new ProductInputMoreAction());
        inputMoreActions.add(new FileInputMoreAction());
        inputMoreActions.add(new ReportInputMoreAction());
        return super.beforeCreateInputMoreActionView(inputMoreActions);
    }

    @Override
    protected List<InputAction> beforeCreateRightInputActionView(List<InputAction> rightInputActions) {
        //移除键盘/语音切换按钮
        Iterator<InputAction> iterator = rightInputActions.iterator();
        while (iterator.hasNext()) {
            InputAction next = iterator.next();
            if (next instanceof KeyboardInputAction) {
                iterator.remove();
            }
        }
        return super.beforeCreateRightInputActionView(rightInputActions);
    }
}
