// A small replacement of the list-adapter library com.chad.library.a.a, written from the app's callers.
package com.chad.library.a.a;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * View holder of the list. {@link #a(Object)} binds an item; subclasses override it and call
 * super first. The callers read the bound item, context and item view under two names each.
 */
public class d_2<T> extends RecyclerView.ViewHolder {
    /** The bound item (also {@link #mData}). */
    public T s_4;
    public T mData;
    /** The item view's context (also {@link #mContext}). */
    public final Context r;
    public final Context mContext;
    /** The item view (also the inherited {@code itemView}). */
    public final View a_5;
    /** The adapter that binds this holder. */
    public c_2 q_4;

    private final Set<Integer> childClickViewIds = new LinkedHashSet<>();

    public d_2(View itemView) {
        super(itemView);
        this.a_5 = itemView;
        this.r = itemView.getContext();
        this.mContext = this.r;
    }

    public void a(T data) {
        this.s_4 = data;
        this.mData = data;
    }

    /** Adapter position of this holder. */
    public int e() {
        return getAdapterPosition();
    }

    public String e(int resId) {
        return r.getString(resId);
    }

    public int f(int colorRes) {
        return ContextCompat.getColor(r, colorRes);
    }

    /**
     * Registers a child view id as clickable (the item view's own id included); its taps go to
     * the adapter's OnItemChildClickListener.
     */
    public d_2<T> c(int viewId) {
        childClickViewIds.add(viewId);
        View view = itemView.findViewById(viewId);
        if (view != null) {
            view.setOnClickListener(v -> {
                if (q_4 != null && q_4.getOnItemChildClickListener() != null && e() >= 0) {
                    q_4.getOnItemChildClickListener().onItemChildClick(q_4, v, e());
                }
            });
        }
        return this;
    }
}
