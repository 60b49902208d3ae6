/*
 * Maps a list of items, plus an optional top view and an optional header before them (the top
 * view first) and an optional footer after the last item, onto RecyclerView positions.
 * getItemViewType labels each position as top view, header, item or footer. onCreateViewHolder
 * wraps the top, header or footer view directly and asks the subclass for item holders.
 * onBindViewHolder removes the offset of the views before the items to find the item before
 * calling bindItem. On grid layouts the top view and the header span the full row.
 */
package me.cylavio.android;

import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Base adapter with an optional header and footer view
 */
public abstract class BaseItemAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
  /**
   * Starts empty; setItems replaces it with the caller's own list.
   */
  private ArrayList<T> items = new ArrayList<>();
  private View topView, header, footer;
  /**
   * When null, item rows get no click listener.
   */
  ItemClickCallback listener;

  public void setHeader(View view) {
    header = view;
    // Refreshes the whole list, since the header shifts every later position.
    notifyDataSetChanged();
  }

  public void addHeader(View view) {
    setHeader(view);
  }

  /** Shows the view above the header. */
  public void addTopView(View view) {
    topView = view;
    notifyDataSetChanged();
  }

  public void setFooter(View view) {
    footer = view;
    notifyDataSetChanged();
  }

  public void addItems(ArrayList<T> loadedItems) {
    items.addAll(loadedItems);
    notifyDataSetChanged();
  }

  public void setItems(ArrayList<T> loadedItems) {
    // Keeps the caller's list itself rather than a copy, so the caller's later changes to that
    // list show up here.
    items = loadedItems;
    notifyDataSetChanged();
  }

  public void clearItems() {
    items.clear();
    notifyDataSetChanged();
  }

  public boolean isEmpty() {
    return (items == null || items.isEmpty());
  }

  /** How many positions come before the items: the top view and the header. */
  private int headCount() {
    return (topView != null ? 1 : 0) + (header != null ? 1 : 0);
  }

  // 0: header, 1: item, 2: footer, 3: top view
  @Override public int getItemViewType(int position) {
    // With a header, a footer and 3 items, position 0 gives 0, positions 1 to 3 give 1, and
    // position 4 (4 - 1 == 3 items) gives 2; a top view comes first and moves them down by one.
    return topView != null && position == 0 ? 3 :
        header != null && position == headCount() - 1 ? 0 :
        footer != null && (position - headCount()) == items.size() ? 2 : 1;
  }

  @Override public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    BaseViewHolder holder = null;
    if (topView != null && viewType == 3) {
      holder = new HeaderFooterViewHolder(this, topView);
    } else if (header != null && viewType == 0) {
      holder = new HeaderFooterViewHolder(this, header);
    } else if (footer != null && viewType == 2) {
      holder = new HeaderFooterViewHolder(this, footer);
    } else {
      holder = createItemViewHolder(parent, viewType);
    }
    return holder;
  }

  @Override public void onBindViewHolder(final BaseViewHolder holder, final int position) {
    // Top, header and footer views arrive already built, so only item rows are bound.
    if (getItemViewType(position) == 1) {
      final int pos = getDataPosition(holder);
      final T item = items.get(pos);
      bindItem(holder, pos, item);
      if (listener != null) {
        // A new listener is created on every bind and captures this row's index and item, so a
        // recycled view reports its latest row.
        holder.itemView.setOnClickListener(new ItemClickListener(this, pos, item));
      }
    }
  }

  @Override public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    // Grids get a span lookup that widens the header to every column.
    RecyclerView.LayoutManager sl = recyclerView.getLayoutManager();
    if (sl instanceof GridLayoutManager) {
      GridLayoutManager gl = (GridLayoutManager) sl;
      GridLayoutManager.SpanSizeLookup ssl = new SpanSizeLookup(this, gl);
      gl.setSpanSizeLookup(ssl);
    }
  }

  @Override public void onViewAttachedToWindow(BaseViewHolder holder) {
    super.onViewAttachedToWindow(holder);
    ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
    // For span-aware layout params, whatever sits before the items spans the full width; at
    // position 0 that is the top view or the header, and without either the first item.
    if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams &&
        holder.getPosition() < Math.max(1, headCount())) {
      ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
    }
  }

  public int getDataPosition(BaseViewHolder holder) {
    int pos = holder.getPosition();
    // With a header, adapter position 2 maps to data index 1.
    return pos - headCount();
  }

  @Override public int getItemCount() {
    // For example, 5 items with both a header and a footer give 7 positions.
    return items.size() + headCount() + (footer != null ? 1 : 0);
  }

  public abstract BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType);

  public abstract void bindItem(BaseViewHolder holder, int pos, T item);
}
