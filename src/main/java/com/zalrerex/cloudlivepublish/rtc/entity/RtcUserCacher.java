/*
 * In-memory roster of RTC users: a ZHUBO entity kept on its own, a map of up users by xid, and a
 * separate set of xids flagged by addRtcCmd. Update methods change the matching entity in place
 * and return it, or null if there is none, so callers can notify listeners with it. Draw power is
 * exclusive among up users: opening it for one user closes it on the previous holder, tracked in
 * drawPowerForLastUserXid. isUserUp needs both roster membership and the flag.
 */
package com.zalrerex.cloudlivepublish.rtc.entity;

import com.zalrerex.cloudlivepublish.rtc.consts.DrawPowerStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 缓存rtc用户的类
 */
public class RtcUserCacher {
    /**
     * Held outside upUserEntityMap, so clearRtcUpUser and remove never drop it.
     */
    private RtcUserEntity zhuboEntity;

    private final Map<Integer, RtcUserEntity> upUserEntityMap = new ConcurrentHashMap<>();
    /**
     * Used as a set: each key maps to itself.
     */
    private final Map<Integer, Integer> rtcIdMap = new ConcurrentHashMap<>(); //所有rtc相关用户的xid

    /**
     * 上一个拥有白板权限的用户xid, 没有时为-1
     */
    private int drawPowerForLastUserXid = -1;

    /**
     * Ignored until addZhuboEntity has stored an entity.
     */
    public void setZhuboXid(int xid) {
        if (zhuboEntity == null) {
            return;
        }
        zhuboEntity.setXid(xid);
    }

    private boolean isZhubo(int xid) {
        return zhuboEntity != null && zhuboEntity.getXid() == xid;
    }

    public void addZhuboEntity(RtcUserEntity entity) {
        this.zhuboEntity = entity;
    }

    public void addUpUser(RtcUserEntity entity) {
        if (entity == null) {
            return;
        }
        upUserEntityMap.put(entity.getXid(), entity);
    }

    public void addUpUserMap(Map<Integer, RtcUserEntity> map) {
        // Entries with an xid already present replace the old ones. A null map throws
        // NullPointerException.
        upUserEntityMap.putAll(map);
    }

    public void addRtcCmd(int xid) {
        rtcIdMap.put(xid, xid);
    }

    public RtcUserEntity updateVideo(int xid, int video) {
        // The ZHUBO entity is checked first, so an xid that matches it never touches the map.
        if (isZhubo(xid)) {
            zhuboEntity.setVideo(video);
            return zhuboEntity;
        }

        RtcUserEntity rtcUserEntity = upUserEntityMap.get(xid);
        if (rtcUserEntity != null) {
            rtcUserEntity.setVideo(video);
        }
        return rtcUserEntity;
    }

    public RtcUserEntity updateAudio(int xid, int audio) {
        if (isZhubo(xid)) {
            zhuboEntity.setAudio(audio);
            return zhuboEntity;
        }

        RtcUserEntity rtcUserEntity = upUserEntityMap.get(xid);
        if (rtcUserEntity != null) {
            rtcUserEntity.setAudio(audio);
        }
        return rtcUserEntity;
    }


    public RtcUserEntity updateDrawPower(int xid, int drawPower) {
        // Runs before the map lookup, so the previous holder loses power and the holder xid
        // changes even when this xid is not in the map. The ZHUBO entity is never updated here.
        modifyLastUserDrawPower(xid, drawPower);

        RtcUserEntity rtcUserEntity = upUserEntityMap.get(xid);
        if (rtcUserEntity != null) {
            rtcUserEntity.setDrawPower(drawPower);
        }
        return rtcUserEntity;
    }

    public RtcUserEntity updateScore(int xid, int score) {
        RtcUserEntity rtcUserEntity = upUserEntityMap.get(xid);
        if (rtcUserEntity != null) {
            rtcUserEntity.setScore(score);
        }
        return rtcUserEntity;
    }

    private void modifyLastUserDrawPower(int xid, int drawPower) {
        // Example: with holder 7, OPEN for 9 sets CLOSE on user 7 and makes 9 the holder, and
        // CLOSE for 9 then resets it to -1. CLOSE for a non-holder, or OPEN for the holder,
        // changes nothing.
        if (drawPowerForLastUserXid == xid && drawPower == DrawPowerStatus.CLOSE) {
            drawPowerForLastUserXid = -1;
            return;
        }

        if (drawPowerForLastUserXid != xid && drawPower == DrawPowerStatus.OPEN) {
            // With no holder, the lookup is for -1 and finds nothing unless a user has that xid.
            RtcUserEntity rtcUserEntity = upUserEntityMap.get(drawPowerForLastUserXid);
            if (rtcUserEntity != null) {
                rtcUserEntity.setDrawPower(DrawPowerStatus.CLOSE);
            }

            drawPowerForLastUserXid = xid;
        }
    }

    /**
     * 判断用户是否rtc相关,通过这个方法判断前,如果先上麦,则需要调用addRtcCmd()
     */
    public boolean isUserUp(int xid) {
        // The ZHUBO entity also needs addRtcCmd before this returns true.
        return (upUserEntityMap.containsKey(xid) || isZhubo(xid))
                && rtcIdMap.containsKey(xid);
    }

    public List<RtcUserEntity> getRtcUserEntityList() {
        final List<RtcUserEntity> entityList = new ArrayList<>();
        // Returns a new list with the ZHUBO entity first, then the up users in ConcurrentHashMap's
        // iteration order, which does not follow insertion order.
        if (zhuboEntity != null) {
            entityList.add(zhuboEntity);
        }

        if (upUserEntityMap != null && !upUserEntityMap.isEmpty()) {
            entityList.addAll(upUserEntityMap.values());
        }

        return entityList;
    }

    private void removeRtcId(int xid) {
        if (rtcIdMap == null) {
            return;
        }
        rtcIdMap.remove(xid);
    }

    public boolean contains(int xid) {
        if (zhuboEntity != null && zhuboEntity.getXid() == xid) {
            return true;
        }

        if (upUserEntityMap == null) {
            return false;
        }

        return upUserEntityMap.containsKey(xid);
    }

    public RtcUserEntity remove(int xid) {
        // Also clears the xid's flag, so a user who comes up again needs addRtcCmd before isUserUp
        // is true.
        removeRtcId(xid);
        return upUserEntityMap.remove(xid);
    }

    public RtcUserEntity getUpUserEntity(int xid) {
        if (isZhubo(xid)) {
            return zhuboEntity;
        }

        if (upUserEntityMap != null) {
            return upUserEntityMap.get(xid);
        }

        return null;
    }

    public void clearRtcUpUser() {
        // Leaves rtcIdMap and the draw-power holder as they are. clearAll also empties rtcIdMap.
        upUserEntityMap.clear();
    }

    public void clearAll() {
        clearRtcUpUser();
        rtcIdMap.clear();
    }
}
