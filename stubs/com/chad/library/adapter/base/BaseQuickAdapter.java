// A small replacement of the list-adapter library com.chad.library.adapter.base, written from the app's callers.
package com.chad.library.adapter.base;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.ExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.status.StatusView;

import java.util.ArrayList;
import java.util.List;

/**
 * Paging multi-type list adapter.
 * <ul>
 * <li>Subclasses create holders by view type in {@link #onCreateDefViewHolder(ViewGroup, int)}; the view type of an
 * item is its {@code getItemType()}; binding calls {@code holder.setData(item)}.</li>
 * <li>Paging: when attached to a RecyclerView with a listener it has not loaded from yet (and on
 * every {@link #reload()}) the adapter asks its {@link OnRequestDataListener} for page 0 of {@link #PAGE_SIZE}
 * items. The answer of page 0 replaces the
 * data through {@link #setNewData(List)}, later pages are appended. When the last item is shown the next
 * page is asked for, until a page brings fewer than {@link #PAGE_SIZE} data rows; then a
 * "没有更多了" row ends the list (off with {@code setNoMoreRowEnabled(false)}). {@code setLoadMoreEnabled(false)} asks for page 0
 * only.</li>
 * <li>While there are no items the status view ({@link StatusView}) shows
 * 1 loading, 3 empty or 4 failed.</li>
 * </ul>
 * Adapter positions are data positions: the status row and the footer row are only ever shown
 * with no data / after the data.
 */
