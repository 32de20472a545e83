/*
 * Declares the callbacks a drag-and-drop touch helper uses to tell an adapter that an item moved
 * between positions, was swiped away, was picked up, or was released, each with the holder
 * involved.
 */
package com.talnelin.mdbh.main.view.fragment.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * @Description 一个基础实现Adapter在ItemTouchHelper回调期望看到完成一些动作。
 */
public interface ItemTouchHelperAdapter {

    /**
     *调用时，ItemTouchHelper在移动不同的位置之间的一个项目。
     *实现应该通知移动之间的适配器开始和结束位置。
     */
    void onItemMove(RecyclerView.ViewHolder srcHolder, int fromPosition, int toPosition);

    /**
     * 调用时，ItemTouchHelper滑向dismissal
     *删除对象。
     *实现应该通知移除适配器中给定的项目。
     */
    void onItemDismiss(RecyclerView.ViewHolder srcHolder);

    void onItemSelect(RecyclerView.ViewHolder srcHolder);

    void onItemClear(RecyclerView.ViewHolder srcHolder);
}
