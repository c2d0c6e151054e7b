/*
 * Turns loaded stamp image data into a stamp annotation on one page, as an RxJava mapping step.
 * The size starts at the configured maximum box and is narrowed to the image's aspect ratio when
 * required. It is then clamped between the minimums and the page size. Last, the rect is built at
 * the given point and pushed inside the page bounds.
 */
package com.pspdfkit.framework;

import android.graphics.PointF;
import android.graphics.RectF;

import com.pspdfkit.annotations.StampAnnotation;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.utils.Size;

import io.reactivex.functions.Function;

public final class StampAnnotationFunction implements Function<StampImageData, StampAnnotation> {
    public final StampSizeConfig val$sizeConfig;
    public final PdfDocument val$document;
    public final int val$pageIndex;
    public final PointF val$position;

    public StampAnnotationFunction(final StampSizeConfig sizeConfig, final PdfDocument document, final int val$pageIndex, final PointF val$position) {
        this.val$sizeConfig = sizeConfig;
        this.val$document = document;
        this.val$pageIndex = val$pageIndex;
        this.val$position = val$position;
    }

    @Override
    public final StampAnnotation apply(StampImageData stampImageData) throws Exception {
        final StampSizeConfig sizeConfig = this.val$sizeConfig;
        final PdfDocument document = this.val$document;
        final int pageIndex = this.val$pageIndex;
        final PointF point = this.val$position;
        final Size pageSize = document.getPageSize(pageIndex);
        float width = sizeConfig.maxWidth;
        float height = sizeConfig.maxHeight;
        // The box is refitted only when the two ratios differ; a 250 by 250 box with a 400 by 400
        // image already matches, so the maximum box is used as it is.
        if ((sizeConfig.keepAspectRatio) && (!FloatUtils.approximatelyEquals(width / height, stampImageData.width / (float) stampImageData.height))) {
            RectF aspectRect = createAspectRect(new RectF(0.0f, 0.0f, width, height), new RectF(0.0f, 0.0f, stampImageData.width, stampImageData.height));
            width = aspectRect.width();
            height = aspectRect.height();
        }
        // Clamping runs after the aspect fit, so with the default config a tiny image still ends
        // up at least 32 by 32, even if that breaks its ratio.
        width = FloatUtils.clamp(width, sizeConfig.minWidth, pageSize.width);
        height = FloatUtils.clamp(height, sizeConfig.minHeight, pageSize.height);
        final RectF stampRect = PointUtils.createRect(point.x, point.y, width, height);
        // The page bounds are given with top equal to the page height and bottom equal to zero.
        PointUtils.fitInto(stampRect, new RectF(0.0f, pageSize.height, pageSize.width, 0.0f));
        return new StampAnnotation(pageIndex, stampRect, stampImageData.bitmap);
    }

    // Scales the bounding rect to fit into the max rect (keeping its aspect ratio) and centers it there.
    private RectF createAspectRect(RectF maxRect, RectF boundingRect) {
        // An image smaller than the box on both sides keeps its own size, for example 100 by 50
        // inside 250 by 250.
        if ((boundingRect.width() < maxRect.width() && boundingRect.height() < maxRect.height())) {
            return new RectF(boundingRect);
        }
        float scale;
        // The relatively wider side decides the scale: a 500 by 250 image in a 250 by 250 box gets
        // scale 0.5 and becomes 250 by 125.
        if (boundingRect.width() / boundingRect.height() >= maxRect.width() / maxRect.height()) {
            scale = maxRect.width() / boundingRect.width();
        } else {
            scale = maxRect.height() / boundingRect.height();
        }
        final float scaledWidth = boundingRect.width() * scale;
        final float scaledHeight = boundingRect.height() * scale;
        final float left = maxRect.left + (maxRect.width() - scaledWidth) / 2.0f;
        final float top = maxRect.top + (maxRect.height() - scaledHeight) / 2.0f;
        return new RectF(left, top, scaledWidth + left, scaledHeight + top);
    }
}
