/*
 * Receives questions and replies from the live socket and keeps them for the UI, and sends the
 * host's own replies back over the same socket. The constructor subscribes two socket listeners.
 * The ask listener parses each incoming question, fills in a missing avatar, indexes it by
 * question id in a concurrent map and appends it to the shared list on the UI thread. The reply
 * listener finds the question by the reply's target id and attaches the reply. Both then push the
 * whole list and a per-event count to the update listener, and destroy unregisters both listeners
 * and drops all state.
 */
package com.zalrerex.cloudlivepublish.presenter;

import android.text.TextUtils;

import com.zalrerex.cloudlivepublish.CloudLiveUtils;
import com.zalrerex.cloudlivepublish.interfaces.IQA;
import com.zalrerex.cloudlivepublish.model.DataRepository;
import com.zalrerex.cloudlivepublish.model.bean.QABean;
import com.zalrerex.cloudlivepublish.model.bean.ReplyBean;
import com.zalrerex.cloudlivepublish.model.bean.UserBean;
import com.zalrerex.common.utils.HandlerUtils;
import com.zalrerex.common.utils.LogUtils;

import io.socket.client.Ack;
import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class QAPresenterImpl implements IQA.QAPresenter{
    static final String TAG = QAPresenterImpl.class.getName();
    /**
     * Only changed inside UI-thread runnables, and this same list object is what the update
     * listener receives each time.
     */
    List<QABean> qaList = new ArrayList<>();
    /**
     * Filled on the socket thread as questions arrive, so a later reply event can find its
     * question by id.
     */
    Map<Integer, QABean> qaMap = new ConcurrentHashMap<>();
    /**
     * Reset at the start of each socket event and raised once per accepted item, then copied to a
     * final local before the UI-thread post.
     */
    int qaCount = 0;
    IQA.UpdateQAListener listener;
    IQA.SendMessageCallback callback;
    private SocketManager socket;

    public QAPresenterImpl(IQA.SendMessageCallback callback) {
        this.callback = callback;
        socket = SocketManager.getInstance();
        // The listeners are kept in fields so that destroy can pass the very same objects to off.
        socket.on("question:ask", askListener);
        socket.on("question:reply", replyListener);
    }

    /**
     * 发送socket消息
     */
    @Override
    public void sendMessage(String content, String replyId, final IQA.SendMessageCallback callback) {
        // Each check reports through the callback given to the constructor, not the one passed in,
        // and returns before anything is emitted: -10001 for empty content or reply id, -10003
        // when the socket is not connected.
        if (TextUtils.isEmpty(content)) {
            this.callback.onSendMessageFail(-10001, "\u56de\u590d\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }

        if (TextUtils.isEmpty(replyId)) {
            this.callback.onSendMessageFail(-10001, "\u56de\u590did\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }

        if (!SocketManager.getInstance().connected()) {
            this.callback.onSendMessageFail(-10003, "socket\u672a\u8fde\u63a5");
            return;
        }

        JSONObject data = new JSONObject();
        try {
            data.put("msg", content);
            data.put("replyid", replyId);
            // The ack arrives on the socket's thread, so the result is moved to the UI thread
            // before any callback; an ack with no arguments gives no callback at all.
            SocketManager.getInstance().emit("question:ask", data, new Ack() {
                @Override
                public void call(final Object... args) {
                    // After destroy this field is null, so acks that arrive late are dropped here.
                    if(QAPresenterImpl.this.callback == null){
                        return;
                    }
                    if (args != null && args.length > 0) {
                        HandlerUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject resp = (JSONObject) args[0];

                                if (callback == null) {
                                    return;
                                }

                                int code;
                                if (resp == null) {
                                    code = -10001;
                                } else {
                                    // A response without a "code" field counts as -1, so only an
                                    // explicit code of 0 reports success; for example {"code":0}
                                    // succeeds, while {"code":5} fails with code 5.
                                    code = resp.optInt("code", -1);
                                }

                                if (resp != null && code == 0) {
                                    callback.onSendMessageSuccess();
                                } else {
                                    callback.onSendMessageFail(code, "\u53d1\u9001\u5931\u8d25");
                                }
                            }
                        });

                    }
                }
            });
        } catch (Throwable e) {
            // This also catches the Throwable that emit throws when the manager has no socket; it
            // is only printed, and no callback fires.
            e.printStackTrace();
        }
    }

    /**
     * 销毁
     */
    @Override
    public void destroy() {
        // Removal must use the same listener objects that were passed to on in the constructor.
        socket.off("question:ask", askListener);
        socket.off("question:reply", replyListener);
        this.listener = null;
        this.qaMap = null;
        this.qaList = null;
        this.callback = null;
        this.socket = null;
    }

    /**
     * 设置问题更新回调
     */
    @Override
    public void setUpdateQAListener(IQA.UpdateQAListener callback) {
        this.listener = callback;
    }

    private Emitter.Listener askListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogUtils.i(TAG, "question:ask");
            if (args != null && args.length > 0) {
                // The count covers only this event's arguments; with three arguments where one is
                // empty and two parse, the UI is told 2.
                qaCount = 0;
                UserBean user = DataRepository.getUser();
                // 解析失败时沿用上一条解析出的问题
                QABean bean = null;
                final List<QABean> added = new ArrayList<>();

                for (Object qa : args) {
                    String json = (qa != null) ? qa.toString() : null;

                    if (TextUtils.isEmpty(json)) {
                        continue;
                    }

                    // Each non-empty argument is cast to a JSONObject, and the question fields are
                    // read from its "args" object.
                    JSONObject body = ((JSONObject) qa).optJSONObject("args");
                    if (body == null || TextUtils.isEmpty(body.toString())) {
                        continue;
                    }

                    try {
                        bean = QABean.objectFromData(body.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Null is possible here only when no argument has parsed yet; the return then
                    // ends the whole event with no UI update.
                    if (bean == null) {
                        return;
                    }

                    // An avatar URL is built only when the payload has none and the current user
                    // has a default avatar.
                    if (user != null && bean != null && user.defaultAvatar != null) {
                        //没有头像开始拼接头像地址
                        if (TextUtils.isEmpty(bean.avatar)) {
                            bean.avatar = CloudLiveUtils.getAvatarUrl(bean.a, bean.xid, bean.role, user.avatarHost, user.defaultAvatar);
                        }
                    }

                    added.add(bean);
                    // A repeated qid replaces its map entry, but the list gets a second copy of
                    // that question.
                    qaMap.put(bean.qid, bean);
                    qaCount++;
                }
                
                // The list itself is handed to the UI; new questions are appended to it on the UI
                // thread only.
                final int count = qaCount;
                HandlerUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list is null after destroy, so a post that was queued before it does
                        // nothing.
                        if (qaList == null) {
                            return;
                        }
                        qaList.addAll(added);
                        if (listener != null) {
                            listener.updateQAList(qaList, count);
                        }
                    }
                });
            }
        }
    };

    private Emitter.Listener replyListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (args != null && args.length > 0) {
                // Every argument with an "args" object is counted, even when no stored question
                // matches its replyId.
                qaCount = 0;
                UserBean user = DataRepository.getUser();
                for (Object qa : args) {
                    JSONObject json = (JSONObject) qa;
                    if (json == null) {
                        continue;
                    }

                    JSONObject reply = json.optJSONObject("args");
                    if (reply == null) {
                        continue;
                    }

                    // When replyId is missing, optInt returns 0, so the lookup is for question id
                    // 0.
                    QABean bean = qaMap.get(reply.optInt("replyId"));
                    if (bean != null) {
                        ReplyBean replyBean = ReplyBean.objectFromData(reply.toString());
                        if (replyBean == null) {
                            // A reply that fails to parse ends the whole event, with no UI update
                            // for replies already attached.
                            return;
                        }
                        if (user != null && replyBean != null && user.defaultAvatar != null) {
                            //没有头像开始拼接头像地址
                            if (TextUtils.isEmpty(replyBean.avatar)) {
                                replyBean.avatar = CloudLiveUtils.getAvatarUrl(replyBean.a, replyBean.xid, replyBean.role, user.avatarHost, user.defaultAvatar);
                            }
                        }
                        // The stored question is changed in place, so the list that holds it
                        // already shows the reply; the runnable only hands that list over again.
                        bean.addReplyBean(replyBean);

                    }
                    qaCount++;
                }

                final int count = qaCount;
                HandlerUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.updateQAList(qaList, count);
                        }
                    }
                });
            }
        }
    };
}
