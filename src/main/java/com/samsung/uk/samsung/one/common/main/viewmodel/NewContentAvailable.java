/*
 * Holds one flag per navigation section that has new content. MainViewModel.updateNavigationBar
 * sets a flag for each reported item type, and sections that are not reported stay false from
 * their default.
 */
package com.samsung.uk.samsung.one.common.main.viewmodel;

public class NewContentAvailable {
    private boolean newsfeed;

    private boolean extras;

    private boolean learning;

    private boolean latest;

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
}
