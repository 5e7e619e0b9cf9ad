/*
 * Hosts the conversation list screen, building a ChatListModule for the views and a
 * fragment-scoped ChatListViewModel for the data. In onViewReady it binds the header, the
 * selection header and the list components to the view model's LiveData. Selection mode flows
 * through the view model's edit-status LiveData, which the module turns into a swap between the
 * normal and selection headers. Cancelling, finishing any bulk action or emptying the selection
 * all set that status back to false. The list component receives the view model as its paged
 * loader before init() starts the first fetch, and on resume notifications are cleared when the
 * list config enables it.
 */
package com.valratra.im.uikit.chatlist;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.base.BaseModuleFragment;
import com.valratra.im.uikit.chatlist.action.DeleteMultiChatAction;
import com.valratra.im.uikit.chatlist.action.MuteMultiChatAction;
import com.valratra.im.uikit.chatlist.action.PinMultiChatAction;
import com.valratra.im.uikit.chatlist.action.ReadMultiChatAction;
import com.valratra.im.uikit.chatlist.component.ChatListHeaderComponent;
import com.valratra.im.uikit.chatlist.component.ChatListHeaderSelectComponent;
import com.valratra.im.uikit.config.ConfigCenter;
import com.valratra.im.uikit.internal.notification.MessageNotificationManager;
import com.valratra.im.uikit.internal.utils.StringUtil;
import com.valratra.im.uikit.internal.utils.ToastUtils;

/**
 * 会话列表页
 */
public class ChatListFragment extends BaseModuleFragment<ChatListModule, ChatListViewModel> {
    /**
     * Collects arguments into one Bundle and, optionally, a caller-made fragment instance (for
     * example a subclass), which receives those arguments in place of a new ChatListFragment.
     */
    public static class Builder {
        private final Bundle bundle;
        private ChatListFragment customFragment;

        public Builder() {
            bundle = new Bundle();
        }

        public Builder withArguments(Bundle bundle) {
            // putAll merges the given extras into the builder's own bundle, so repeated calls add
            // keys and a later value for the same key wins.
            this.bundle.putAll(bundle);
            return this;
        }

        public <T extends ChatListFragment> Builder setCustomFragment(T fragment) {
            this.customFragment = fragment;
            return this;
        }

        public ChatListFragment build() {
            ChatListFragment df = customFragment;
            if (df == null) {
                df = new ChatListFragment();
            }
            // The custom fragment gets the builder's bundle too, replacing arguments it had
            // before; per the Fragment rules this must happen before the fragment's state is
            // saved.
            df.setArguments(bundle);
            return df;
        }
    }

    @Override
    protected void onConfigureParams(ChatListModule module, Bundle arguments) {

    }

    @Override
    protected ChatListModule onCreateModule(Bundle savedInstanceState) {
        return new ChatListModule(requireContext());
    }

    @Override
    protected ChatListViewModel onCreateViewModel() {
        // Scoping to this fragment keeps the same view model across configuration changes, and its
        // onCleared runs only when the fragment is finally destroyed.
        return new ViewModelProvider(this).get(ChatListViewModel.class);
    }

    @Override
    protected void onBeforeViewReady(ChatListModule module, ChatListViewModel viewModel) {

    }

    @Override
    protected void onViewReady(ChatListModule module, ChatListViewModel viewModel) {
        // The list binding goes last because it calls viewModel.init(). Every observer is
        // therefore registered before the first fetch is started.
        onBindHeaderComponent(module, module.getHeaderComponent(), viewModel);
        onBindHeaderSelectComponent(module, module.getHeaderSelectComponent(), viewModel);
        onBindLabelComponent(module, viewModel);
        onBindChatListComponent(module, viewModel);
    }
    @Override
    public void onResume() {
        super.onResume();
        if (ConfigCenter.getChatListConfig().isWipeOutNotificationMessage()) {
            // 进入主界面，清除所有通知消息
            MessageNotificationManager.getInstance().clearAllNotification();
        }
    }
    @Override
    public boolean onBackPressed() {
        // The back press is always reported as handled.
        return true;
    }

    /**
     * DO NOTHING 标签功能暂不做
     * @param module
     * @param viewModel
     */
    private void onBindLabelComponent(ChatListModule module, ChatListViewModel viewModel) {

    }

