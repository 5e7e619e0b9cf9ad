/*
 * A chat screen built on the UI kit's ChatFragment adds marketplace features: sending product
 * cards, looking up the partner's shop or buyer id, and custom handling of header, input-panel and
 * message actions. After the view is created, initView listens on the event bus for a product
 * picked in SendProductBottomDialog and starts the partner lookup. A product passed in the
 * arguments is shown as a card the user can send. The lookup fills shopId and buyerId, which the
 * header actions read later, so those actions do nothing until the request succeeds.
 */
package com.ellatia.im.ui.fragment;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.orhanobut.logger.Logger;
import com.valratra.im.uikit.chat.ChatFragment;
import com.valratra.im.uikit.chat.ChatModule;
import com.valratra.im.uikit.chat.ChatViewModel;
import com.valratra.im.uikit.chat.action.more.AlbumInputMoreAction;
import com.valratra.im.uikit.chat.action.more.CameraInputMoreAction;
import com.valratra.im.uikit.chat.action.more.FileInputMoreAction;
import com.valratra.im.uikit.chat.action.msg.CopyMsgAction;
import com.valratra.im.uikit.chat.action.msg.ReplyMsgAction;
import com.valratra.im.uikit.interfaces.InputMoreAction;
import com.valratra.im.uikit.interfaces.OnActionClickListener;
import com.valratra.im.uikit.internal.consts.InputMode;
import com.valratra.im.uikit.internal.consts.RecordMode;
import com.valratra.im.uikit.internal.utils.ClipboardUtil;
import com.ellatia.base.feature.bus.LiveDataBus;
import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.feature.language.LanguagesManager;
import com.ellatia.base.feature.router.RouterManager;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.base.utils.ToastUtils;
import com.ellatia.common.entity.response.ImUserInfo;
import com.ellatia.common.enums.AccountType;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.feature.permission.PermissionsManager;
import com.ellatia.common.manager.AccountManager;
import com.ellatia.common.manager.ParamsManager;
import com.ellatia.im.R;
import com.ellatia.im.RIMManager;
import com.ellatia.im.action.chat_action.BuyerChatAction;
import com.ellatia.im.action.chat_action.ShopChatAction;
import com.ellatia.im.action.input_action.ProductInputMoreAction;
import com.ellatia.im.action.input_action.ReportInputMoreAction;
import com.ellatia.im.action.msg_action.DeleteMsgAction;
import com.ellatia.im.action.msg_action.RecallMsgAction;
import com.ellatia.im.action.msg_action.TranslatorMsgAction;
import com.ellatia.im.im_message.ProductMessage;
import com.ellatia.im.model.Product;
import com.ellatia.im.ui.activity.ReportActivity;
import com.ellatia.im.ui.component.MySendProductComponent;
import com.ellatia.im.ui.dialog.SendProductBottomDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ReferenceMessage;
import io.rong.message.TextMessage;

import java.util.HashMap;
import java.util.Map;

public class MessageFragment extends ChatFragment {

    // 发送产品信息
    MySendProductComponent container;

    // 供应商id
    private String shopId;
    // 采购商id
    private String buyerId;

