/*
 * Holds the conversation list state as LiveData and hands all loading, paging and bulk actions to
 * a ChatListCollectionHandler, whose callbacks feed the list, label, selection and UI-event
 * LiveData. Connection status reaches its own LiveData from a ConnectStatusHandler through
 * postValue. init() starts both handlers and should be called once observers are attached;
 * onCleared stops both of them. List, label and UI-event updates use setValue on the main thread
 * and postValue on any other thread.
 */
package com.valratra.im.uikit.chatlist;

import android.os.Looper;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.valratra.im.uikit.chatlist.model.BaseChatModel;
import com.valratra.im.uikit.internal.core.chatlist.event.ChatUiEvent;
import com.valratra.im.uikit.internal.core.chatlist.handler.ChatListCollectionHandler;
import com.valratra.im.uikit.internal.core.chatlist.handler.ConnectStatusHandler;
import com.valratra.im.uikit.internal.core.chatlist.model.LabelModel;
import com.valratra.im.uikit.internal.core.wrappers.IChatListCollectionWrapper;
import com.valratra.im.uikit.internal.interfaces.IChatListDataLoader;
import com.valratra.im.uikit.internal.livedata.LiveDataEx;

import java.util.List;

/**
 * 会话列表页 viewModel
 */
public class ChatListViewModel extends ViewModel implements IChatListDataLoader {
    //分页数据
    private final MediatorLiveData<List<BaseChatModel>> mChatListLiveData = new MediatorLiveData<>();
    //标签数据
    private final LiveDataEx<List<LabelModel>> mLabelListLiveData = new LiveDataEx<>();
    /**
     * Unlike the refresh helpers below, this LiveData and the selection LiveData are written with
     * setValue and no thread check.
     */
    private final LiveDataEx<Boolean> mChatEditStatusLiveData = new LiveDataEx<>();
    private final LiveDataEx<List<BaseChatModel>> mSelectChatListLiveData = new LiveDataEx<>();

    //item 数据变化
    private final LiveDataEx<ChatUiEvent> mChatUiEventLiveData = new LiveDataEx<>();
    protected LiveDataEx<ConnectStatusHandler.ConnectStatus> mConnectStatusLiveData = new LiveDataEx<>();

    //获取会话列表数据
    private final ChatListCollectionHandler mCollectionHandler = new ChatListCollectionHandler(new IChatListCollectionWrapper() {
        @Override
        public void onLabelListLoaded(List<LabelModel> labelModels) {
            refreshLabelList(labelModels);
        }

        @Override
        public void onChatListLoaded(List<BaseChatModel> chatModels) {
            refreshChatListData(chatModels);
        }

        @Override
        public void onSelectedChatListLoaded(List<BaseChatModel> chatModels) {
            // The selection goes straight to setValue, with no main-thread check.
            mSelectChatListLiveData.setValue(chatModels);
        }

        @Override
        public void onSendChatUiState(ChatUiEvent chatUiEvent) {
            refreshChatUiState(chatUiEvent);
        }
    });

    //连接状态
    private final ConnectStatusHandler mConnectStatusHandler = new ConnectStatusHandler();

    public ChatListViewModel() {
        super();
        // The listener is registered in the constructor, before init() starts the handler, so the
        // first status change is already forwarded.
        mConnectStatusHandler.addDataChangeListener(mConnectStatusLiveData::postValue);
    }

    @Override
    public void init() {
        mConnectStatusHandler.init();
        //分页获取数据
        mCollectionHandler.fetchChatList(false, false);
    }

    //分页数据监听 上一页
    @Override
    public void onLoadPrevious() {
        mCollectionHandler.fetchChatList(false, true);
    }

    //分页数据监听 下一页
    @Override
    public void onLoadNext() {
        mCollectionHandler.fetchChatList(true, true);
    }

    //分页数据监听 重载
    @Override
    public void onReload() {
        mCollectionHandler.fetchChatList(false, false);
    }

    /**
     * 选择模式变化
     *
     * @param isSelect
     */
    @Override
    public void onUpdateChatListEditStatus(boolean isSelect) {
        // The edit-status LiveData is updated before the handler is told, so the header switch
        // happens even if the handler's update comes later.
        mChatEditStatusLiveData.setValue(isSelect);
        mCollectionHandler.updateChatListEditStatus(isSelect);
    }

    /**
     * 选择状态会话列表item
     *
     * @param chatModel
     */
    @Override
    public void onSelectChatClick(BaseChatModel chatModel) {
        mCollectionHandler.selectChatClick(chatModel);
    }

    /**
     * 删除选择的会话列表
     */
    @Override
    public void onDeleteSelectedChatList() {
        mCollectionHandler.deleteSelectedChatList();
    }

    /**
     * 置顶 选择后的会话列表
     *
     * @param isTop
     */
    @Override
    public void onTopSelectedChatList(boolean isTop) {
        mCollectionHandler.topSelectedChatList(isTop);
    }

    /**
     * 更新已读状态
     * @param isRead
     */
    @Override
    public void onUpdateSelectedChatListReadStatus(boolean isRead) {
        mCollectionHandler.updateSelectedChatListReadStatus(isRead);
    }

    /**
     * 更新开启关闭通知
     *
     * @param isMute
     */
    @Override
    public void onUpdateSelectedChatListNotificationStatus(boolean isMute) {
        mCollectionHandler.updateSelectedChatListNotificationStatus(isMute);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Both handlers are stopped when the view model is destroyed.
        mCollectionHandler.stop();
        mConnectStatusHandler.stop();
    }

    //消息列表数据监听
    public MediatorLiveData<List<BaseChatModel>> getChatListLiveData() {
        return mChatListLiveData;
    }

    //标签数据监听
    public LiveDataEx<List<LabelModel>> getLabelListLiveData() {
        return mLabelListLiveData;
    }

    //连接状态
    public LiveDataEx<ConnectStatusHandler.ConnectStatus> getConnectStatusLiveData() {
        return mConnectStatusLiveData;
    }

    //item 数据变化监听
    public LiveDataEx<ChatUiEvent> getChatUiEventLiveData() {
        return mChatUiEventLiveData;
    }

    //会话列表 选择模式变化
    public LiveDataEx<Boolean> getChatEditStatusLiveData() {
        return mChatEditStatusLiveData;
    }

    //会话列表 选择中的数据
    public LiveDataEx<List<BaseChatModel>> getSelectChatListLiveData() {
        return mSelectChatListLiveData;
    }

    private void refreshLabelList(List<LabelModel> labelModels) {
        // Only the main thread may call setValue. On any other thread the value is posted, so a
        // burst of posts before the main thread runs delivers only the last one.
        if (Thread.currentThread().equals(Looper.getMainLooper().getThread())) {
            mLabelListLiveData.setValue(labelModels);
        } else {
            mLabelListLiveData.postValue(labelModels);
        }
    }

    private void refreshChatListData(List<BaseChatModel> chatModels) {
        if (Thread.currentThread().equals(Looper.getMainLooper().getThread())) {
            mChatListLiveData.setValue(chatModels);
        } else {
            mChatListLiveData.postValue(chatModels);
        }
    }

    private void refreshChatUiState(ChatUiEvent event) {
        if (Thread.currentThread().equals(Looper.getMainLooper().getThread())) {
            mChatUiEventLiveData.setValue(event);
        } else {
            mChatUiEventLiveData.postValue(event);
        }
    }
}
