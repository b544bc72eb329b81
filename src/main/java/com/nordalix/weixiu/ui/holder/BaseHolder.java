package com.nordalix.weixiu.ui.holder;

import android.view.View;

/**
 * Holds the views of one item and fills them from its data. The root view carries the holder as
 * its tag, so a recycled row finds its holder again.
 * Subclasses build their views in initView, which runs inside this constructor: fields assigned
 * there must not have initializers of their own.
 */
public abstract class BaseHolder<Data> {
    protected final View rootView;
    protected Data data;
    protected int position;

    public BaseHolder() {
        rootView = initView();
        // The tag lets an adapter take the holder back from a recycled row view.
        rootView.setTag(this);
    }

    protected abstract View initView();

    protected abstract void refreshView();

    public void setData(Data data) {
        this.data = data;
        refreshView();
    }

    public void setData(Data data, int position) {
        // Set first, so refreshView already sees the new position.
        this.position = position;
        setData(data);
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Called when the row leaves the screen; the holder lets go of its data.
     */
    public void recycle() {
        // The views keep showing the old data until the next setData.
        data = null;
    }
}
