/*
 * Shows document information groups as list rows, each with a tinted icon, a title and one text
 * field per entry. Callers hand in all groups through setItems; the overridden
 * notifyDataSetChanged then filters them into visibleItems, which getCount, getItem and getView
 * index by position. The editing flag, set by resetView and cleared by refreshView, decides which
 * groups and entries are shown and whether fields accept input. Edits flow straight back into the
 * shared DocumentInfoItem objects through a text watcher, so getItems returns the edited data.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pspdfkit.R;

import java.util.ArrayList;
import java.util.List;

public final class DocumentInfoAdapter extends ArrayAdapter<DocumentInfoGroup> implements DocumentInfoContract.DocumentInfoViewContract {
    /**
     * Colors and icon resources, read once from the context at construction.
     */
    public DocumentInfoTheme theme;
    /**
     * Every group given to setItems, including groups currently hidden from the list.
     */
    public List<DocumentInfoGroup> allItems = new ArrayList<DocumentInfoGroup>();
    /**
     * Subset of allItems that is shown; rebuilt on each notifyDataSetChanged, and every adapter
     * position refers to this list.
     */
    public List<DocumentInfoGroup> visibleItems = new ArrayList<DocumentInfoGroup>();
    public boolean editing = false;

    public DocumentInfoAdapter(Context context) {
        // Resource id 0 is passed because getView inflates its own layouts instead of using the
        // base adapter's.
        super(context, 0);
        this.theme = new DocumentInfoTheme(context);
    }

    @Override
    public View getView(int n, View view, final ViewGroup viewGroup) {
        final View inflate = LayoutInflater.from(this.getContext()).inflate(R.layout.pspdf__document_info_group, viewGroup, false);
        final DocumentInfoGroup documentInfoGroup = this.getVisibleItem(n);
        if (!allItems.isEmpty()) {
            if (documentInfoGroup != null) {
                // The icon is reassigned on each bind from the group's type: alert and highlight
                // types get their own theme icons, while TYPE_NORMAL and any other value get the
                // default icon.
                if (documentInfoGroup.type == DocumentInfoGroup.GroupType.TYPE_ALERT) {
                    documentInfoGroup.iconRes = this.theme.alertGroupIcon;
                } else if (documentInfoGroup.type == DocumentInfoGroup.GroupType.TYPE_HIGHLIGHT) {
                    documentInfoGroup.iconRes = this.theme.highlightGroupIcon;
                } else {
                    documentInfoGroup.iconRes = this.theme.defaultGroupIcon;
                }
                final TextView textView = (TextView) inflate.findViewById(R.id.pspdf__document_info_group_title);
                if (textView != null) {
                    textView.setText(documentInfoGroup.title);
                    textView.setTextColor(this.theme.groupTitleColor);
                }
                final ImageView imageView = (ImageView) inflate.findViewById(R.id.pspdf__document_info_group_icon);
                if (imageView != null) {
                    // The drawable is tinted with the theme's icon color before display.
                    imageView.setImageDrawable(DimensionUtils.tintDrawable(ContextCompat.getDrawable(this.getContext(), documentInfoGroup.iconRes), this.theme.groupIconColor));
                }
                final LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.pspdf__document_info_group_content_layout);
                for (final DocumentInfoItem documentInfoItem : documentInfoGroup.entries) {
                    // Empty entries are only shown while editing.
                    if ((this.editing || !TextUtils.isEmpty(documentInfoItem.value))) {
                        // Each shown entry gets its own row, appended to this group's content
                        // layout.
                        final View inflate2 = LayoutInflater.from(this.getContext()).inflate(R.layout.pspdf__document_info_item, viewGroup, false);
                        final TextView textView2 = (TextView) inflate2.findViewById(R.id.pspdf__document_info_item_title);
                        textView2.setText(documentInfoItem.title);
                        textView2.setTextColor(this.theme.itemTitleColor);
                        final EditText editText = (EditText) inflate2.findViewById(R.id.pspdf__document_info_item_label);
                        // Fields accept input only while editing and only for editable entries, so
                        // read-only entries stay disabled even in edit mode.
                        editText.setEnabled(this.editing && documentInfoItem.editable);
                        // The watcher is attached before setText below, so the initial setText
                        // also passes through setValue, and every later keystroke writes the text
                        // back into the shared item, where getItems sees it.
                        editText.addTextChangedListener(new SimpleTextWatcher() {
                            @Override
                            public void afterTextChanged(final Editable editable) {
                                documentInfoItem.setValue(editable.toString());
                            }
                        });
                        editText.setText(documentInfoItem.value);
                        editText.setTextColor(this.theme.itemValueColor);
                        String hint;
                        // Editable entries show the not-set string when empty; read-only entries
                        // show a dash.
                        if (documentInfoItem.editable) {
                            hint = this.getContext().getString(R.string.pspdf__document_info_not_set);
                        }
                        else {
                            hint = "-";
                        }
                        editText.setHint(hint);
                        editText.setHintTextColor(this.theme.itemHintColor);
                        linearLayout.addView(inflate2);
                    }
                }
            }
        }
        return inflate;
    }
    
    private DocumentInfoGroup getVisibleItem(final int n) {
        return this.visibleItems.get(n);
    }
    
    @Override
    public DocumentInfoGroup getItem(final int n) {
        return this.getVisibleItem(n);
    }
    
    @Override
    public int getCount() {
        // Counts only visible groups, so positions never reach hidden ones.
        return this.visibleItems.size();
    }
    
    @Override
    public void setItems(final List<DocumentInfoGroup> collection) {
        this.allItems.clear();
        this.allItems.addAll(collection);
        // Goes through the overridden notifyDataSetChanged, which rebuilds visibleItems from the
        // new list.
        this.notifyDataSetChanged();
    }
    
    @Override
    public List<DocumentInfoGroup> getItems() {
        // A new list is returned, so callers changing it do not affect the adapter; the groups
        // inside are the same objects.
        return new ArrayList<DocumentInfoGroup>(this.allItems);
    }
    
    @Override
    public void resetView() {
        // Entering edit mode makes every group and every entry visible and enables editable
        // fields.
        this.editing = true;
        this.notifyDataSetChanged();
    }
    
    @Override
    public void refreshView() {
        // Leaving edit mode hides empty entries and empty groups again and disables all fields.
        this.editing = false;
        this.notifyDataSetChanged();
    }
    
    @Override
    public boolean isEditing() {
        return this.editing;
    }
    
    @Override
    public void notifyDataSetChanged() {
        this.visibleItems.clear();
        for (final DocumentInfoGroup documentInfoGroup : this.allItems) {
            // Outside of editing, groups whose entries are all empty are hidden.
            boolean hidden = !this.editing;
            for (final DocumentInfoItem documentInfoItem : documentInfoGroup.entries) {
                // Example: outside editing, a group with values "" and "x" ends with hidden false
                // and is shown; with all values empty, or with no entries at all, hidden stays
                // true. While editing, hidden starts false and every group is kept.
                hidden &= TextUtils.isEmpty(documentInfoItem.value);
            }
            if (!hidden) {
                this.visibleItems.add(documentInfoGroup);
            }
        }
        // Called only after filtering, so the list reads the new count and items.
        super.notifyDataSetChanged();
    }
}
