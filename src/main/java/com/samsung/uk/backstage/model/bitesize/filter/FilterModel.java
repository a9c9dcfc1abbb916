package com.samsung.uk.backstage.model.bitesize.filter;

/**
 * One filter tag of the filter sheet and whether the user has picked it.
 */
public class FilterModel {

    private String filter;
    private boolean selected;

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
