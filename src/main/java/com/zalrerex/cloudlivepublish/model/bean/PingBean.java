/*
 * Pairs an average round-trip time with a packet-loss rate, both set in the constructor and
 * changeable through setters.
 */
package com.zalrerex.cloudlivepublish.model.bean;

public class PingBean {
    //平均延迟
    private int avgRTT;
    //丢包率
    private float packetLoss;

    public PingBean(int avgRTT, float packetLoss) {
        this.avgRTT = avgRTT;
        this.packetLoss = packetLoss;
    }

    public int getAvgRTT() {
        return avgRTT;
    }

    /**
     * Returns 0.f whenever packetLoss compares equal to 0, which also turns -0.0 into 0.0; any
     * other value is returned unchanged.
     */
    public float getPacketLoss() {
        return packetLoss==0?0.f:packetLoss;
    }

    public void setAvgRTT(int avgRTT) {
        this.avgRTT = avgRTT;
    }

    public void setPacketLoss(float packetLoss) {
        this.packetLoss = packetLoss;
    }
}
