// Stand-in for com.timehop.stickyheadersrecyclerview 0.4.3 (served only on the old support RecyclerView): the sticky header decoration, on androidx.
package com.timehop.stickyheadersrecyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws each group's header above the group's first item, and keeps the header of the topmost
 * visible group pinned to the top of the list until the next group's header pushes it up.
 * Headers are vertical lists' headers: they take the list's width and their own measured height.
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {

    private final StickyRecyclerHeadersAdapter adapter;
    private final LongSparseArray<RecyclerView.ViewHolder> headers = new LongSparseArray<>();

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        this.adapter = adapter;
    }

    /** Drops the built headers, so they are built and bound again from the adapter's data. */
    public void invalidateHeaders() {
        headers.clear();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || !startsGroup(position)) {
            return;
        }
        // Only the header's height is reserved here; the library also adds the header view's
        // layout margins to the offset.
        outRect.top = getHeader(parent, position).itemView.getHeight();
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || adapter.getHeaderId(position) < 0) {
                continue;
            }
            boolean first = i == 0;
            if (!first && !startsGroup(position)) {
                continue;
            }
            View header = getHeader(parent, position).itemView;
            int top;
            if (first) {
                // pinned to the top, pushed up by the header of the next group
                top = Math.max(parent.getPaddingTop(), child.getTop() - header.getHeight());
                int next = nextGroupTop(parent, i, adapter.getHeaderId(position));
                if (next >= 0 && next - header.getHeight() < top + header.getHeight()) {
                    top = next - 2 * header.getHeight();
                }
            } else {
                top = child.getTop() - header.getHeight();
            }
            canvas.save();
            canvas.translate(parent.getPaddingLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    /** The top of the first visible item after index that starts another group, or -1. */
    private int nextGroupTop(RecyclerView parent, int index, long headerId) {
        for (int i = index + 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && adapter.getHeaderId(position) != headerId
                    && startsGroup(position)) {
                return child.getTop();
            }
        }
        return -1;
    }

    /**
     * Compares only with the item before, so a reverse layout is not handled here; the library
     * compares with the item after when the layout is reversed.
     */
    private boolean startsGroup(int position) {
        long id = adapter.getHeaderId(position);
        if (id < 0) {
            return false;
        }
        return position == 0 || adapter.getHeaderId(position - 1) != id;
    }

    @SuppressWarnings("unchecked")
    private RecyclerView.ViewHolder getHeader(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headers.get(id);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            View header = holder.itemView;
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            int widthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            header.measure(ViewGroup.getChildMeasureSpec(widthSpec, 0, header.getLayoutParams().width),
                    ViewGroup.getChildMeasureSpec(heightSpec, 0, header.getLayoutParams().height));
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            if (width > 0) {
                // a header measured before the list has its width is built again later
                headers.put(id, holder);
            }
        }
        return holder;
    }
}
