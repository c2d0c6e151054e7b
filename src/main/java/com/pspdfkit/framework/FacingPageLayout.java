package com.pspdfkit.framework;

import androidx.annotation.NonNull;

import com.pspdfkit.framework.views.document.DocumentView;
import com.pspdfkit.utils.Size;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays pages out in facing pairs, with single pages at the document edges.
 */
public abstract class FacingPageLayout extends DocumentLayout {

    public static final class PageType {
        public static final int LEFT = 1;
        public static final int RIGHT = 2;
        public static final int SINGLE = 3;
        public static final int[] VALUES = new int[]{LEFT, RIGHT, SINGLE};

        public static int[] values() {
            // A copy is returned so callers cannot modify VALUES.
            return VALUES.clone();
        }

        protected PageType() {
        }
    }

    public List<Size> pageSizes;

    public final boolean fitToScreen;

    public final int pairSpacing;

    public final boolean rightToLeft;

    public FacingPageLayout(@NonNull DocumentView documentView, int viewportWidth, int viewportHeight, float horizontalMargin,
                            float verticalMargin, int pageSpacing, boolean fitToScreen, boolean rightToLeft, boolean center) {
        super(documentView, viewportWidth, viewportHeight, 1f, horizontalMargin, verticalMargin, pageSpacing);

        // Note that the initial zoom is always 1.

        this.fitToScreen = fitToScreen;
        this.rightToLeft = rightToLeft;

        float thumbWidth;
        int scaledHeight, scaledWidth;

        // A gap of 8 dp between paired pages is used only when centering.
        this.pairSpacing = center ? DimensionUtils.dpToPx(documentView.getContext(), 8) : 0;

        pageSizes = new ArrayList<>(document.getPageCount());
        for (int i = 0; i < document.getPageCount(); i++) {
            Size size = document.getPageSize(i);
            // Single pages use the full viewport width, paired pages share it.
            thumbWidth = getPageType(i) == PageType.SINGLE ? viewportWidth : ((viewportWidth - pairSpacing) / 2);
            // With fitToScreen the page fits both the width and the viewport height, otherwise the
            // width only. Example: width 500, page 1000x2000, height 800 gives min(0.5, 0.4) =
            // 0.4, so 400x800.
            float scale = fitToScreen ? Math.min(thumbWidth / size.width, viewportHeight / size.height) : thumbWidth / size.width;
            scaledWidth = Math.round(size.width * scale);
            scaledHeight = Math.round(size.height * scale);
            pageSizes.add(new Size(scaledWidth, scaledHeight));
        }

        // This is a scan through the pages that are last in pairs and right aligned.
        // If a pair does not fill the width and its pages differ in height, the shorter page
        // is widened so that the pair fills the whole width minus the spacing.
        if (this.fitToScreen) {
            for (int i = 0, count = pageSizes.size(); i < count; i++) {
                if (getPageType(i) == PageType.RIGHT) {
                    // i - 1 always exists here, because index 0 is never a RIGHT page.
                    boolean wouldExceedWidth = pageSizes.get(i - 1).width + pageSizes.get(i).width + pairSpacing >= viewportWidth;
                    // Despite the name, only heights are compared.
                    boolean equalRatios = pageSizes.get(i - 1).height == pageSizes.get(i).height;

                    if (!wouldExceedWidth && !equalRatios) {
                        int minIndex, maxIndex;
                        // minIndex is the taller page and maxIndex the shorter one, which gets
                        // widened.
                        if (pageSizes.get(i - 1).height > pageSizes.get(i).height) {
                            minIndex = i - 1;
                            maxIndex = i;
                        } else {
                            minIndex = i;
                            maxIndex = i - 1;
                        }
                        // Example: viewport 1000 and spacing 16 give 492.
                        int centerPositionStart = (int) (((float) this.viewportWidth - pairSpacing) / 2); // INTENTIONAL FLOOR!
                        int wouldExceedMarginWidth = (int) (centerPositionStart - pageSizes.get(minIndex).width);
                        int exceedingAmount = wouldExceedMarginWidth;

                        Size oldSize = pageSizes.get(maxIndex);
                        // Widened by the gap between half the width and the taller page's width,
                        // keeping the aspect ratio. Example: a gap of 92 turns 300x450 into
                        // 392x588.
                        float newSizeWidth = oldSize.width + exceedingAmount;
                        float newSizeHeight = oldSize.height / oldSize.width * newSizeWidth;
                        pageSizes.set(maxIndex, new Size(newSizeWidth, newSizeHeight));
                    }
                }
            }
        }
    }

    /**
     * Returns facing page view type for given page index.
     *
     * @return Facing page view type for given page index.
     */
    public final int getPageType(int positionInView) {
        // Left to right: odd indices are LEFT and index 0 is SINGLE. Right to left: even indices
        // are LEFT. A LEFT page that is last has no partner, so it becomes SINGLE.
        int type = (positionInView % 2 == (rightToLeft ? 0 : 1)) ? PageType.LEFT : PageType.RIGHT;
        boolean isSingleAtTheBeingOfTheDocument = positionInView == 0 && !rightToLeft;
        boolean isSingleAtTheEndOfTheDocument = positionInView == (documentView.getPageCount() - 1) && type == PageType.LEFT;
        if (isSingleAtTheBeingOfTheDocument || isSingleAtTheEndOfTheDocument) {
            type = PageType.SINGLE;
        }
        return type;
    }

    /**
     * For a right page, returns its left counterpart. For anything else, returns itself.
     */
    public final int getPairLeadIndex(int pageIndex) {
        return getPageType(pageIndex) == PageType.RIGHT ? pageIndex - 1 : pageIndex;
    }

    public final boolean isSinglePage(int pageIndex) {
        // True only for SINGLE pages and for -1.
        return getPairedPage(pageIndex) == -1;
    }

    @Override
    public final int getPairedPage(int pageIndex) {
        // -1 passes through as "no page".
        if (pageIndex != -1) {
            if (getPageType(pageIndex) == PageType.LEFT) {
                return pageIndex + 1;
            } else if (getPageType(pageIndex) == PageType.RIGHT) {
                return pageIndex - 1;
            }
        }
        return -1;
    }

    /**
     * Pair width in current scale.
     */
    public final int getPairWidth(int page) {
        int first = getPairLeadIndex(page);
        int second = getPairedPage(first);
        // pairSpacing is not included, and the sum is truncated to int.
        return (int) (second != -1 ? pageSizes.get(first).width + pageSizes.get(second).width : pageSizes.get(first).width);
    }

    /**
     * Pair height in current scale.
     */
    public final int getPairHeight(int page) {
        int first = getPairLeadIndex(page);
        int second = getPairedPage(first);
        return (int) (second != -1 ? Math.max(pageSizes.get(first).height, pageSizes.get(second).height) : pageSizes.get(first).height);
    }

    /**
     * Returns the page index that has a larger height in a pair. It defaults to the first page if the height is the same.
     */
    public final int getDominantPage(int pageIndex) {
        int first = getPairLeadIndex(pageIndex);
        int second = getPairedPage(first);
        if (second == -1) {
            return first;
        }
        int firstTop = getPageTop(first);
        int secondTop = getPageTop(second);
        // getPageTop values are compared, not heights. Ties return the lead page.
        return firstTop >= secondTop ? first : second;
    }
}
