package com.samsung.uk.backstage.data.model;

/**
 * State of the compliance reports of one retailer channel, shown as one row of the conversation
 * list (see Conversation(ComplianceData, boolean)).
 */
public class ComplianceData {
    private String retailerChannel;
    private int unreadCount;
    private long lastUpdate;
    private boolean read;

    public String getRetailerChannel() {
        return retailerChannel;
    }

    public void setRetailerChannel(String retailerChannel) {
        this.retailerChannel = retailerChannel;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * In epoch seconds; 0 when there is no report yet.
     */
    public long getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
