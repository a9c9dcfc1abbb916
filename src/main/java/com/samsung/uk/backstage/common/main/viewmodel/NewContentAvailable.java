/*
 * Carries one flag per navigation section, all false on construction, set by updateNavigationBar
 * for each section that has new items and then published to observers.
 */
package com.samsung.uk.backstage.common.main.viewmodel;

public class NewContentAvailable {

    public boolean hasNewsfeed() {
        return newsfeed;
    }

    public void setNewsfeed(boolean newsfeed) {
        this.newsfeed = newsfeed;
    }

    public boolean hasExtras() {
        return extras;
    }

    public void setExtras(boolean extras) {
        this.extras = extras;
    }

    public boolean hasLearning() {
        return learning;
    }

    public void setLearning(boolean learning) {
        this.learning = learning;
    }

    public boolean hasLatest() {
        return latest;
    }

    public void setLatest(boolean latest) {
        this.latest = latest;
    }

    public boolean hasBitesize() {
        return bitesize;
    }

    public void setBitesize(boolean bitesize) {
        this.bitesize = bitesize;
    }

    private boolean newsfeed;
    private boolean extras;
    private boolean learning;
    /**
     * Set when a reported item has the type "message".
     */
    private boolean latest;
    private boolean bitesize;
}
