package com.norvizo.jinmaiwang.event;

/**
 * EventBus event: the main screen is to show the tab at index.
 */
public class MainShowFragmentEvent {

    private int index;

    public int getIndex() {
        return index;
    }

    /**
     * The tab index is passed on as given, with no range check here.
     */
    public void setIndex(int index) {
        this.index = index;
    }
}
