/*
 * One visitor entry: ids, nickname, location text, avatar, and a modification time kept as a
 * string.
 */
package com.ellatia.common.model;

public class Visitor {
    private String id;
    private String unionid;
    private String nickName;
    private String ipArea;
    private String headIcon;
    private String modifyTime;

    public String getId() {
        return id;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getIpArea() {
        return ipArea;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    /**
     * This constructor sets only the four display fields, with no checks, and leaves id and
     * unionid null, so their getters return null for visitors built this way.
     */
    public Visitor(String nickName, String ipArea, String headIcon, String modifyTime) {
        this.nickName = nickName;
        this.ipArea = ipArea;
        this.headIcon = headIcon;
        this.modifyTime = modifyTime;
    }
}
