/*
 * Builds the chat input bar as an InputPanelWidget and passes the host's settings and events
 * through to it. onCreateView builds the default action lists (left: more; right: keyboard and
 * send; add popup: album, camera and file). It passes each list through a protected beforeCreate
 * hook, then constructs the widget from the results. Most public methods forward to the widget and
 * do nothing while it is null, so they only take effect after onCreateView has run. When the
 * widget reports InputMode.ADD, showMorePopup hides the text and emoji modes and opens a dialog of
 * the more actions, sending clicks on to the registered listener.
 */
package com.valratra.im.uikit.chat.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.valratra.im.uikit.base.BaseComponent;
import com.valratra.im.uikit.chat.action.input.KeyboardInputAction;
import com.valratra.im.uikit.chat.action.input.MoreInputAction;
import com.valratra.im.uikit.chat.action.input.SendInputAction;
import com.valratra.im.uikit.chat.action.more.AlbumInputMoreAction;
import com.valratra.im.uikit.chat.action.more.CameraInputMoreAction;
import com.valratra.im.uikit.chat.action.more.FileInputMoreAction;
import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.chat.sticker.Sticker;
import com.valratra.im.uikit.chat.sticker.StickerInfo;
import com.valratra.im.uikit.chat.sticker.StickerPackage;
import com.valratra.im.uikit.interfaces.InputAction;
import com.valratra.im.uikit.interfaces.InputMoreAction;
import com.valratra.im.uikit.interfaces.MessageSender;
import com.valratra.im.uikit.interfaces.OnActionClickListener;
import com.valratra.im.uikit.interfaces.OnInputModeClickListener;
import com.valratra.im.uikit.interfaces.StickerDataProvider;
import com.valratra.im.uikit.internal.consts.InputMode;
import com.valratra.im.uikit.internal.core.chat.event.MessageEventState;
import com.valratra.im.uikit.internal.core.chat.event.MessageUiEvent;
import com.valratra.im.uikit.internal.interfaces.IAudioHandler;
import com.valratra.im.uikit.internal.interfaces.IEditTextListener;
import com.valratra.im.uikit.internal.ui.InputPanelWidget;
import com.valratra.im.uikit.internal.ui.dialog.InputPanelAddDialog;
import com.valratra.im.uikit.internal.utils.BuriedPointHelper;
import com.valratra.im.uikit.internal.utils.FileUtil;

