/*
 * Keeps a live room's member list and head count in step with socket events and with two shared
 * LiveData entries, and forwards each change to two optional UI listeners. The constructor
 * subscribes forever to the robots and total keys, so destroy must be called to drop those
 * subscriptions. Socket handlers and LiveData observers update the inherited member lists and
 * memberCounter, then hand listener notifications to HandlerUtils.runOnUiThread. Every total given
 * to a listener comes from getMemberTotal, the sum of memberCounter and the inherited totalMembers
 * count.
 */
package com.zalrerex.cloudlivepublish.presenter;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.zalrerex.cloudlivepublish.CloudLiveUtils;
import com.zalrerex.cloudlivepublish.interfaces.IMember;
import com.zalrerex.cloudlivepublish.model.DataRepository;
import com.zalrerex.cloudlivepublish.model.bean.MemberInfoBean;
import com.zalrerex.cloudlivepublish.model.bean.UserBean;
import com.zalrerex.common.utils.HandlerUtils;
import com.zalrerex.liblog.ZalreRexLogger;

import org.json.JSONObject;

public class MemberPresenterImpl extends BaseMemberPresenter implements IMember.MemberPresenter {

    /**
     * Receives join, leave and total callbacks; it is read inside each UI runnable, so a listener
     * set or cleared before the runnable runs is the one used.
     */
    IMember.MemberListener memberListener;

    /**
     * Receives the whole merged list and the total; if it is set after data has arrived,
     * setUpdateMemberListener replays the current state to it.
     */
    IMember.UpdateMemberListener updateListener;

    /**
     * Keys of the shared CloudLiveUtils LiveData entries; whatever posts robot data or the room
     * total must use these same strings.
     */
    public static String robotsKey = "member_robots";
    public static String totalKey = "member_total";

