package com.obvenia.uchida001tmhr.dragsortlistview;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener and float view manager of a DragSortListView. A drag starts when a touch goes
 * down on the drag handle view of a row, the row follows the finger in the float view colour, and
 * lifting the finger drops it on the row under it.
 */
public class DragSortController implements View.OnTouchListener {

    private final DragSortListView mDslv;
    private int mDragHandleId;
    private boolean mSortEnabled = true;
    private int mFloatBackgroundColor;

    // 移動中の行の元の背景
    private Drawable mFloatViewBackground;

    public DragSortController(DragSortListView dslv) {
        mDslv = dslv;
    }

    public void setDragHandleId(int id) {
        mDragHandleId = id;
    }

    public void setSortEnabled(boolean enabled) {
        mSortEnabled = enabled;
    }

    /**
     * Rows are never removed by a gesture, so the remove settings change nothing.
     */
    public void setRemoveEnabled(boolean enabled) {
    }

    public void setRemoveMode(int mode) {
    }

    /**
     * A drag always starts when the touch goes down on the handle (mode 0).
     */
    public void setDragInitMode(int mode) {
    }

    public void setBackgroundColor(int color) {
        mFloatBackgroundColor = color;
    }

    void onCreateFloatView(View floatView) {
        mFloatViewBackground = floatView.getBackground();
        floatView.setBackgroundColor(mFloatBackgroundColor);
        // 他の行より手前に表示する
        floatView.setTranslationZ(8 * floatView.getResources().getDisplayMetrics().density);
    }

    void onDestroyFloatView(View floatView) {
        floatView.setBackground(mFloatViewBackground);
        floatView.setTranslationZ(0);
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                int position = handlePosition((int) ev.getX(), (int) ev.getY());
                return position >= 0 && mSortEnabled && mDslv.startDrag(position, ev.getY());
            }
            case MotionEvent.ACTION_MOVE:
                if (!mDslv.isDragging()) {
                    return false;
                }
                mDslv.dragFloatView(ev.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDslv.isDragging()) {
                    return false;
                }
                mDslv.stopDrag(ev.getY(), ev.getActionMasked() == MotionEvent.ACTION_UP);
                return true;
            default:
                return mDslv.isDragging();
        }
    }

    /**
     * The list position of the row whose drag handle is at (x, y), or -1 when the point is not on
     * a handle of a row that can be sorted (headers and footers have none).
     */
    private int handlePosition(int x, int y) {
        int position = mDslv.pointToPosition(x, y);
        if (position < mDslv.getHeaderViewsCount() || position >= mDslv.getCount() - mDslv.getFooterViewsCount()) {
            return -1;
        }
        View handle = mDslv.getChildAt(position - mDslv.getFirstVisiblePosition()).findViewById(mDragHandleId);
        if (handle == null) {
            return -1;
        }
        Rect rect = new Rect();
        handle.getDrawingRect(rect);
        mDslv.offsetDescendantRectToMyCoords(handle, rect);
        return rect.contains(x, y) ? position : -1;
    }
}
