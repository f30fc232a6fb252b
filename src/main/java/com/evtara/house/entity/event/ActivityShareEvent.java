/*
 * Event value carrying an id and a status string; the constructor fixes both, and getters expose
 * them.
 */
package com.evtara.house.entity.event;

/**
 * 活动分享状态变化, tag " activity_sharing"
 */
public class ActivityShareEvent {
    private int id;
    private String status;

    public ActivityShareEvent(int id, String status) {
        this.id = id;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }
}
