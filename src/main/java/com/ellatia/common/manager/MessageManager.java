/*
 * Keeps in-memory message state behind two java.util.Observable objects: unread counts (messages
 * plus IM) and a has-new-order flag. Observers register and unregister through the methods here.
 * New-order changes notify at once through setHasNewOrderMessage, but the unread-count setters
 * only mark their observable changed, so its observers hear nothing until notifyObservers is
 * called on the object returned by getMessageObservable.
 */
package com.ellatia.common.manager;

import java.util.Observable;
import java.util.Observer;

public class MessageManager {


    /**
     * Built at class load, so getInstance needs no lock.
     */
    private volatile static MessageManager INSTANCE = new MessageManager();
    private MessageObservable mMessageObservable;
    private NewOrderObservable mNewOrderObservable;


    private MessageManager() {
        mMessageObservable = new MessageObservable();
        mNewOrderObservable = new NewOrderObservable();
    }

    public static MessageManager getInstance() {
        return INSTANCE;
    }

    /**
     * 新订单消息状态监听
     *
     * @param o 观察者
     */
    public void addNewOrderObserver(Observer o) {
        mNewOrderObservable.addObserver(o);
    }

    /**
     * 移除监听
     *
     * @param o 观察者
     */
    public void removeNewOrderObserver(Observer o) {
        mNewOrderObservable.deleteObserver(o);
    }

    /**
     * 监听基础消息
     *
     * @param o 观察者
     */
    public void addObserver(Observer o) {
        mMessageObservable.addObserver(o);
    }


    /**
     * 移除监听
     *
     * @param o 观察者
     */
    public void removeObserver(Observer o) {
        mMessageObservable.deleteObserver(o);
    }


    public MessageObservable getMessageObservable() {
        return mMessageObservable;
    }

    public int getUnreadIMNum() {
        return mMessageObservable.getUnreadIMNum();
    }

    public int getUnReadNum() {
        return mMessageObservable.getUnReadNum();
    }

    public boolean isHasNewOrder() {
        return mNewOrderObservable.isHasNewOrder();
    }

    public void clearNewOrderMessage() {
        setHasNewOrderMessage(false);
    }

    public void setHasNewOrderMessage(boolean hasNewOrder) {
        mNewOrderObservable.setHasNewOrder(hasNewOrder);
        // notifyObservers reaches observers only if setChanged ran: setting true twice notifies
        // once, because the second call returns early and the first notify cleared the changed
        // mark.
        mNewOrderObservable.notifyObservers();
    }


    public void refreshMessageCount() {

    }

    private void refreshPushMessageCount() {

    }


    private void refreshIMMessageCount() {

    }


    public final class MessageObservable extends Observable {

        private int unReadMessageNum = 0;
        private int unReadIMNum = 0;


        public void setUnReadNum(int unReadNum) {
            unReadMessageNum = unReadNum;
            setChanged();
        }


        public int getUnReadNum() {
            // Badge total: 3 messages and 2 IM give 5, while getUnreadIMNum returns only the 2.
            return unReadMessageNum + unReadIMNum;
        }


        public void setUnReadIMNum(int unReadIMNum) {
            this.unReadIMNum = unReadIMNum;
            setChanged();
        }


        public int getUnreadIMNum() {
            return unReadIMNum;
        }

    }


    /**
     * Package-private type, so outside code reaches it only through MessageManager's methods.
     */
    final class NewOrderObservable extends Observable {

        private boolean hasNewOrder;

        public void setHasNewOrder(boolean hasNewOrder) {
            // Equal values return before setChanged, which makes the following notifyObservers do
            // nothing.
            if (this.hasNewOrder == hasNewOrder) {
                return;
            }
            this.hasNewOrder = hasNewOrder;
            setChanged();
        }


        public boolean isHasNewOrder() {
            return hasNewOrder;
        }
    }


}
