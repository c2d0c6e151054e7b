// Replacement for ScrollingPagerIndicator (ru.tinkoff.scrollingpagerindicator): a row of dots, the current one
// highlighted; attachToPager makes it follow a ViewPager's page count and selected page.
package ru.tinkoff.scrollingpagerindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Draws a dot for every page in one row, unlike the library, whose indicator scrolls its dots when
 * the pages outnumber its visible dots.
 */
public class ScrollingPagerIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotSize;
    private final float selectedDotSize;
    private final float spacing;
    private static final int DOT_COLOR = Color.LTGRAY;
    private static final int SELECTED_DOT_COLOR = Color.DKGRAY;

    private int dotCount;
    private int currentPosition;

    private ViewPager pager;
    private PagerAdapter pagerAdapter;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setCurrentPosition(position);
        }
    };

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (pagerAdapter != null) {
                setDotCount(pagerAdapter.getCount());
                setCurrentPosition(pager.getCurrentItem());
            }
        }
    };

    private final ViewPager.OnAdapterChangeListener adapterChangeListener = (viewPager, oldAdapter, newAdapter) -> watchAdapter(newAdapter);

    public ScrollingPagerIndicator(Context context) {
        this(context, null);
    }

    public ScrollingPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Dot sizes, spacing and colors are fixed here, and the library's XML styling attributes are
     * ignored, though the library reads them from attrs.
     */
    public ScrollingPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dotSize = dp(6);
        selectedDotSize = dp(8);
        spacing = dp(8);
    }

    /** Follows the pager: its adapter's page count and its selected page. */
    public void attachToPager(@NonNull ViewPager pager) {
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageChangeListener);
            this.pager.removeOnAdapterChangeListener(adapterChangeListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageChangeListener);
        pager.addOnAdapterChangeListener(adapterChangeListener);
        watchAdapter(pager.getAdapter());
    }

    private void watchAdapter(PagerAdapter adapter) {
        if (pagerAdapter != null) {
            pagerAdapter.unregisterDataSetObserver(dataSetObserver);
        }
        pagerAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
            setDotCount(adapter.getCount());
            setCurrentPosition(pager.getCurrentItem());
        } else {
            setDotCount(0);
        }
    }

    public void setDotCount(int count) {
        if (dotCount != count) {
            dotCount = count;
            requestLayout();
            invalidate();
        }
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(dotCount * spacing + Math.max(0, dotCount - 1) * dotSize + selectedDotSize) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(selectedDotSize) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dotCount <= 0) {
            return;
        }
        float step = dotSize + spacing;
        float rowWidth = (dotCount - 1) * step;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < dotCount; i++) {
            boolean selected = i == currentPosition;
            paint.setColor(selected ? SELECTED_DOT_COLOR : DOT_COLOR);
            canvas.drawCircle(x + i * step, y, (selected ? selectedDotSize : dotSize) / 2f, paint);
        }
    }

    private float dp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