    /**
     * Kept so the event-bus observer can close the dialog once a product from it has been sent; it
     * is null until the product input action is first used.
     */
    private SendProductBottomDialog sendProductDialog;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);

        // 如果消息框传递了商品数据，显示数据
        Product product = getArguments().getParcelable("product");
        // A product handed in through the arguments under the key product fills and shows the
        // card; sending from the card goes through RIMManager rather than RongCoreClient.
        if (product != null) {
            container.setData(product)
                    .setSendProductListener(new MySendProductComponent.SendProductListener() {
                        @Override
                        public void onSendProductMessage(ProductMessage content) {
                            // The message targets the current conversation, identified by
                            // mIdentifier.
                            Message imMessage = Message.obtain(mIdentifier, content);
                            RIMManager.get().sendMessage(imMessage, new IRongCoreCallback.ISendMessageCallback() {
                                @Override
                                public void onAttached(Message message) {
                                }

                                // Only a successful send is added to the view model, which makes
                                // it appear in the list; the attached and error stages are ignored
                                // here.
                                @Override
                                public void onSuccess(Message message) {
                                    // 发送产品消息成功
                                    getViewModel().addMessageItem(message);
                                }

                                @Override
                                public void onError(Message message, IRongCoreEnum.CoreErrorCode coreErrorCode) {
                                }
                            });
                        }
                    }).show();
        }
    }

    private void initView(View view) {
        // The card view is needed by onViewCreated, so initView must run before the arguments are
        // checked.
        container = view.findViewById(R.id.card_send_product);

        // im_send_product
        LiveDataBus.get().with("im_send_product", com.ellatia.common.entity.response.Product.class)
                .observe(getViewLifecycleOwner(), new Observer<com.ellatia.common.entity.response.Product>() {
                    @Override
                    public void onChanged(com.ellatia.common.entity.response.Product data) {
                        // The bus carries the common response Product; its fields are copied into
                        // the IM model Product that ProductMessage wraps, with min order quantity
                        // becoming minOrder and picUrl becoming pic.
                        Product product = new Product();
                        product.setName(data.getName());
                        product.setPrice(data.getPrice());
                        product.setMinOrder(data.getMinOrderQuantity());
                        product.setProductId(data.getId());
                        product.setPic(data.getPicUrl());

                        sendProductMessage(product);
                        // The dialog is closed only after the send has been started, and only if
                        // it was opened from the input panel.
                        if (sendProductDialog != null) {
                            sendProductDialog.dismiss();
                        }
                    }
                });

        // Starts the lookup of the partner's shop and buyer ids, using the conversation's target
        // id.
        getUserInfo(mIdentifier.getTargetId());
    }

    public void getUserInfo(String unionid) {
        // A logged-out user makes no request, which leaves shopId and buyerId null.
        if (!AccountManager.getInstance().isLogin()) {
            return;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", unionid);
        paramsMap.put("type", "3");
        // The role asked for is the opposite of the current account type: a purchasing account
        // looks up the supplier role and a supplier looks up the purchasing role. Any other type
        // sends no role at all.
        if (AccountManager.getInstance().getCurrentAccountType().equals(AccountType.PURCHASING)) {
            // 采购商
            paramsMap.put("role", AccountType.SUPPLIER.getCode());
        } else if (AccountManager.getInstance().getCurrentAccountType().equals(AccountType.SUPPLIER)) {
            // 供应商
            paramsMap.put("role", AccountType.PURCHASING.getCode());
        }

        // Wraps the parameters under the named API method before the request is made.
        Map<String, Object> params = ParamsManager.composeParams("mtop.im.user.getTalkImAcc", paramsMap);

        // The request runs on the IO scheduler and the result is handled on the main thread, where
        // the fields read by the header listener are written.
        HttpClientManager.getInstance()
                .getApiService(ApiService.class)
                .getIMTargetAcc(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ImUserInfo>() {
                    @Override
                    public void onSuccess(ImUserInfo imUserInfo) {
                        if (imUserInfo != null) {
                            // Both ids are overwritten together on each successful non-null
                            // response.
                            shopId = StrUtils.noNullString(imUserInfo.getShopId());
                            buyerId = StrUtils.noNullString(imUserInfo.getBuyerId());
                        }
                    }
                });
    }

    /**
     * 处理录音权限问题,语音按钮触发后提前进行权限申请
     *
     * @param state RecordMode
     */
    @Override
    public void handleAudio(RecordMode state) {
        // A recording start waits for the audio permission and reaches the view model only once it
        // is granted; a refusal drops the start without any message.
        if (state == RecordMode.START) {
            PermissionsManager.getInstance().requestPermissions(
                    getActivity(), Manifest.permission.RECORD_AUDIO,
                    new PermissionsManager.RequestPermissionsCallback() {
                        @Override
                        public void onGrant() {
                            getViewModel().handleAudio(state);
                        }

                        @Override
                        public void onRefuse() {

                        }
                    });
        } else {
            // Every other state goes straight to the view model, and a cancel also shows a toast.
            getViewModel().handleAudio(state);
            if (state == RecordMode.CANCEL) {
                ToastUtils.showShortToast(getContext(), getString(R.string.rc_audio_cancel));
            }
        }
    }

    @Override
    protected void onBindHeaderComponent(ChatModule chatModule, ChatViewModel viewModel) {
        super.onBindHeaderComponent(chatModule, viewModel);
        // Replaces the header's click handling with a listener that opens the partner's shop page
        // or buyer page by route.
        chatModule.getHeaderComponent().setOnActionClickListener((action, v) -> {
            if (action instanceof ShopChatAction) {
                // An empty shopId, or one not yet loaded, makes the tap do nothing.
                if (StrUtils.isNotEmpty(shopId)) {
                    RouterManager.open(getContext(), "adnur://BuyerShopDetail?shopId=" + shopId);
                }
            }
            if (action instanceof BuyerChatAction) {
                if (StrUtils.isNotEmpty(buyerId)) {
                    // buyerId is sent as the unionid query parameter.
                    String url = "adnur://seller/VisitorDetailsActivity?unionid=" + buyerId;
                    RouterManager.open(getContext(), url);
                }
            }
        });
    }

    @Override
    protected void onBindInputPanelComponent(ChatModule chatModule, ChatViewModel viewModel) {
        super.onBindInputPanelComponent(chatModule, viewModel);
        chatModule.getInputPanelComponent().setInputMoreActionListener(new OnActionClickListener<InputMoreAction, Void>() {
            @Override
            public void onActionClick(InputMoreAction action, Void extra) {
                // Each input action first gets its permission: album needs read storage, and
                // camera needs camera and then record audio. File, product and report actions open
                // directly.
                if (action instanceof AlbumInputMoreAction) {
                    PermissionsManager.getInstance().requestPermissions(
                            getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE,
                            new PermissionsManager.RequestPermissionsCallback() {
                                @Override
                                public void onGrant() {
                                    openAlum();
                                }

                                @Override
                                public void onRefuse() {

                                }
                            });
                } else if (action instanceof CameraInputMoreAction) {
                    PermissionsManager.getInstance().requestPermissions(getActivity(), Manifest.permission.CAMERA, new PermissionsManager.RequestPermissionsCallback() {
                        @Override
                        public void onGrant() {
                            // Audio is requested only after the camera grant, so openCamera runs
                            // only when both permissions are granted.
                            PermissionsManager.getInstance().requestPermissions(getActivity(), Manifest.permission.RECORD_AUDIO, new PermissionsManager.RequestPermissionsCallback() {
                                @Override
                                public void onGrant() {
                                    openCamera();
                                }

                                @Override
                                public void onRefuse() {

                                }
                            });
                        }

                        @Override
                        public void onRefuse() {

                        }
                    });
                } else if (action instanceof FileInputMoreAction) {
                    openFile();
                } else if (action instanceof ProductInputMoreAction) {
                    // The dialog's pages load products for the conversation's target id; the
                    // reference is kept so the bus observer can dismiss the dialog.
                    sendProductDialog = SendProductBottomDialog.newInstance(mIdentifier.getTargetId());
                    // Shown in the parent fragment manager, not in this fragment's child manager.
                    sendProductDialog.show(getParentFragmentManager());
                } else if (action instanceof ReportInputMoreAction) {
                    ReportActivity.startActivity(getContext());
                }
            }
        });
    }

    @Override
    protected void onBindMessageListComponent(ChatModule module, ChatViewModel viewModel) {
        super.onBindMessageListComponent(module, viewModel);
        // Message actions are dispatched by type; any other action type has no effect.
        module.getMessageListComponent().setMsgActionListener((action, uiMessage) -> {
            if (action instanceof ReplyMsgAction) { // 回复
                // Reply marks the message as referenced and switches the input panel to text mode.
                module.getInputPanelComponent().notifyReferenceMessage(uiMessage);
                module.getInputPanelComponent().setInputPanelDisplay(InputMode.TEXT, true);
            } else if (action instanceof TranslatorMsgAction) { // 翻译
                Map<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("srcLang", "");
                // The translation target is the app's current language.
                paramsMap.put("destLang", LanguagesManager.getAppLanguage(getContext()));

                // Only plain text and quoted replies are translated; other content returns before
                // any request is made.
                if (!(uiMessage.getMessage().getContent() instanceof TextMessage) && !(uiMessage.getMessage().getContent() instanceof ReferenceMessage))
                    return;
                // The text sent is the displayed spannable content of the message.
                paramsMap.put("source", uiMessage.getContentSpannable().toString());

                Map<String, Object> params = ParamsManager.composeParams("mtop.i18n.app.base.translate", paramsMap);
                HttpClientManager.getInstance()
                        .getApiService(ApiService.class)
                        .quickTranslate(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber<Map>() {
                            @Override
                            public void onSuccess(Map map) {
                                // The result is used only when the response has a translation key;
                                // the translation is stored on the UI message and the item is
                                // refreshed through the view model.
                                if (map != null && map.containsKey("translation")) {
                                    String translation = (String) map.get("translation");
                                    uiMessage.setTranslatedContent(translation);
                                    viewModel.updateMessageItem(uiMessage.getMessage());
                                }
                            }

                            @Override
                            public void onFail(Throwable e) {
                                super.onFail(e);
                            }
                        });

            } else if (action instanceof CopyMsgAction) { // 复制
                MessageContent messageContent = uiMessage.getMessage().getContent();
                // Copy handles only TextMessage; other content types neither copy nor show the
                // toast.
                if (messageContent instanceof TextMessage) {
                    ClipboardUtil.copyText(((TextMessage) messageContent).getContent());
                    ToastUtils.showShortToast(getActivity(), getString(com.ellatia.common.R.string.common_copy_success));
                }
            } else if (action instanceof DeleteMsgAction) { // 删除
                // Delete and recall go to the view model's single-message handlers.
                getViewModel().onDeleteSingleMessage(uiMessage);
            } else if (action instanceof RecallMsgAction) { // 撤回
                getViewModel().onRecallSingleMessage(uiMessage);
            }
        });
    }

    /**
     * Used by the bus observer. Unlike the card path, this sends through RongCoreClient directly
     * and logs both outcomes.
     */
    private void sendProductMessage(Product product) {
        ProductMessage productMessage = new ProductMessage(product);
        Message imMessage = Message.obtain(mIdentifier, productMessage);
        RongCoreClient.getInstance().sendMessage(imMessage, null, null, new IRongCoreCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                // The sent message is added to the list only on success.
                getViewModel().addMessageItem(message);
                Logger.d("发送产品消息成功");
            }

            @Override
            public void onError(Message message, IRongCoreEnum.CoreErrorCode errorCode) {
                // Failures are logged with the error code's message and are not shown to the user.
                String errMessage = errorCode.getMessage();
                Logger.d("发送产品消息失败 " + "errMessage = " + errMessage);
            }
        });
    }
}
