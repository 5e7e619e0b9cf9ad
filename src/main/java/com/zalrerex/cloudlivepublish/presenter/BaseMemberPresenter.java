/*
 * Keeps the live room's member lists in three lists: real members fetched over the socket, robot
 * members pushed by the server or set by hand, and a merged list rebuilt as users followed by
 * robots after each change. The constructor subscribes four socket events. Total, join and leave
 * events go to subclasses, while robot updates are parsed here. getMemberList asks the server for
 * one page of members, can drop "spadmin" entries, fills missing avatars and reports the merged
 * list on the UI thread. destroy unsubscribes the same listener instances and drops the socket
 * reference.
 */
package com.zalrerex.cloudlivepublish.presenter;

import android.text.TextUtils;

import com.zalrerex.cloudlivepublish.CloudLiveUtils;
import com.zalrerex.cloudlivepublish.interfaces.IMember;
import com.zalrerex.cloudlivepublish.model.DataRepository;
import com.zalrerex.cloudlivepublish.model.bean.MemberInfoBean;
import com.zalrerex.cloudlivepublish.model.bean.UserBean;
import com.zalrerex.common.utils.HandlerUtils;
import com.zalrerex.liblog.ZalreRexLogger;

import io.socket.client.Ack;
import io.socket.emitter.Emitter;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学生列表、老师列表、人数显示模块
 */

public abstract class BaseMemberPresenter {

    /**
     * Members from the latest member:list reply; cleared before each request and each reply, and
     * shrunk by removeMember.
     */
    protected CopyOnWriteArrayList<MemberInfoBean> userMembers;
    /**
     * Filled only through parseMemberList; every caller clears it first, so each robot payload
     * replaces the previous one.
     */
    protected CopyOnWriteArrayList<MemberInfoBean> robotMembers;
    /**
     * List handed to callbacks; it is not patched in place but cleared and refilled with
     * userMembers then robotMembers.
     */
    protected CopyOnWriteArrayList<MemberInfoBean> mergedMembers;

    protected AtomicInteger memberCounter;

    //过滤哪些人数
    protected boolean filterZhubo;
    //用于记录最新的人数
    protected AtomicInteger totalMembers;
    /**
     * Null when getInstance returned null or after destroy; the constructor and destroy check for
     * that.
     */
    private SocketManager socketManager;

