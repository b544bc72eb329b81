/*
 * Generic list adapter that delegates row views to holders created by subclasses. getView reuses
 * the holder stored in a recycled view's tag, or creates a new one. It then binds the item and
 * position and records the holder as active. When the list moves a view to its scrap heap, that
 * holder leaves the active list and is recycled. The adapter also registers as the list's click
 * listener and turns click positions into item indexes by subtracting header views.
 */
package com.nordalix.weixiu.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.RecyclerListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.nordalix.weixiu.ui.holder.BaseHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<Data> extends BaseAdapter implements
        RecyclerListener, OnItemClickListener {

    protected List<Data> items;
    protected AbsListView listView;

    /**
     * Holders currently bound to rows. Removal is synchronized on this list.
     */
    private final List<BaseHolder<Data>> activeHolders = new ArrayList<>();

    public BaseListAdapter(AbsListView listView, List<Data> items) {
        this.listView = listView;
        // A null list view is allowed; recycling and click callbacks then never arrive, and
        // getHeaderCount returns 0.
        if (listView != null) {
            listView.setRecyclerListener(this);
            listView.setOnItemClickListener(this);
        }
        setItems(items);
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        if (view != null) {
            Object tag = view.getTag();
            if (tag instanceof BaseHolder<?>) {
                @SuppressWarnings("unchecked")
                BaseHolder<Data> holder = (BaseHolder<Data>) tag;
                synchronized (activeHolders) {
                    activeHolders.remove(holder);
                }
                holder.recycle();
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // IDs are plain positions, so they shift whenever items are inserted or removed.
        return position;
    }

    public void setItems(List<Data> items) {
        // Only the reference is stored, and the adapter does not call notifyDataSetChanged itself.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Data getItem(int position) {
        // Returns null for a null list or a position past the end instead of throwing.
        return items != null && position < items.size() ? items.get(position) : null;
    }

    public int getHeaderCount() {
        return listView != null && listView instanceof ListView ? ((ListView) listView)
                .getHeaderViewsCount() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseHolder<Data> holder;
        if (convertView != null) {
            // Assumes a recycled view's tag is its holder, the same tag that onMovedToScrapHeap
            // reads.
            holder = (BaseHolder<Data>) convertView.getTag();
        } else {
            holder = createHolder();
        }
        // Unlike getItem, this indexes items directly, so it needs a non-null list and a position
        // below getCount.
        holder.setData(items.get(position), position);
        activeHolders.add(holder);
        return holder.getRootView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For example, with one header view, tapping list position 3 calls onRowClick(2), and
        // tapping the header gives -1.
        onRowClick(position - getHeaderCount());
    }

    /**
     * Does nothing by default; subclasses override it to handle a tap on a data row.
     */
    public void onRowClick(int position) {}

    protected abstract BaseHolder<Data> createHolder();

}
