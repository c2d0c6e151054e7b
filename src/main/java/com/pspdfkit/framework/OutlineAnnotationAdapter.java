/*
 * Feeds a ListView with a mixed outline of page entries and annotation entries, each row showing a
 * title, an optional subtitle and an optional icon. Both entry kinds implement OutlineItem, so
 * getView renders any item the same way and hides whichever parts come back null. Entries live in
 * the items list. Annotation entries rebuild their text and tinted icon from the annotation on
 * every call, using the adapter's context and titleColor. Rows are recycled through a view holder
 * kept in each row view's tag.
 */
package com.pspdfkit.framework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.pspdfkit.R;
import com.pspdfkit.annotations.Annotation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class OutlineAnnotationAdapter extends BaseAdapter {

    /**
     * This interface abstracts the common features of page and annotation list items.
     */
    public interface OutlineItem {
        String getTitle();

        String getSubtitle();

        Drawable getIcon();
    }

    /**
     * Caches the three child views, which are looked up once per inflated row, so recycled rows
     * skip findViewById.
     */
    public static final class ItemViewHolder {
        @Nullable
        public ImageView iconView;
        @Nullable
        public TextView titleView;
        @Nullable
        public TextView infoView;

        public ItemViewHolder(@NonNull View itemView) {
            iconView = itemView.findViewById(R.id.pspdf__annotation_list_item_icon);
            titleView = itemView.findViewById(R.id.pspdf__annotation_list_item_title);
            infoView = itemView.findViewById(R.id.pspdf__annotation_list_item_info);
        }
    }

    public final class AnnotationItem implements OutlineItem {
        public final Annotation annotation;

        public AnnotationItem(Annotation annotation) {
            this.annotation = annotation;
        }

        @Override
        public final String getTitle() {
            return AnnotationUiUtils.getAnnotationDisplayName(context, annotation);
        }

        @Nullable
        @Override
        public final String getSubtitle() {
            // The subtitle joins creator, medium date and time of creation, in that order, with ",
            // ". Date and time follow the device's locale and 12/24-hour setting. When all three
            // are empty, null is returned and the info line is hidden.
            final String creator = annotation.getCreator();
            String date = null, time = null;
            final Date createdDate = annotation.getCreatedDate();
            if (createdDate != null) {
                date = DateFormat.getMediumDateFormat(context).format(createdDate);
                time = DateFormat.getTimeFormat(context).format(createdDate);
            }

            if (TextUtils.isEmpty(creator) && TextUtils.isEmpty(date) && TextUtils.isEmpty(time)) {
                return null;
            } else {
                return PasswordUtils.join(", ", creator, date, time);
            }
        }

        @Override
        public final Drawable getIcon() {
            Integer iconRes = AnnotationUiUtils.getAnnotationIconResId(annotation);
            if (iconRes != null) {
                //noinspection ConstantConditions
                Drawable iconDrawable = AppCompatResources.getDrawable(context, iconRes);
                if (iconDrawable != null) {
                    // The drawable is mutated before tinting so that the tint does not spread to
                    // other users of the same resource drawable.
                    iconDrawable.mutate();
                    int iconTint = AnnotationUiUtils.getColor(annotation);
                    // An annotation without a color would give an invisible icon, so the title
                    // color is used instead.
                    if (iconTint == Color.TRANSPARENT) {
                        iconTint = titleColor;
                    }
                    return DimensionUtils.tintDrawable(iconDrawable, iconTint);
                }
            }
            // Null when the annotation has no icon resource or the drawable fails to load; the row
            // then hides its icon.
            return null;
        }
    }

    public final class PageItem implements OutlineItem {
        public final int pageIndex;

        public PageItem(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        @Override
        public final String getTitle() {
            // The page number is one-based: page index 0 is shown as 1.
            return ResourceStrings.getString(context, R.string.pspdf__annotation_list_page, null, pageIndex + 1);
        }

        @Override
        public final String getSubtitle() {
            return null;
        }

        @Override
        public final Drawable getIcon() {
            return null;
        }
    }

    @NonNull
    public final LayoutInflater inflater;
    @NonNull
    public final Context context;
    @NonNull
    public final List<OutlineItem> items = new ArrayList<>();
    @ColorInt
    public int titleColor;
    @ColorInt
    public int infoColor;
    /**
     * Reset to 0 by clearItems.
     */
    public int selectedPosition = 0;

    public OutlineAnnotationAdapter(@NonNull Context context) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Clears the items of the adapter.
     */
    public final void clearItems() {
        this.items.clear();
        this.selectedPosition = 0;
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        // Ids are plain positions, so an item's id changes whenever the items before it change.
        return position;
    }

    @Nullable
    @Override
    public final Object getItem(int position) {
        return getItemAt(position);
    }

    @Nullable
    public final OutlineItem getItemAt(int position) {
        // Out-of-range positions, such as -1 or getCount(), give null instead of throwing.
        return (position >= 0 && position < items.size()) ? (items.get(position)) : null;
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so layout parameters from the XML root are not applied.
            // The holder is stored as the tag so that a recycled view can skip the lookups.
            convertView = inflater.inflate(R.layout.pspdf__outline_pager_annotation_list_item, null);
            holder = new ItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        final OutlineItem item = getItemAt(position);
        // A position outside the items yields null rather than a row view.
        if (item == null) {
            return null;
        }

        final String title = item.getTitle();
        holder.titleView.setText(title);
        holder.titleView.setTextColor(titleColor);
        // Long titles are cut at the start in right-to-left layouts and at the end otherwise.
        holder.titleView.setEllipsize(DimensionUtils.isRtl(context) ? TextUtils.TruncateAt.START : TextUtils.TruncateAt.END);
        // Visibility is set every time because a recycled row may still carry the shown or hidden
        // state of its previous item.
        holder.titleView.setVisibility(title != null ? View.VISIBLE : View.GONE);

        final String subtitle = item.getSubtitle();
        holder.infoView.setText(subtitle);
        holder.infoView.setTextColor(infoColor);
        holder.infoView.setVisibility(subtitle != null ? View.VISIBLE : View.GONE);

        final Drawable icon = item.getIcon();
        holder.iconView.setImageDrawable(icon);
        holder.iconView.setVisibility(icon == null ? View.GONE : View.VISIBLE);

        return convertView;
    }
}
