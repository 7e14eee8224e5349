/*
 * Robolectric tests that drive the app's custom views directly in a bare Activity. Each test
 * builds one view, gives it a fixed pixel size with layOut, then feeds it synthetic touches,
 * clicks or setter calls. It checks what comes back: listener events, visibility, child geometry
 * or rendered bitmaps. The tests share no state except the activity, which is rebuilt before each
 * test, and each gesture is a series of separate touch calls.
 */
package app.views;

import static com.ralviria.foldergallery.TestHelpers.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmerio.custom.KExpandableTextView;
import com.elmerio.custom.StartPointSeekBar;
import com.elmerio.custom.rangeseekbar.RangeChangedListener;
import com.elmerio.custom.rangeseekbar.RangeSeekBar2;
import com.ralviria.foldergallery.custom.SlidingUpPanelLayout;
import com.ralviria.foldergallery.custom.flares.FlareView;
import com.ralviria.foldergallery.custom.flares.TagImageView;
import com.ralviria.foldergallery.view.EmptyRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewsBehaviourTest {

    private Activity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so views built on it get a
        // live, resumed context and window.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Builds one event whose down time and event time are both now, with meta state 0, and sends
     * it through dispatchTouchEvent so the view's own touch handling and listeners run; the pooled
     * event is recycled afterwards, so a gesture needs one call per action.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent ev = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(ev);
        ev.recycle();
    }

    @Test
    public void rangeSeekBarReportsProgrammaticAndUserChanges() {
        RangeSeekBar2 bar = new RangeSeekBar2(activity);
        // With a 1000 px wide bar, x positions map onto the value range, so x = 0 is the left end.
        layOut(bar, 1000, 100);
        List<String> events = new ArrayList<>();
        bar.setOnRangeChangedListener(new RangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar2 view, float leftValue, float rightValue, boolean isFromUser) {
                events.add("change " + Math.round(leftValue) + " " + Math.round(rightValue) + " " + isFromUser);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar2 view, boolean isLeft) {
                events.add("start " + isLeft);
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar2 view, boolean isLeft) {
                events.add("stop " + isLeft);
            }
        });
        // The untouched bar spans 0 to 100.
        assertEquals(0f, bar.getMinProgress(), 0f);
        assertEquals(100f, bar.getMaxProgress(), 0f);
        // 150 is above the maximum, and the first report is "change 100 100 false": both values
        // end at 100 and the change is flagged as not from the user.
        bar.setProgress(150f);
        assertEquals("change 100 100 false", events.get(0));
        events.clear();
        // A down and up at x = 0 grab the left thumb ("start true"), move it to 0 so the range
        // reads 0..100 as a user change, and release it ("stop true"), in that order.
        touch(bar, MotionEvent.ACTION_DOWN, 0, 50);
        touch(bar, MotionEvent.ACTION_UP, 0, 50);
        assertEquals(Arrays.asList("start true", "change 0 100 true", "stop true"), events);

        events.clear();
        // Once disabled, a touch in the middle of the bar produces no start, change or stop event
        // at all.
        bar.setEnabled(false);
        touch(bar, MotionEvent.ACTION_DOWN, 500, 50);
        assertTrue(events.isEmpty());
    }

    @Test
    public void startPointSeekBarGoesBothWaysFromZero() {
        StartPointSeekBar bar = new StartPointSeekBar(activity);
        // On this 1000 px bar the left edge reads -20 and the right edge +20, so zero sits in the
        // middle and values run both ways from it.
        layOut(bar, 1000, 100);
        // A one-element array lets the anonymous listener write back; NaN stands for "never
        // called".
        double[] last = {Double.NaN};
        bar.setOnSeekBarChangeListener(new StartPointSeekBar.OnStartPointChangeListener() {
            @Override
            public void onValueChanged(StartPointSeekBar seekBar, double value) {
                last[0] = value;
            }

            @Override
            public void onStartTrackingTouch() {
            }

            @Override
            public void onStopTrackingTouch() {
            }
        });
        // setProgress changes the value without calling onValueChanged, which is why last stays
        // NaN.
        bar.setProgress(4);
        assertEquals(4, bar.getProgress());
        assertTrue(Double.isNaN(last[0]));
        // A single down at x = 0 jumps straight to -20 and reports it through the listener, before
        // any move.
        touch(bar, MotionEvent.ACTION_DOWN, 0, 50);
        assertEquals(-20.0, last[0], 1e-6);
        assertEquals(-20, bar.getProgress());
        // Moving to the right edge and lifting there leaves the progress at +20.
        touch(bar, MotionEvent.ACTION_MOVE, 1000, 50);
        touch(bar, MotionEvent.ACTION_UP, 1000, 50);
        assertEquals(20, bar.getProgress());
    }

    @Test
    public void expandableTextViewTogglesOnClick() {
        KExpandableTextView view = new KExpandableTextView(activity);
        view.setText("a long text");
        assertFalse(view.isExpanded());
        // A fresh view is collapsed to two lines.
        assertEquals(2, view.getMaxLines());
        // A click flips it to expanded, and the line limit becomes Integer.MAX_VALUE, that is,
        // unlimited.
        view.performClick();
        assertTrue(view.isExpanded());
        assertEquals(Integer.MAX_VALUE, view.getMaxLines());
        // startMarquee collapses the view again and selects it; a TextView marquee only scrolls
        // while the view is selected and its ellipsize is MARQUEE.
        view.startMarquee();
        assertFalse(view.isExpanded());
        assertTrue(view.isSelected());
        assertEquals(android.text.TextUtils.TruncateAt.MARQUEE, view.getEllipsize());
    }

    @Test
    public void emptyRecyclerViewFollowsItemCount() {
        EmptyRecyclerView list = new EmptyRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        TextView empty = new TextView(activity);
        // The adapter's count reads this list, so the test changes the data by editing the list
        // and then sending the matching notification.
        List<String> items = new ArrayList<>();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
        list.setEmptyView(empty);
        // With an empty view set but no adapter yet, the empty view already shows.
        assertEquals(View.VISIBLE, empty.getVisibility());
        list.setAdapter(adapter);
        // An adapter with zero items keeps the empty view shown and hides the list itself (GONE).
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        items.add("x");
        // One insert notification is enough to swap the two: empty view GONE, list VISIBLE.
        adapter.notifyItemInserted(0);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        items.clear();
        // notifyDataSetChanged also makes the count be re-checked, and zero items bring the empty
        // view back.
        adapter.notifyDataSetChanged();
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void slidingPanelHoldsAndReportsState() {
        SlidingUpPanelLayout panelLayout = new SlidingUpPanelLayout(activity);
        View content = new View(activity);
        FrameLayout panel = new FrameLayout(activity);
        // The first child is the main content and the second is the sliding panel; -1 is
        // MATCH_PARENT.
        panelLayout.addView(content, new ViewGroup.LayoutParams(-1, -1));
        panelLayout.addView(panel, new ViewGroup.LayoutParams(-1, -1));
        // Attaching the layout to the activity's window lets its scroll animation run on the main
        // looper.
        activity.setContentView(panelLayout);
        panelLayout.setPanelHeight(200);
        List<String> changes = new ArrayList<>();
        panelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View p, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View p, SlidingUpPanelLayout.PanelState previousState,
                                            SlidingUpPanelLayout.PanelState newState) {
                changes.add(previousState + ">" + newState);
            }
        });
        // In a 2000 px tall layout the collapsed panel shows its 200 px: the panel top is 2000 -
        // 200 = 1800, and the content is cut to 1800 px so it sits above the strip.
        layOut(panelLayout, 1000, 2000);
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, panelLayout.getPanelState());
        assertEquals(1800, panel.getTop());
        assertEquals(1800, content.getHeight());

        // The expand is animated, so the loop pumps computeScroll and advances the main looper 16
        // ms per round, up to 200 rounds (3.2 s of looper time), stopping once the state reads
        // EXPANDED.
        panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        for (int i = 0; i < 200 && panelLayout.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED; i++) {
            panelLayout.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, panelLayout.getPanelState());
        // A fresh layout pass puts the expanded panel at top 0, covering the whole layout.
        layOut(panelLayout, 1000, 2000);
        assertEquals(0, panel.getTop());
        // On the way the state passes through DRAGGING before EXPANDED; the recorded list is
        // printed if the check fails.
        assertTrue(changes.toString(), changes.contains("DRAGGING>EXPANDED"));
    }

    @Test
    public void flareViewRendersOnlyWithAGroup() {
        FlareView flare = new FlareView(activity);
        int[] sizes = new int[2];
        // The listener keeps only the new width and height; the old size arguments are ignored.
        flare.setSizeChangedListener((w, h, ow, oh) -> {
            sizes[0] = w;
            sizes[1] = h;
        });
        layOut(flare, 300, 200);
        assertEquals(300, sizes[0]);
        assertEquals(200, sizes[1]);
        // After layout the size is known, yet no result bitmap exists until a flare group is set.
        assertNull(flare.getResultBitmap());
        flare.setFlareGroup(Arrays.asList(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888),
                Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        flare.setGroupAlpha(50);
        // With a group of two 10x10 bitmaps the result is rendered at the view's size, 300x200,
        // not at the flare size.
        Bitmap result = flare.getResultBitmap();
        assertNotNull(result);
        assertEquals(300, result.getWidth());
        assertEquals(200, result.getHeight());
    }

    @Test
    public void tagImageViewReportsDrawnRect() {
        TagImageView image = new TagImageView(activity);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // FIT_CENTER scales a 1000x500 image by min(720/1000, 720/500) = 0.72, giving 720x360. It
        // is centred vertically: top = (720 - 360) / 2 = 180 and bottom = 540. The 0.5 tolerance
        // absorbs float rounding.
        image.setImageBitmap(Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888));
        layOut(image, 720, 720);
        RectF rect = image.getDrawImageRect();
        assertEquals(0f, rect.left, 0.5f);
        assertEquals(180f, rect.top, 0.5f);
        assertEquals(720f, rect.right, 0.5f);
        assertEquals(540f, rect.bottom, 0.5f);
    }

    @Test
    public void lockedStickerLayerLetsTouchesThrough() {
        com.bs.tech.hsticker.StickerView layer = new com.bs.tech.hsticker.StickerView(activity);
        View child = new View(activity);
        // A clickable child that fills the layer consumes any down event that reaches it.
        child.setClickable(true);
        layer.addView(child, new ViewGroup.LayoutParams(-1, -1));
        layOut(layer, 100, 100);
        long now = SystemClock.uptimeMillis();
        // The same down event is dispatched three times and recycled only at the end.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0);
        assertTrue(layer.dispatchTouchEvent(down));
        // After lockEditing, dispatch returns false: neither the layer nor its child takes the
        // touch, so it can reach views below.
        layer.lockEditing();
        assertFalse(layer.dispatchTouchEvent(down));
        // Unlocking restores delivery to the child.
        layer.unlockEditing();
        assertTrue(layer.dispatchTouchEvent(down));
        down.recycle();
    }

    @Test
    public void loadingIndicatorMeasuresAndDrawsWhileShown() {
        com.ralviria.foldergallery.custom.indicators.AVLoadingIndicatorView indicator =
                new com.ralviria.foldergallery.custom.indicators.AVLoadingIndicatorView(activity);
        FrameLayout root = new FrameLayout(activity);
        // -2 is WRAP_CONTENT, so the indicator's size comes from its own default measurement.
        root.addView(indicator, new ViewGroup.LayoutParams(-2, -2));
        activity.setContentView(root);
        // 300 ms of main-looper time lets the layout pass and any posted show run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        float density = activity.getResources().getDisplayMetrics().density;
        // The default width is 48 dp in pixels, truncated to int; at density 2.0 that is 96.
        assertEquals((int) (48 * density), indicator.getWidth());
        Bitmap bitmap = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing into a bitmap of the view's own size runs the draw path while the indicator is
        // shown; no pixel is checked, so the step passes as long as nothing throws.
        indicator.draw(new android.graphics.Canvas(bitmap));
        // Hiding the view and draining the looper must also complete without error.
        indicator.setVisibility(View.GONE);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
