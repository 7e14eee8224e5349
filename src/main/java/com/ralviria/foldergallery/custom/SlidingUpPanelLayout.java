package com.ralviria.foldergallery.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Layout with two children: the main content (first child) and a panel (second child) that slides
 * up from the bottom. Collapsed, only the panel's top {@link #setPanelHeight panel height} shows
 * below the content; expanded, the whole panel shows. The panel is dragged (or toggled by a tap)
 * through its {@link #setDragView drag view}, or anywhere on it when no drag view is set.
 * <p>
 * The layout holds a {@link PanelState} and reports slide offsets (0 collapsed, 1 expanded) and
 * every state change to its {@link PanelSlideListener}s. The anchor point is the fully expanded
 * position, so ANCHORED and EXPANDED place the panel alike.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        ANCHORED,
        HIDDEN,
        DRAGGING
    }

    public interface PanelSlideListener {
        /** slideOffset is 0 when collapsed and 1 when expanded; below 0 while moving to hidden. */
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    private static final int MIN_FLING_VELOCITY = 400; // dp per second

    private final List<PanelSlideListener> listeners = new CopyOnWriteArrayList<>();
    private final ViewDragHelper dragHelper;
    private final int touchSlop;

    private int panelHeight;
    private PanelState state = PanelState.COLLAPSED;
    /** State to restore when a drag or settle ends without an explicit target. */
    private PanelState lastStableState = PanelState.COLLAPSED;
    @Nullable
    private View dragView;
    private float slideOffset;
    private boolean firstLayout = true;
    private float downX;
    private float downY;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        panelHeight = (int) (68 * density + 0.5f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
        dragHelper.setMinVelocity(MIN_FLING_VELOCITY * density);
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /** Height in pixels of the part of the panel that stays visible while collapsed. */
    public void setPanelHeight(int height) {
        panelHeight = Math.max(0, height);
        requestLayout();
    }

    /** The view that starts drags and toggles the panel on a tap; null means the whole panel. */
    public void setDragView(@Nullable View view) {
        dragView = view;
    }

    public PanelState getPanelState() {
        return state;
    }

    /**
     * Moves the panel to state: at once before the first layout, with a settle animation after
     * it. The listeners hear of the new state when the panel gets there. DRAGGING and null are
     * ignored, as is a request while a drag is in progress.
     */
    public void setPanelState(PanelState newState) {
        if (newState == null || newState == PanelState.DRAGGING || state == PanelState.DRAGGING) {
            return;
        }
        View panel = getPanel();
        if (firstLayout || panel == null || getHeight() == 0) {
            setStateInternal(newState);
            slideOffset = offsetFor(newState);
            requestLayout();
            return;
        }
        if (newState == state) {
            return;
        }
        int targetTop = topForOffset(offsetFor(newState));
        lastStableState = newState;
        if (dragHelper.smoothSlideViewTo(panel, panel.getLeft(), targetTop)) {
            setStateInternal(PanelState.DRAGGING);
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            setStateInternal(newState);
        }
    }

    @Nullable
    private View getPanel() {
        return getChildCount() >= 2 ? getChildAt(1) : null;
    }

    private static float offsetFor(PanelState s) {
        switch (s) {
            case EXPANDED:
            case ANCHORED:
                return 1f;
            case HIDDEN:
                return -1f;
            default:
                return 0f;
        }
    }

    private void setStateInternal(PanelState newState) {
        if (state == newState) {
            return;
        }
        PanelState previous = state;
        state = newState;
        if (newState != PanelState.DRAGGING) {
            lastStableState = newState;
        }
        View panel = getPanel();
        for (PanelSlideListener l : listeners) {
            l.onPanelStateChanged(panel, previous, newState);
        }
    }

    /** Distance the panel travels between collapsed and expanded. */
    private int slideRange() {
        View panel = getPanel();
        if (panel == null) {
            return 0;
        }
        return Math.max(0, panel.getMeasuredHeight() - panelHeight);
    }

    private int collapsedTop() {
        return getMeasuredHeight() - getPaddingBottom() - panelHeight;
    }

    /** Offset -1 puts the panel's top at the bottom edge (hidden). */
    private int topForOffset(float offset) {
        if (offset < 0) {
            return (int) (collapsedTop() - offset * panelHeight);
        }
        return (int) (collapsedTop() - offset * slideRange());
    }

    private float offsetForTop(int top) {
        int range = slideRange();
        if (top > collapsedTop()) {
            return panelHeight == 0 ? 0f : -(top - collapsedTop()) / (float) panelHeight;
        }
        return range == 0 ? 0f : (collapsedTop() - top) / (float) range;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            int available = innerHeight;
            if (i == 0 && getPanel() != null && state != PanelState.HIDDEN) {
                // The content ends where the collapsed panel begins.
                available = innerHeight - panelHeight;
            }
            int childWidthSpec = childSpec(lp.width, innerWidth);
            int childHeightSpec = childSpec(lp.height, available);
            child.measure(childWidthSpec, childHeightSpec);
        }
    }

    private static int childSpec(int size, int available) {
        if (size == LayoutParams.WRAP_CONTENT) {
            return MeasureSpec.makeMeasureSpec(Math.max(0, available), MeasureSpec.AT_MOST);
        } else if (size == LayoutParams.MATCH_PARENT) {
            return MeasureSpec.makeMeasureSpec(Math.max(0, available), MeasureSpec.EXACTLY);
        }
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View content = getChildAt(0);
        if (content != null && content.getVisibility() != GONE) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        View panel = getPanel();
        if (panel != null && panel.getVisibility() != GONE) {
            if (state != PanelState.DRAGGING) {
                slideOffset = offsetFor(state);
            }
            int panelTop = topForOffset(slideOffset);
            panel.layout(left, panelTop, left + panel.getMeasuredWidth(), panelTop + panel.getMeasuredHeight());
        }
        firstLayout = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        firstLayout = true;
    }

    private boolean isUnderDragView(float x, float y) {
        View target = dragView != null ? dragView : getPanel();
        if (target == null || !target.isShown()) {
            return false;
        }
        int[] self = new int[2];
        int[] other = new int[2];
        getLocationOnScreen(self);
        target.getLocationOnScreen(other);
        float sx = self[0] + x;
        float sy = self[1] + y;
        return sx >= other[0] && sx < other[0] + target.getWidth()
                && sy >= other[1] && sy < other[1] + target.getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || getPanel() == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            if (!isUnderDragView(downX, downY)) {
                dragHelper.cancel();
                return false;
            }
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || getPanel() == null) {
            return super.onTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            if (!isUnderDragView(downX, downY)) {
                return false;
            }
        }
        dragHelper.processTouchEvent(ev);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void onPanelMoved(int top) {
        slideOffset = offsetForTop(top);
        View panel = getPanel();
        for (PanelSlideListener l : listeners) {
            l.onPanelSlide(panel, slideOffset);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == getPanel() && state != PanelState.HIDDEN;
        }

        @Override
        public void onViewDragStateChanged(int dragState) {
            if (dragState == ViewDragHelper.STATE_IDLE) {
                View panel = getPanel();
                if (panel == null) {
                    return;
                }
                float offset = offsetForTop(panel.getTop());
                PanelState settled;
                if (offset >= 1f - 1e-3f) {
                    settled = lastStableState == PanelState.ANCHORED ? PanelState.ANCHORED : PanelState.EXPANDED;
                } else if (offset <= -1f + 1e-3f) {
                    settled = PanelState.HIDDEN;
                } else if (Math.abs(offset) <= 1e-3f) {
                    settled = PanelState.COLLAPSED;
                } else {
                    settled = lastStableState;
                }
                setStateInternal(settled);
                requestLayout();
            } else if (dragState == ViewDragHelper.STATE_DRAGGING) {
                setStateInternal(PanelState.DRAGGING);
            }
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            onPanelMoved(top);
            invalidate();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            float moved = Math.abs(releasedChild.getTop() - topForOffset(offsetFor(lastStableState)));
            boolean expand;
            if (moved < touchSlop) {
                // A tap (no real movement) toggles between collapsed and expanded.
                expand = lastStableState == PanelState.COLLAPSED;
            } else if (yvel < 0) {
                expand = true;
            } else if (yvel > 0) {
                expand = false;
            } else {
                expand = offsetForTop(releasedChild.getTop()) > 0.5f;
            }
            lastStableState = expand ? PanelState.EXPANDED : PanelState.COLLAPSED;
            // When the panel is already there the helper goes idle at once, and the idle
            // callback sets the final state.
            if (dragHelper.settleCapturedViewAt(releasedChild.getLeft(), topForOffset(expand ? 1f : 0f))) {
                setStateInternal(PanelState.DRAGGING);
                ViewCompat.postInvalidateOnAnimation(SlidingUpPanelLayout.this);
            }
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            int min = topForOffset(1f);
            int max = topForOffset(0f);
            return Math.max(min, Math.min(max, top));
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            return child.getLeft();
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            return slideRange();
        }
    }
}