    /**
     * Stays attached until destroy and handles every robot payload: setRobotData folds it into the
     * inherited lists, then both listeners get the merged list and the new total.
     */
    private Observer<JSONObject> robotsObserver = new Observer<JSONObject>() {
        @Override
        public void onChanged(JSONObject jsonObject) {
            ZalreRexLogger.i("receive init robots data:" + jsonObject.toString());
            setRobotData(jsonObject);
            HandlerUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int memberTotal = getMemberTotal();
                    if (memberListener != null) {
                        memberListener.onMemerTotal(memberTotal);
                    }
                    if (updateListener != null) {
                        updateListener.onUpdateMemberList(mergedMembers);
                        updateListener.onUpdateMemberNum(memberTotal);
                    }
                }
            });
        }
    };

    /**
     * Takes only the first room total from LiveData: it removes itself on delivery, so a cached
     * total seeds memberCounter once and later totals come from socket events.
     */
    Observer<Integer> totalObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer integer) {
            ZalreRexLogger.i("receive livedata membertotal data:" + integer);
            CloudLiveUtils.getInstance().<Integer>getLiveData(totalKey).removeObserver(this);
            memberCounter.set(integer);
            HandlerUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int memberTotal = getMemberTotal();
                    if (memberListener != null) {
                        memberListener.onMemerTotal(memberTotal);
                    }
                    if (updateListener != null) {
                        updateListener.onUpdateMemberNum(memberTotal);
                    }
                }
            });
        }
    };


    public MemberPresenterImpl() {
        ZalreRexLogger.i("init MemberPresenterImpl:" + this);
        CloudLiveUtils.getInstance().<JSONObject>getLiveData(robotsKey).observeForever(robotsObserver);
        CloudLiveUtils.getInstance().<Integer>getLiveData(totalKey).observeForever(totalObserver);
    }


    /**
     * Ignores the event unless the first argument is an Integer. The count replaces memberCounter
     * at once; the UI runnable then detaches totalObserver before posting, so this presenter's own
     * post is not fed back into it while other observers of totalKey still see the value.
     */
    @Override
    protected final void onMemberTotal(Object[] args) {
        if (null == args || args.length <= 0 || !(args[0] instanceof Integer)) {
            return;
        }
        final int data = (int) args[0];
        memberCounter.set(data);
        ZalreRexLogger.i("socket onMemberTotal data:" + data);
        HandlerUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //将房间人数保存到LiveData
                CloudLiveUtils.getInstance().<Integer>getLiveData(totalKey).removeObserver(totalObserver);
                CloudLiveUtils.getInstance().getLiveDataByKey(totalKey).postValue(data);
                int memberTotal = getMemberTotal();
                if (memberListener != null) {
                    memberListener.onMemerTotal(memberTotal);
                }
                if (updateListener != null) {
                    updateListener.onUpdateMemberNum(memberTotal);
                }
            }
        });
    }

    /**
     * Each argument is expected to be a JSONObject whose args.member object describes one member;
     * entries without args are skipped, and a failure parsing one entry is printed while the loop
     * goes on to the next.
     */
    @Override
    protected final void onMemberJoin(Object[] args) {
        if (null == args || args.length <= 0) {
            return;
        }
        UserBean currentUser = DataRepository.getUser();
        for (int i = 0; i < args.length; i++) {
            JSONObject jsonObject = (JSONObject) args[i];
            JSONObject arg = jsonObject.optJSONObject("args");
            if (arg == null) {
                continue;
            }
            try {
                final MemberInfoBean bean = MemberInfoBean.objectFromData(arg.optJSONObject("member").toString());
                // With filterZhubo on, members whose role is spadmin are left out of both lists
                // and get no join callback.
                if (bean != null && (!filterZhubo || !TextUtils.equals(bean.role, "spadmin"))) {
                    fillAvatar(currentUser, bean);
                    userMembers.add(bean);
                    mergedMembers.add(bean);
                    fillAvatar(currentUser, bean);
                    // One join callback per accepted member; the final bean makes the runnable
                    // report the member parsed in this iteration.
                    HandlerUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (memberListener == null) {
                                return;
                            }
                            memberListener.onMemberJoin(bean);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // After a join batch memberCounter becomes the size of userMembers, overwriting any total
        // set earlier by onMemberTotal; e.g. 4 joined users give memberCounter 4 and, with
        // totalMembers at 2, a reported total of 6.
        memberCounter.set(this.userMembers.size());
        HandlerUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int memberTotal = getMemberTotal();
                if (memberListener != null) {
                    memberListener.onMemerTotal(memberTotal);
                }
                if (updateListener != null) {
                    updateListener.onUpdateMemberList(mergedMembers);
                    updateListener.onUpdateMemberNum(memberTotal);
                }
            }
        });
    }

    /**
     * Leave events carry the member fields directly in args, not under member as joins do; the uid
     * from args picks the entry removeMember takes out, and the leave callback gets a bean parsed
     * from that same args object.
     */
    @Override
    protected final void onMemberLeave(Object[] args) {
        if (null == args || args.length <= 0) {
            return;
        }
        for (int i = 0; i < args.length; i++) {
            JSONObject source = (JSONObject) args[i];
            final JSONObject jsonObject = source.optJSONObject("args");
            if (jsonObject == null) {
                continue;
            }
            try {
                removeMember(jsonObject.optString("uid"));
                final MemberInfoBean bean = MemberInfoBean.objectFromData(jsonObject.toString());
                HandlerUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (memberListener == null) {
                            return;
                        }
                        memberListener.onMemberLeave(bean);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // As with joins, the count is rebuilt from userMembers after removal.
        memberCounter.set(userMembers.size());
        HandlerUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int memberTotal = getMemberTotal();
                if (memberListener != null) {
                    memberListener.onMemerTotal(memberTotal);
                }
                if (updateListener != null) {
                    updateListener.onUpdateMemberList(mergedMembers);
                    updateListener.onUpdateMemberNum(memberTotal);
                }
            }
        });
    }

    /**
     * The inherited handler applies the robot payload first, so the list and total sent to the
     * listeners already include it.
     */
    @Override
    protected final void onMemberRobots(Object[] args) {
        super.onMemberRobots(args);
        HandlerUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int memberTotal = getMemberTotal();
                if (memberListener != null) {
                    memberListener.onMemerTotal(memberTotal);
                }
                if (updateListener != null) {
                    updateListener.onUpdateMemberList(mergedMembers);
                    updateListener.onUpdateMemberNum(memberTotal);
                }
            }
        });
    }

    /**
     * Removes the forever observers added in the constructor before base cleanup; otherwise the
     * shared LiveData keeps this presenter reachable and keeps invoking its callbacks.
     */
    @Override
    public void destroy() {
        CloudLiveUtils.getInstance().<JSONObject>getLiveData(robotsKey).removeObserver(robotsObserver);
        CloudLiveUtils.getInstance().<Integer>getLiveData(totalKey).removeObserver(totalObserver);
        super.destroy();
    }

    /**
     * Sum of the inherited memberCounter and totalMembers counts, e.g. 5 and 3 give 8.
     */
    public int getMemberTotal() {
        return memberCounter.get() + totalMembers.get();
    }


    /**
     * Replays the current total to a new listener only when it is above zero, so a listener
     * attached to an empty room waits for the next event; this replay runs on the caller's thread,
     * not through runOnUiThread.
     */
    public void setMemberListener(IMember.MemberListener memberListener) {
        this.memberListener = memberListener;
        if (null != this.memberListener) {
            int memberTotal = getMemberTotal();
            if (memberTotal > 0) {
                this.memberListener.onMemerTotal(memberTotal);
            }
        }
    }

    /**
     * Same replay rule as setMemberListener: nothing is sent while the total is 0, otherwise the
     * count is sent before the merged list.
     */
    @Override
    public void setUpdateMemberListener(IMember.UpdateMemberListener listener) {
        this.updateListener = listener;
        if (updateListener != null) {
            int memberTotal = getMemberTotal();
            if (memberTotal > 0) {
                updateListener.onUpdateMemberNum(memberTotal);
                updateListener.onUpdateMemberList(mergedMembers);
            }
        }
    }

}