    /**
     * Listeners are kept as final fields so that off() in destroy receives the same instances that
     * on() registered, which is how the emitter finds them to remove.
     */
    private final Emitter.Listener totalListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            onMemberTotal(args);
        }
    };

    private final Emitter.Listener joinListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            onMemberJoin(args);
        }
    };

    private final Emitter.Listener leaveListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            onMemberLeave(args);
        }
    };

    private final Emitter.Listener robotsListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            onMemberRobots(args);
        }
    };

    public BaseMemberPresenter() {
        socketManager = SocketManager.getInstance();
        // Without a socket manager no events are subscribed, but the lists below are still
        // created, so the list fields are never null.
        if (socketManager != null) {
            socketManager.on("member:total", totalListener);
            socketManager.on("member:join:other", joinListener);
            socketManager.on("member:leave", leaveListener);
            socketManager.on("member:robots", robotsListener);
        }
        mergedMembers = new CopyOnWriteArrayList<>();
        userMembers = new CopyOnWriteArrayList<>();
        robotMembers = new CopyOnWriteArrayList<>();
        memberCounter = new AtomicInteger(0);
        totalMembers = new AtomicInteger(0);
    }

    //人数更新
    protected abstract void onMemberTotal(Object... args);

    //某人加入（除自己）
    protected abstract void onMemberJoin(Object... args);

    //某人离开
    protected abstract void onMemberLeave(Object... args);

    //机器人列表更新
    protected void onMemberRobots(Object... args) {
        // Cleared before parsing so a new robot payload replaces the old robots rather than adding
        // to them.
        robotMembers.clear();

        for (int i = 0; i < args.length; i++) {
            // Each argument must be a JSONObject; robots are read from its "args.robots" object,
            // which holds "list" and "total".
            JSONObject obj = (JSONObject) args[i];
            ZalreRexLogger.i("socket onMemberRobots data:" + obj.toString());
            obj = obj.optJSONObject("args");
            if(obj != null){
                JSONObject robots = obj.optJSONObject("robots");
                parseMemberList(robots);
            }
        }
        // Rebuilds the merged view so callers see users first, then the new robots.
        mergedMembers.clear();
        mergedMembers.addAll(userMembers);
        mergedMembers.addAll(robotMembers);
    }

    public void destroy() {
        // Resets the spadmin filter along with unsubscribing.
        filterZhubo = false;

        if (socketManager != null) {
            socketManager.off("member:total", totalListener);
            socketManager.off("member:join:other", joinListener);
            socketManager.off("member:leave", leaveListener);
            socketManager.off("member:robots", robotsListener);
        }
        socketManager = null;
    }

    //填充自定义头像
    protected static void fillAvatar(UserBean user, MemberInfoBean member) {
        if (user == null
                || member == null) return;
        if (user == null) return;
        if (user.defaultAvatar != null && TextUtils.isEmpty(member.avatar)) {
            member.avatar = CloudLiveUtils.getAvatarUrl(member.a,
                    member.xid,
                    member.role,
                    user.avatarHost,
                    user.defaultAvatar);
        }
    }

    /**
     * 获取成员列表
     */
    public void getMemberList(final IMember.GetMemberListCallback callback) {
        // Cleared before the request, so mergedMembers reads as empty until the reply arrives.
        // robotMembers is kept and merged back in afterwards.
        mergedMembers.clear();
        userMembers.clear();
        try {
            JSONObject data = new JSONObject();
            // Asks only for page 1 with size 100; no further page is requested here.
            data.put("page", 1);
            data.put("size", 100);
            // The Ack runs on the socket thread, so every callback below is posted to the UI
            // thread through HandlerUtils.
            socketManager.emit("member:list", data, new Ack() {

                @Override
                public void call(Object... args) {
                    // An empty reply reports "没有数据" and leaves the user list empty.
                    if (args == null || args.length <= 0) {
                        if (callback != null) {
                            HandlerUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callback.fail("没有数据");
                                }
                            });
                        }
                        return;
                    }
                    final UserBean user = DataRepository.getUser();
                    userMembers.clear();
                    for (int i = 0; i < args.length; i++) {
                        JSONArray jsonArray = null;
                        // Each reply argument is parsed as a JSON array. A bad one reports fail
                        // and the loop continues, so one request can yield a fail followed by a
                        // success.
                        String json = args[i].toString();
                        try {
                            jsonArray = new JSONArray(json);
                        } catch (final JSONException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                HandlerUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.fail(e.getMessage());
                                    }
                                });
                            }
                            continue;
                        }
                        for (int temp = 0; temp < jsonArray.length(); temp++) {
                            // Entries that MemberInfoBean cannot build return null and are
                            // skipped.
                            MemberInfoBean member = MemberInfoBean.objectFromData(jsonArray.optString(temp));
                            if (member != null) {
                                // With the filter on, members whose role is "spadmin" are left
                                // out; for roles [user, spadmin, admin] two members are kept.
                                if (filterZhubo) {
                                    if (TextUtils.equals(member.role, "spadmin")) {
                                        continue;
                                    }
                                }
                                fillAvatar(user,member);
                                userMembers.add(member);
                            }
                        }
                    }
                    mergedMembers.clear();
                    mergedMembers.addAll(userMembers);
                    mergedMembers.addAll(robotMembers);
                    // success receives the mergedMembers list itself, which later updates will
                    // clear and refill.
                    if (callback != null) {
                        HandlerUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.success(mergedMembers);
                                }
                            }
                        });
                    }

                }
            });
        } catch (Throwable throwable) {
            // Any exception while building or emitting the request is only printed; the callback
            // then gets neither success nor fail.
            throwable.printStackTrace();
        }

    }

    public void setFilterZhubo(boolean filterZhubo) {
        this.filterZhubo = filterZhubo;
    }

    /**
     * Appends to robotMembers without clearing and sets totalMembers from "total" (default 0). For
     * {"list":[three items],"total":50} it adds 3 robots and sets 50; with no "list", totalMembers
     * is left unchanged.
     */
    private void parseMemberList(JSONObject data) {
        if (data == null) {
            return;
        }
        JSONArray jsonArray = data.optJSONArray("list");
        if (jsonArray == null) {
            return;
        }
        for (int temp = 0; temp < jsonArray.length(); temp++) {
            MemberInfoBean member = MemberInfoBean.objectFromData(jsonArray.optString(temp));
            if (member != null) {
                robotMembers.add(member);
            }
        }
        totalMembers.set(data.optInt("total", 0));
    }

    //手动设置人数
    public void setRobotData(JSONObject robots) {
        // Applies a robot payload passed in by the caller, in the same way as a member:robots
        // event.
        robotMembers.clear();
        parseMemberList(robots);
        mergedMembers.clear();
        mergedMembers.addAll(userMembers);
        mergedMembers.addAll(robotMembers);
    }

    /**
     * Removes only the first member whose uid matches, then rebuilds the merged list even if none
     * matched. Removing during the for-each is allowed because CopyOnWriteArrayList iterates over
     * a snapshot.
     */
    protected final void removeMember(String uid) {
        if (userMembers == null || userMembers.isEmpty()) {
            return;
        }
        for (MemberInfoBean member : userMembers) {
            if (TextUtils.equals(uid, member.uid)) {
                //匹配成功，移除
                userMembers.remove(member);
                break;
            }
        }
        mergedMembers.clear();
        mergedMembers.addAll(userMembers);
        mergedMembers.addAll(robotMembers);
    }
}
