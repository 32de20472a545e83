/*
 * Adds no behaviour of its own to ItemTouchHelper; it only limits the callback it accepts to
 * DefaultItemCallback.
 */
package com.talnelin.mdbh.main.widget;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * 拖拽排序的ItemTouchHelper，行为由DefaultItemCallback决定
 */
public class DefaultItemTouchHelper extends ItemTouchHelper {

    public DefaultItemTouchHelper(DefaultItemCallback callback) {
        super(callback);
    }
}
