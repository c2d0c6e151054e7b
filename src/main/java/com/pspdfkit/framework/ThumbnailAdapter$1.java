/*
 * Callback for a finished thumbnail load that puts the bitmap into the page view only if that view
 * still shows the requested position, then tells the adapter a page has loaded.
 */
package com.pspdfkit.framework;

public final class ThumbnailAdapter$1 extends SuccessCallback {

    public final ThumbnailAdapter adapter;
    public final ThumbnailPageViewHolder holder;
    public final int position;

    public ThumbnailAdapter$1(ThumbnailAdapter adapter, ThumbnailPageViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onSuccess(Object data) {
        final ThumbnailBitmap drawable = (ThumbnailBitmap) data;
        final int pageViewTag = ((Integer) ((ThumbnailPageView) holder.itemView).getTag());
        // The view's tag holds the position it now shows; a recycled view showing another page
        // keeps its image, but onPageLoaded still runs.
        if (pageViewTag == this.position) {
            ((ThumbnailPageView) holder.itemView).setThumbnailDrawable(drawable);
        }
        ThumbnailAdapter.onPageLoaded(this.adapter);
    }
}
