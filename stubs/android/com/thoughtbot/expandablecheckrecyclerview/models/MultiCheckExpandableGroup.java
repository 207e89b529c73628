/*
 * Stand-in for com.thoughtbot.expandablecheckrecyclerview's MultiCheckExpandableGroup (not served
 * by any registry): a group where any number of children can be checked at once.
 */
package com.thoughtbot.expandablecheckrecyclerview.models;

import java.util.List;

public abstract class MultiCheckExpandableGroup extends CheckedExpandableGroup {

    public MultiCheckExpandableGroup(String title, List items) {
        super(title, items);
    }

    @Override
    public void onChildClicked(int childIndex, boolean checked) {
        if (checked) {
            checkChild(childIndex);
        } else {
            unCheckChild(childIndex);
        }
    }
}
