/*
 * Shows preset stamps in a two-column RecyclerView grid and reports a tapped item to its
 * OnStampSelectedListener. Items with an appearance stream generator are drawn at once from a
 * stamp annotation and later replaced by an asynchronously rendered bitmap. The Disposables for
 * those renders are held both on the view holder and in a shared CompositeDisposable. A render is
 * dropped when its holder is rebound or recycled, and all renders are dropped on detach; a full
 * rebind on re-attach starts them again. setItems replaces this view's own list in place.
 */
package com.pspdfkit.framework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.R;
import com.pspdfkit.annotations.StampAnnotation;
import com.pspdfkit.annotations.stamps.StampPickerItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of stamp items. Used by the {@link StampPickerLayout} to implement the stamp picker.
 */
@SuppressLint("ViewConstructor")
public final class StampPickerView extends LinearLayout {

    /**
     * Callback executed when a user selects a stamp.
     */
    public interface OnStampSelectedListener {
        /**
         * Called when a stamp is selected.
         */
        void onStampSelected(@NonNull StampPickerItem item);
    }

    public final OnStampSelectedListener listener;
    public RecyclerView recyclerView;
    public StampAdapter adapter;

    /**
     * The adapter reads this list directly. setItems replaces its contents, and the list object
     * itself is never swapped.
     */
    public List<StampPickerItem> items = new ArrayList<>();

    /**
     * Holds every pending render so that detaching can stop them all at once.
     */
    private final CompositeDisposable renderDisposables = new CompositeDisposable();

    public StampPickerView(Context context, final OnStampSelectedListener listener) {
        super(context);
        this.listener = listener;

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setOrientation(LinearLayout.VERTICAL);

        recyclerView = new RecyclerView(getContext());
        int sidePadding = DimensionUtils.dpToPx(getContext(), 8);
        recyclerView.setPadding(sidePadding, 0, sidePadding, 0);
        // Lays the items out in two columns.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new StampAdapter(getContext());
        recyclerView.setAdapter(adapter);

        addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @NonNull
    public final List<StampPickerItem> getItems() {
        return items;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebind so renders stopped on detach start again.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDetachedFromWindow() {
        // clear() disposes all pending renders. Each holder's renderDisposable field still points
        // at its disposed render until the next bind or recycle resets it.
        renderDisposables.clear();
        super.onDetachedFromWindow();
    }

    private void disposeRender(StampAdapter.StampViewHolder holder) {
        if (holder.renderDisposable != null) {
            // CompositeDisposable.remove also disposes what it removes, which stops that holder's
            // render. A holder with no render is left unchanged.
            renderDisposables.remove(holder.renderDisposable);
            holder.renderDisposable = null;
        }
    }

    /**
     * Instructs this stamp grid what stamp presets it should display.
     */
    public final void setItems(@NonNull List<StampPickerItem> items) {
        // The contents are copied, so later changes to the caller's list do not reach the grid.
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    public final class StampAdapter extends RecyclerView.Adapter {

        public final Context context;

        public StampAdapter(Context context) {
            this.context = context;
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            StampViewHolder stampViewHolder = (StampViewHolder) holder;
            StampPickerItem item = items.get(position);
            // The item is recorded before any render starts, because StampBitmapConsumer compares
            // against it to discard stale results.
            stampViewHolder.item = item;
            // A render left over from the holder's previous item is stopped before a new one
            // starts.
            disposeRender(stampViewHolder);
            // Stamps backed only by a bitmap show a scaled copy of it. All others are drawn from their
            // annotation and, if they have an appearance stream, updated with its rendering later.
            if (item.getAppearanceStreamGenerator() != null || item.getBitmap() == null) {
                StampAnnotation annotation = item.createStampAnnotation(0);
                StampDrawable drawable = new StampDrawable(getContext(), annotation);
                RectF boundingBox = annotation.getBoundingBox();
                // Sorting makes width and height non-negative before they are converted from dp to
                // pixels for the drawable size.
                boundingBox.sort();
                drawable.setSize(
                        (int) DimensionUtils.dpToPx(getContext(), boundingBox.width()),
                        (int) DimensionUtils.dpToPx(getContext(), boundingBox.height()));
                stampViewHolder.imageView.setImageDrawable(drawable);
                if (item.getAppearanceStreamGenerator() != null) {
                    // Results are observed on the main thread because the consumer updates the
                    // image view.
                    stampViewHolder.renderDisposable = item.renderAppearanceStreamToBitmapAsync(context)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new StampBitmapConsumer(stampViewHolder, item));
                    renderDisposables.add(stampViewHolder.renderDisposable);
                }
            } else {
                // Bitmap-only stamps are scaled to the default PDF width and height, truncated to
                // ints, without filtering. Example: a default width of 120.7 gives 120 pixels.
                Bitmap tmp = Bitmap.createScaledBitmap(item.getBitmap(), (int) item.getDefaultPdfWidth(),
                        (int) item.getDefaultPdfHeight(), false);
                stampViewHolder.imageView.setImageBitmap(tmp);
                stampViewHolder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            // Sets the item's title as the icon's content description for accessibility services.
            stampViewHolder.imageView.setContentDescription(item.getTitle());
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
            // Stops the render for a holder that is leaving the screen.
            disposeRender((StampViewHolder) holder);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            // attachToRoot is false because RecyclerView adds the item view itself.
            StampViewHolder stampViewHolder = new StampViewHolder(
                    inflater.inflate(R.layout.pspdf__stamps_picker_list_item, parent, false));

            return stampViewHolder;
        }

        public final class StampViewHolder extends RecyclerView.ViewHolder {
            public final ImageView imageView;
            public StampPickerItem item;
            /**
             * Holds the render started by the latest bind, or null when that item needed none.
             */
            Disposable renderDisposable;

            public StampViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.pspdf__icon);

                // The click reads the holder's current item, so a reused holder reports the stamp
                // it shows now.
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        if (item != null && listener != null) {
                            listener.onStampSelected(item);
                        }
                    }
                });
            }
        }
    }
}
