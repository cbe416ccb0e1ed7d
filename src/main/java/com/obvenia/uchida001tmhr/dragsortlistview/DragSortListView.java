package com.obvenia.uchida001tmhr.dragsortlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView whose rows can be put in a new order by dragging them by a handle. The touches come
 * from a DragSortController set as its touch listener. The list never changes its data itself:
 * on release it tells the DropListener where the row was taken from and where it was dropped, and
 * the listener reorders the adapter.
 */
public class DragSortListView extends ListView {

    /**
     * from and to are adapter positions without the header and footer rows. to is the position
     * the dragged row is to take, so removing the item at from and inserting it at to gives the
     * new order.
     */
    public interface DropListener {
        void drop(int from, int to);
    }

    private DropListener mDropListener;
    private DragSortController mFloatViewManager;
    private boolean mDragEnabled = true;

    // 移動中の行とその元の位置
    private View mFloatView;
    private int mDragFrom;
    private float mDownY;

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFloatViewManager(DragSortController manager) {
        mFloatViewManager = manager;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setDropListener(DropListener listener) {
        mDropListener = listener;
    }

    /**
     * Starts dragging the row at the list position (headers included). Returns false when
     * dragging is disabled.
     */
    boolean startDrag(int position, float y) {
        if (!mDragEnabled) {
            return false;
        }
        mFloatView = getChildAt(position - getFirstVisiblePosition());
        mDragFrom = position - getHeaderViewsCount();
        mDownY = y;
        if (mFloatViewManager != null) {
            mFloatViewManager.onCreateFloatView(mFloatView);
        }
        return true;
    }

    boolean isDragging() {
        return mFloatView != null;
    }

    // 指の動きに合わせて行を動かす
    void dragFloatView(float y) {
        mFloatView.setTranslationY(y - mDownY);
    }

    /**
     * Puts the dragged row back in its place, then, when drop is true, reports the row under y as
     * the new position. The row is restored first, because the listener redraws the rows.
     */
    void stopDrag(float y, boolean drop) {
        mFloatView.setTranslationY(0);
        if (mFloatViewManager != null) {
            mFloatViewManager.onDestroyFloatView(mFloatView);
        }
        mFloatView = null;
        if (drop && mDropListener != null) {
            mDropListener.drop(mDragFrom, dropPosition(y));
        }
    }

    // yの位置の行（ヘッダー・フッターを除く位置に収める）
    private int dropPosition(float y) {
        int position = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            position = getFirstVisiblePosition() + i;
            if (y < getChildAt(i).getBottom()) {
                break;
            }
        }
        int last = getCount() - getHeaderViewsCount() - getFooterViewsCount() - 1;
        return Math.max(0, Math.min(position - getHeaderViewsCount(), last));
    }
}