    /**
     * 会话列表页头部栏绑定
     * @param module       module
     * @param headerComponent
     * @param viewModel
     */
    protected void onBindHeaderComponent(ChatListModule module, ChatListHeaderComponent headerComponent, ChatListViewModel viewModel) {
        // The search button delegates to performSearch, which subclasses can override.
        headerComponent.setSearchClickListener(view -> performSearch());
        viewModel.getConnectStatusLiveData().observeAlways(getViewLifecycleOwner(), headerComponent::notifyConnectStatus);

    }

    /**
     * 选择模式头部栏绑定
     * @param module
     * @param headerSelectComponent
     * @param viewModel
     */
    protected void onBindHeaderSelectComponent(ChatListModule module, ChatListHeaderSelectComponent headerSelectComponent, ChatListViewModel viewModel) {
        // Cancel hides the selection header right away and also resets the view model's edit
        // status, so the collection handler leaves edit mode too.
        headerSelectComponent.setOnCancelClickListener(view -> {
            //既是退出 选择模式
            getModule().switchHeaderMode(false);
            getViewModel().onUpdateChatListEditStatus(false);
        });
        // The check flag is passed on to pin, read and mute; delete ignores it. Every action,
        // including one of an unmatched type, ends selection mode afterwards.
        headerSelectComponent.setOnChatActionListener((action, check) -> {
            if (action instanceof DeleteMultiChatAction) {
                viewModel.onDeleteSelectedChatList();
            } else if (action instanceof PinMultiChatAction) {
                viewModel.onTopSelectedChatList(check);
            } else if (action instanceof ReadMultiChatAction) {
                viewModel.onUpdateSelectedChatListReadStatus(check);
            } else if (action instanceof MuteMultiChatAction) {
                viewModel.onUpdateSelectedChatListNotificationStatus(check);
            }
            //选择 操作完毕 会话列表退出选择模式
            getViewModel().onUpdateChatListEditStatus(false);
        });
        // A true value shows the selection header, and a false value restores the normal one.
        viewModel.getChatEditStatusLiveData().observeAlways(getViewLifecycleOwner(), isSelect ->{
            // 选择模式 头部两个栏的切换
            getModule().switchHeaderMode(isSelect);
        });
        viewModel.getSelectChatListLiveData().observeAlways(getViewLifecycleOwner(), list -> {
            // A null selection is ignored and leaves the header as it is.
            if (list == null) {
                return;
            }
            // When the last selected item is cleared, selection mode ends rather than showing a
            // header with zero items.
            if (list.isEmpty()) {
                //选择为空 会话列表退出选择模式
                getViewModel().onUpdateChatListEditStatus(false);
            } else {
                //更新选择后的数据
                getModule().getHeaderSelectComponent().notifyStatus(list);
            }
        });
    }

    /**
     * 会话列表页绑定
     * @param module       module
     * @param viewModel
     */
    protected void onBindChatListComponent(ChatListModule module, ChatListViewModel viewModel) {
        // An empty list shows the page-status component as the no-data page, and any non-empty
        // list hides it again.
        viewModel.getChatListLiveData().observe(getViewLifecycleOwner(), watchData -> {
            // 消息列表展示
            getModule().getChatListComponent().setChatListData(watchData);

            //控制无数据页面  显示、隐藏
            if (watchData.isEmpty()) {
                getModule().getPageStatusComponent().show();
            } else {
                getModule().getPageStatusComponent().hide();
            }
        });
        viewModel.getChatUiEventLiveData().observeAlways(getViewLifecycleOwner(), uiEvent -> {
            getModule().getChatListComponent().setChatListUiState(uiEvent);
        });
        viewModel.getChatEditStatusLiveData().observeAlways(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isEdit) {
            }
        });

        // The loader is attached before init(), so paging requests from the list reach the view
        // model from the first page on.
        module.getChatListComponent().setPagedDataLoader(viewModel);
        viewModel.init();
    }

    /**
     * 搜索，按需求实现搜索逻辑
     */
    protected void performSearch() {
        // By default this only shows a toast with the search string.
        ToastUtils.show(StringUtil.getString(R.string.rc_search));
    }
}
