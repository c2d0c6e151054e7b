/*
 * Delivers an asynchronously rendered stamp bitmap to one grid cell. It remembers the view holder
 * and the item the render was started for, and applies the bitmap only while that holder still
 * shows the same item.
 */
package com.pspdfkit.framework;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.pspdfkit.annotations.stamps.StampPickerItem;

import io.reactivex.functions.Consumer;

public final class StampBitmapConsumer implements Consumer<Bitmap> {

    public final StampPickerView.StampAdapter.StampViewHolder viewHolder;
    public final StampPickerItem item;

    public StampBitmapConsumer(StampPickerView.StampAdapter.StampViewHolder viewHolder, StampPickerItem item) {
        this.viewHolder = viewHolder;
        this.item = item;
    }

    @Override
    public final void accept(Bitmap bitmap) throws Exception {
        // Skip the result if the holder has been rebound to another item meanwhile.
        if (viewHolder.item == item) {
            // FIT_CENTER scales the rendered bitmap to fit inside the icon view while keeping its
            // aspect ratio.
            viewHolder.imageView.setImageBitmap(bitmap);
            viewHolder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }
}