import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class InputPanelComponent extends BaseComponent {

  private InputPanelWidget inputPanelWidget;
  private OnInputModeClickListener inputOptModeListener;
  private List<InputMoreAction> inputMoreActions;
  private OnActionClickListener<InputMoreAction, Void> inputMoreActionListener;
  /**
   * True only when the runtime class is exactly InputPanelComponent, so subclasses never send the
   * BuriedPointHelper reports that this flag gates.
   */
  private boolean isOriginalComponent;

  public InputPanelComponent(Context context) {
    super(context);
  }

  public InputPanelComponent(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public View onCreateView(Context context, LayoutInflater inflater, ViewGroup root,
      AttributeSet attrs) {
    // Compares full class names, so any subclass yields false, even one that changes nothing.
    isOriginalComponent = getClass().getName().equals(InputPanelComponent.class.getName());
    if (isOriginalComponent) {
      BuriedPointHelper.getInstance()
          .report("GlobalIMUIKit-conversation_input-S");
    }
    // The hooks run before the widget exists. The more-action list is kept in a field because the
    // add dialog is built later, on each ADD click, from this same list.
    inputMoreActions = beforeCreateInputMoreActionView(initMoreAction());
    List<InputAction> leftInputActions = beforeCreateLeftInputActionView(initLeftInputAction());
    List<InputAction> rightInputActions = beforeCreateRightInputActionView(initRightInputAction());
    inputPanelWidget = new InputPanelWidget(context, leftInputActions,
        rightInputActions, isOriginalComponent);

    // The external listener is read when a mode is clicked, not captured here, so
    // setInputOptListener works whether it is called before or after view creation. For ADD the
    // listener is notified first, then the popup opens.
    inputPanelWidget.setInputOptListener(
        mode -> {
          if (inputOptModeListener != null) {
            inputOptModeListener.onInputModeClick(mode);
          }
          if (mode == InputMode.ADD) {
            showMorePopup();
          }
        });
    return inputPanelWidget;
  }

  /**
   * Unlike the forwarding setters below, this only stores the listener, so it does not depend on
   * the widget existing.
   */
  public void setInputOptListener(OnInputModeClickListener listener) {
    this.inputOptModeListener = listener;
  }

  /**
   * 输入内容监听
   */
  public void setInputChangeListener(IEditTextListener listener) {
    if (inputPanelWidget != null) {
      inputPanelWidget.setInputChangeListener(listener);
    }
  }

  /**
   * 设置语音处理委托类
   */
  public void setAudioHandler(IAudioHandler audioHandler) {
    if (inputPanelWidget != null) {
      inputPanelWidget.setAudioHandler(audioHandler);
    }
  }

  /**
   * 消息发送者
   */
  public void setMessageSender(MessageSender sendMessage) {
    if (inputPanelWidget != null) {
      inputPanelWidget.setMessageSender(sendMessage);
    }
  }

  /**
   * 通知输入框录音时间
   *
   * @param durationMills 录音时长
   */
  public void notifyRecordTime(int durationMills) {
    if (inputPanelWidget != null) {
      inputPanelWidget.notifyRecordTime(durationMills);
    }
  }

  /**
   * 停止录音，释放资源
   */
  public void onPause() {
    if (inputPanelWidget != null) {
      inputPanelWidget.onPause();
    }
  }

  /**
   * 销毁，释放资源
   */
  public void onDestroy() {
    if (inputPanelWidget != null) {
      inputPanelWidget.onDestroy();
    }
  }


  /**
   * 动态添加表情json 文件
   */
  public void addStickerPackagesWithJsonPaths(List<String> jsonPaths) {
    // All paths are parsed inside one try. If any file fails to read or parse, the loop stops, the
    // error is printed, and the packages parsed before it are still handed to the widget. For
    // example, if the second of three paths fails, only the first package is added.
    List<StickerPackage> stickerPackages = new ArrayList<>();
    try {
      for (String jsonPath : jsonPaths) {
        File jsonFile = new File(jsonPath);
        String json = FileUtil.toString(jsonFile);
        Gson gson = new Gson();
        StickerInfo info = gson.fromJson(json, StickerInfo.class);
        StickerPackage stickerPackage = info.getStickerPackage();
        List<Sticker> stickers = info.getStickers();
        // Copies the package id onto each sticker so every sticker records which package it
        // belongs to.
        for (Sticker sticker : stickers) {
          sticker.setPackageId(stickerPackage.getPackageId());
        }
        stickerPackage.setStickers(stickers);
        stickerPackages.add(stickerPackage);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Runs even when nothing was parsed, so the widget may receive an empty list.
    if (inputPanelWidget != null) {
      inputPanelWidget.addStickerPackages(stickerPackages);
    }
  }

  /**
   * 动态添加表情
   */
  public void addStickerDataProvider(StickerDataProvider provider) {
    if (inputPanelWidget != null) {
      // The provider is only dereferenced when the widget exists; before view creation the call is
      // ignored entirely.
      inputPanelWidget.addStickerPackages(provider.getStickerPackage());
    }
  }

  public void setInputPanelDisplay(InputMode inputMode, boolean isDisplay) {
    if (inputPanelWidget != null) {
      // Always passes true as the widget's third argument; callers cannot choose it.
      inputPanelWidget.setInputPanelDisplay(inputMode, isDisplay, true);
    }
  }

  public void setReEditMessageContent(MessageUiEvent event) {
    // Ignores events in any other state, and re-edit events whose content is null or empty, so the
    // current input is left untouched in those cases.
    if (event.state != MessageEventState.REEDIT_MESSAGE) {
      return;
    }
    if (TextUtils.isEmpty(event.content)) {
      return;
    }
    if (inputPanelWidget != null) {
      inputPanelWidget.setReEditMessageContent(event.content);
    }
  }

  /**
   * 通知输入框引用消息
   * @param message 需要引用的消息
   */
  public void notifyReferenceMessage(UiMessage message){
    if (inputPanelWidget != null) {
      inputPanelWidget.notifyReferenceMessage(message);
    }
  }


  /**
   * 添加更多功能按钮事件点击监听
   */
  public void setInputMoreActionListener(
      OnActionClickListener<InputMoreAction, Void> actionListener) {
    // Read each time a dialog item is clicked, so it can be replaced between popups.
    inputMoreActionListener = actionListener;
  }

  /***
   * 通知预埋艾特指定成员
   */
  public void notifyMentionUserInfo(UserInfo userInfo) {
    if (inputPanelWidget != null) {
      inputPanelWidget.notifyMentionUserInfo(userInfo);
    }
  }

  /**
   * 弹出添加按钮对应弹窗
   */
  private void showMorePopup() {
    if (isOriginalComponent) {
      BuriedPointHelper.getInstance().report("GlobalIMUIKit-conversation_input_extend-S");
    }
    // Hides the text and emoji panels before the add dialog appears.
    setInputPanelDisplay(InputMode.TEXT, false);
    setInputPanelDisplay(InputMode.EMOJI, false);
    // A new dialog is created on every ADD click from the list the hook returned.
    InputPanelAddDialog inputPanelAddDialog = new InputPanelAddDialog(inputMoreActions);
    inputPanelAddDialog.setActionClickListener((action, view) -> {
      // The dialog closes before anything else runs. The report fires only for the three built-in
      // action types, so actions a subclass adds through the hook skip it but still reach the
      // listener.
      inputPanelAddDialog.dismiss();
      boolean isNeedReport = action instanceof FileInputMoreAction
          || action instanceof AlbumInputMoreAction || action instanceof CameraInputMoreAction;
      if (isOriginalComponent && isNeedReport) {
        BuriedPointHelper.getInstance()
            .report("GlobalIMUIKit-conversation_input_extend_click-S");
      }
      if (inputMoreActionListener != null) {
        inputMoreActionListener.onActionClick(action, view);
      }
    });
    inputPanelAddDialog.show(getContext());
  }

  private List<InputMoreAction> initMoreAction() {
    List<InputMoreAction> actions = new ArrayList<>();
    actions.add(new AlbumInputMoreAction());
    actions.add(new CameraInputMoreAction());
    actions.add(new FileInputMoreAction());
    return actions;
  }

  private List<InputAction> initLeftInputAction() {
    List<InputAction> actions = new ArrayList<>();
    actions.add(new MoreInputAction());
    return actions;
  }

  private List<InputAction> initRightInputAction() {
    List<InputAction> actions = new ArrayList<>();
    actions.add(new KeyboardInputAction());
    actions.add(new SendInputAction());
    return actions;
  }

  /**
   * Each hook returns its list unchanged by default. An override can add, remove or reorder items,
   * and whatever it returns is exactly what the widget or the dialog shows.
   */
  protected List<InputMoreAction> beforeCreateInputMoreActionView(List<InputMoreAction> data) {
    return data;
  }

  protected List<InputAction> beforeCreateLeftInputActionView(List<InputAction> data) {
    return data;
  }

  protected List<InputAction> beforeCreateRightInputActionView(List<InputAction> data) {
    return data;
  }
}