public abstract class BaseQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int PAGE_SIZE = 15;

    private static final int TYPE_STATUS = -0x7f000001;
    private static final int TYPE_FOOTER = -0x7f000002;

    /** Listener of the child views that holders register with {@code addOnClickListener(viewId)}. */
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    private OnItemChildClickListener childClickListener;
    private Handler mainHandler;
    private final List<T> data = new ArrayList<>();
    private OnRequestDataListener<T> requestListener;
    private OnRequestDataListener<T> loadedListener;
    private StatusView statusView;
    private boolean loadMoreEnabled = true;
    private boolean noMoreRowEnabled = true;
    private RecyclerView recyclerView;

    private int generation;
    private int nextPage;
    private boolean loading;
    private boolean noMore;
    private boolean loadMoreFailed;

    protected abstract K onCreateDefViewHolder(ViewGroup parent, int viewType);

    protected View getItemView(int layoutRes, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }

    /** Status view shown while the list has no items. */
    public void setStatusView(StatusView statusView) {
        this.statusView = statusView;
        if (statusView != null && !data.isEmpty()) {
            statusView.hide();
        }
        notifyDataSetChanged();
    }

    public void setOnRequestDataListener(OnRequestDataListener<T> requestListener) {
        this.requestListener = requestListener;
    }

    /** Whether pages after page 0 are asked for (default true). */
    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
        notifyDataSetChanged();
    }

    /** Whether a "没有更多了" row ends the list once the last page came (default true). */
    public void setNoMoreRowEnabled(boolean noMoreRowEnabled) {
        this.noMoreRowEnabled = noMoreRowEnabled;
        notifyDataSetChanged();
    }

    /** Replaces the data. */
    public void setNewData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        updateStatusView();
        notifyDataSetChanged();
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.childClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return childClickListener;
    }

    /** The data (the live list). */
    public List<T> getData() {
        return data;
    }

    /** Clears the data and the paging state; answers to earlier requests are dropped. */
    public void clearData() {
        generation++;
        data.clear();
        loading = false;
        noMore = false;
        loadMoreFailed = false;
        nextPage = 0;
        loadedListener = null;
        notifyDataSetChanged();
    }

    /** Reloads from page 0; the data is replaced when page 0 arrives. */
    public void reload() {
        generation++;
        nextPage = 0;
        noMore = false;
        loadMoreFailed = false;
        if (requestListener == null) {
            loading = false;
            return;
        }
        loading = true;
        loadedListener = requestListener;
        updateStatusView();
        notifyDataSetChanged();
        request(0);
    }

    /** The RecyclerView this adapter is attached to, or null. */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /** Expands the group at position: its sub-items are inserted after it. */
    @SuppressWarnings("unchecked")
    public void expand(int position, boolean animate) {
        // The animate argument is ignored in this stub, which always sends notifyItemChanged and
        // then notifyItemRangeInserted. In BaseRecyclerViewAdapterHelper, passing false redraws
        // the whole list with notifyDataSetChanged instead.
        if (position < 0 || position >= data.size() || !(data.get(position) instanceof ExpandableItem)) {
            return;
        }
        ExpandableItem<?> group = (ExpandableItem<?>) data.get(position);
        if (group.isExpanded()) {
            return;
        }
        group.setExpanded(true);
        List<?> subItems = group.getSubItems();
        int count = subItems == null ? 0 : subItems.size();
        if (count > 0) {
            data.addAll(position + 1, (List<T>) subItems);
        }
        notifyItemChanged(position);
        if (count > 0) {
            notifyItemRangeInserted(position + 1, count);
        }
    }

    /** Collapses the group at position: its sub-items that follow it are removed. */
    public void collapse(int position, boolean animate) {
        // The animate argument is ignored here too, and this stub always sends notifyItemChanged
        // and then notifyItemRangeRemoved. In BaseRecyclerViewAdapterHelper, passing false redraws
        // the whole list with notifyDataSetChanged instead.
        if (position < 0 || position >= data.size() || !(data.get(position) instanceof ExpandableItem)) {
            return;
        }
        ExpandableItem<?> group = (ExpandableItem<?>) data.get(position);
        if (!group.isExpanded()) {
            return;
        }
        group.setExpanded(false);
        List<?> subItems = group.getSubItems();
        int count = 0;
        if (subItems != null) {
            for (Object subItem : subItems) {
                if (position + 1 < data.size() && data.get(position + 1) == subItem) {
                    data.remove(position + 1);
                    count++;
                }
            }
        }
        notifyItemChanged(position);
        if (count > 0) {
            notifyItemRangeRemoved(position + 1, count);
        }
    }

    private void request(final int page) {
        loading = true;
        final int requestGeneration = generation;
        requestListener.onRequestData(page, PAGE_SIZE, new OnLoadDataCompleteCallback<T>() {
            @Override
            public void onSuccess(List<?> list) {
                onPageLoaded(requestGeneration, page, list);
            }

            @Override
            public void onFailure() {
                onPageFailed(requestGeneration, page);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void onPageLoaded(int requestGeneration, int page, List<?> list) {
        if (requestGeneration != generation) {
            return;
        }
        List<T> items = list == null ? new ArrayList<T>() : (List<T>) list;
        loading = false;
        loadMoreFailed = false;
        noMore = dataRows(items) < PAGE_SIZE;
        nextPage = page + 1;
        if (page == 0) {
            setNewData(items);
        } else {
            data.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * The rows of a page that carry its data: a first or last row that is the only one of its
     * class on the page is a header or a tip (a title, a sort bar, "no more"), not data.
     */
    private static int dataRows(List<?> items) {
        int rows = items.size();
        if (rows > 0 && onlyOfItsClass(items, 0)) {
            rows--;
        }
        if (items.size() > 1 && onlyOfItsClass(items, items.size() - 1)) {
            rows--;
        }
        return rows;
    }

    private static boolean onlyOfItsClass(List<?> items, int position) {
        for (int i = 0; i < items.size(); i++) {
            if (i != position && items.get(i).getClass() == items.get(position).getClass()) {
                return false;
            }
        }
        return true;
    }

    private void onPageFailed(int requestGeneration, int page) {
        if (requestGeneration != generation) {
            return;
        }
        loading = false;
        if (page == 0) {
            if (data.isEmpty() && statusView != null) {
                statusView.setStatus(4);
            }
        } else {
            loadMoreFailed = true;
        }
        notifyDataSetChanged();
    }

    private void updateStatusView() {
        if (statusView == null) {
            return;
        }
        if (!data.isEmpty()) {
            statusView.hide();
        } else if (loading) {
            statusView.setStatus(1);
        } else {
            statusView.setStatus(3);
        }
    }

    private void loadNextPageLater() {
        if (!canLoadMore() || recyclerView == null) {
            return;
        }
        final int requestGeneration = generation;
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(() -> {
            if (requestGeneration == generation && canLoadMore()) {
                request(nextPage);
            }
        });
    }

    private boolean canLoadMore() {
        return loadMoreEnabled && requestListener != null && !loading && !noMore && !loadMoreFailed
                && nextPage > 0;
    }

    private boolean hasStatusRow() {
        return data.isEmpty() && statusView != null && statusView.getView() != null;
    }

    private boolean hasFooterRow() {
        return !data.isEmpty() && loadMoreEnabled && requestListener != null && nextPage > 0
                && (!noMore || noMoreRowEnabled);
    }

    @Override
    public int getItemCount() {
        return data.size() + (hasStatusRow() ? 1 : 0) + (hasFooterRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < data.size()) {
            return data.get(position).getItemType();
        }
        return hasStatusRow() ? TYPE_STATUS : TYPE_FOOTER;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_STATUS) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return (K) new BaseViewHolder<Object>(frame);
        }
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(parent.getContext());
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    parent.getResources().getDisplayMetrics());
            footer.setPadding(padding, padding, padding, padding);
            footer.setGravity(Gravity.CENTER);
            footer.setTextColor(Color.parseColor("#999999"));
            footer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            footer.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return (K) new BaseViewHolder<Object>(footer);
        }
        K holder = onCreateDefViewHolder(parent, viewType);
        holder.mAdapter = this;
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_STATUS) {
            FrameLayout frame = (FrameLayout) holder.itemView;
            View view = statusView.getView();
            if (view.getParent() != frame) {
                ViewParent oldParent = view.getParent();
                if (oldParent instanceof ViewGroup) {
                    ((ViewGroup) oldParent).removeView(view);
                }
                frame.removeAllViews();
                frame.addView(view);
            }
            return;
        }
        if (viewType == TYPE_FOOTER) {
            TextView footer = (TextView) holder.itemView;
            if (noMore) {
                footer.setText("没有更多了");
                footer.setOnClickListener(null);
            } else if (loadMoreFailed) {
                footer.setText("加载失败，点击重试");
                footer.setOnClickListener(v -> {
                    loadMoreFailed = false;
                    notifyDataSetChanged();
                    loadNextPageLater();
                });
            } else {
                footer.setText("加载中...");
                footer.setOnClickListener(null);
                loadNextPageLater();
            }
            footer.setClickable(loadMoreFailed && !noMore);
            return;
        }
        holder.mAdapter = this;
        holder.setData(data.get(position));
        if (position == data.size() - 1) {
            loadNextPageLater();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        if (requestListener != null && requestListener != loadedListener) {
            reload();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (this.recyclerView == recyclerView) {
            this.recyclerView = null;
        }
    }
}
