// A small replacement of the list-adapter library com.chad.library.adapter.base, written from the app's callers.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder of the list. {@link #setData(Object)} binds an item; subclasses override it and
 * call super first.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    /** The bound item. */
    public T mData;
    /** The item view's context. */
    public final Context mContext;
    /** The adapter that binds this holder. */
    public BaseQuickAdapter mAdapter;

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.mContext = itemView.getContext();
    }

    public void setData(T data) {
        this.mData = data;
    }

    public String getString(int resId) {
        return mContext.getString(resId);
    }

    public int getColor(int colorRes) {
        return ContextCompat.getColor(mContext, colorRes);
    }

    /**
     * Registers a child view id as clickable (the item view's own id included); its taps go to
     * the adapter's OnItemChildClickListener.
     */
    public BaseViewHolder<T> addOnClickListener(int viewId) {
        View view = itemView.findViewById(viewId);
        if (view != null) {
            view.setOnClickListener(v -> {
                if (mAdapter != null && mAdapter.getOnItemChildClickListener() != null && getAdapterPosition() >= 0) {
                    mAdapter.getOnItemChildClickListener().onItemChildClick(mAdapter, v, getAdapterPosition());
                }
            });
        }
        return this;
    }
}
