/*
 * Stand-in for com.thoughtbot.expandablecheckrecyclerview's CheckedExpandableGroup, which no
 * registry serves: a titled group of items that remembers which children are checked. Only the
 * members the app calls.
 */
package com.thoughtbot.expandablecheckrecyclerview.models;

import java.util.List;

public abstract class CheckedExpandableGroup {

    private final String title;
    private final List items;
    public boolean[] selectedChildren;

    public CheckedExpandableGroup(String title, List items) {
        this.title = title;
        this.items = items;
        this.selectedChildren = new boolean[items == null ? 0 : items.size()];
    }

    public String getTitle() {
        return title;
    }

    public List getItems() {
        return items;
    }

    public void checkChild(int childIndex) {
        selectedChildren[childIndex] = true;
    }

    public void unCheckChild(int childIndex) {
        selectedChildren[childIndex] = false;
    }

    public boolean isChildChecked(int childIndex) {
        return selectedChildren[childIndex];
    }

    public void clearSelections() {
        for (int i = 0; i < selectedChildren.length; i++) {
            selectedChildren[i] = false;
        }
    }

    public abstract void onChildClicked(int childIndex, boolean checked);
}
