/*
 * Shows a card holding a vertical list of signers, built from a map of identifiers to Signer
 * objects whose entries are copied into a list. The entries are sorted by display name with the
 * default locale's Collator, except that the entry whose key equals the selected identifier is
 * moved to the front. The adapter gives that first row its own view type with a delete button, and
 * it forwards row clicks and delete clicks to the optional SignerListListener. Setting the signers
 * or changing the selection re-sorts and refreshes the list, and onMeasure rounds the card's width
 * up to a multiple of a dimension resource when the result fits.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.R;
import com.pspdfkit.signatures.signers.Signer;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class SignerListPopup extends CardView {
    public SignerAdapter signerAdapter;
    /**
     * When non-null, the signer with this key is sorted to the front and drawn with the
     * selected-row view type.
     */
    @Nullable public String selectedSignerIdentifier;
    /**
     * Null until setSigners is called; until then the adapter reports zero rows.
     */
    @Nullable public List<Map.Entry<String, Signer>> signers;
    @Nullable public SignerListListener listener;

    /**
     * A simple interface to get notified when a signer gets clicked on.
     */
    public interface SignerListListener {
        void onSignerClicked(@NonNull final String signerIdentifier);
        void onDeleteClicked();
    }

    /**
     * A view holder for a single signer.
     */
    public static final class SignerViewHolder extends RecyclerView.ViewHolder {
        public final TextView label;
        public SignerViewHolder(View view) {
            super(view);
            label = (TextView) view.findViewById(R.id.pspdf__signature_list_signer_item_textview);
        }
    }

    /**
     * RecyclerView.Adapter used to display a list of signers in the {@link SignerListPopup}.
     */
    public final class SignerAdapter extends RecyclerView.Adapter {
        @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View signerItemView;
            // View type 0 is the selected signer's row, a SelectedSignerItemView with full width
            // and wrapped height. Every other row is inflated from the item layout, and its
            // compound drawables are tinted with the pspdf__color_gray color.
            if (viewType == 0) {
                signerItemView = new SelectedSignerItemView(parent.getContext());
                signerItemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
            } else {
                signerItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pspdf__signer_list_item, parent, false);
                DimensionUtils.tintCompoundDrawables((TextView) signerItemView, ContextCompat.getColor(getContext(), R.color.pspdf__color_gray));
            }

            return new SignerViewHolder(signerItemView);
        }

        @Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Map.Entry<String, Signer> signerEntrySet = signers.get(position);
            final Signer signer = signerEntrySet.getValue();
            // The click listener captures this key, so it reports the entry bound now; rebinding
            // the holder replaces the listener.
            @NonNull final String signerIdentifier = signerEntrySet.getKey();

            ((SignerViewHolder) holder).label.setText(signer.getDisplayName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (listener != null) {
                        listener.onSignerClicked(signerIdentifier);
                    }
                }
            });

            SelectedSignerItemView.OnDeleteClickListener onDeleteClickListener = new SelectedSignerItemView.OnDeleteClickListener() {
                @Override public void onDeleteClicked() {
                    if (listener != null) {
                        listener.onDeleteClicked();
                    }
                }
            };

            // Only the selected-signer row view has a delete button, so the delete callback is
            // attached to SelectedSignerItemView holders alone.
            if (holder.itemView instanceof SelectedSignerItemView) {
                ((SelectedSignerItemView) holder.itemView).setOnDeleteButtonClickedListener(onDeleteClickListener);
            }
        }

        @Override public final int getItemViewType(int position) {
            // Position 0 gets the selected row type whenever an identifier is set, relying on
            // sortSigners to have moved that signer there.
            if (selectedSignerIdentifier != null && position == 0) {
                return 0;
            } else {
                return 1;
            }
        }

        @Override public final int getItemCount() {
            return signers != null ? signers.size() : 0;
        }
    }

    public SignerListPopup(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.pspdf__signer_list_view_popup, this, true);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.pspdf__signerRecyclerList);
        signerAdapter = new SignerAdapter();
        recyclerView.setAdapter(signerAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Rounds the measured width up to a multiple of the signer list width dimension, as long as it fits.
     */
    @Override public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int parentWidthMode = MeasureSpec.getMode(widthMeasureSpec);

        // The first pass lets the card measure its content; the width is then adjusted, and the
        // card is measured again with that width fixed.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();

        // Only limit the maximum view size in AT_MOST (wrap_content) mode.
        // In every other case we shouldn't set a maximum.
        int maximumMeasureWidth;
        switch (parentWidthMode) {
            case MeasureSpec.EXACTLY:
                // If the parent has an exact size, we need to match it.
                maximumMeasureWidth = measuredWidth;
                break;
            case MeasureSpec.AT_MOST:
                // If the parent has an "at most" size (wrap_content) we set a maximum size.
                maximumMeasureWidth = parentWidth;
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                maximumMeasureWidth = Integer.MAX_VALUE;
                break;
        }

        final int widthMultiple = getResources().getDimensionPixelSize(R.dimen.pspdf__signature_signer_list_width_multiple);
        // Example: with a multiple of 100 px and a content width of 230 px, ceil(2.3) is 3, so 300
        // px is requested. Under AT_MOST 280 px that is too wide and 230 px is kept, while
        // UNSPECIFIED accepts 300 px.
        int requestedWidth = widthMultiple * ((int) Math.ceil(measuredWidth / (float) widthMultiple));
        // Under EXACTLY the limit is the measured width itself, so the rounded width is taken only
        // when it equals that width.
        final int finalWidth = requestedWidth <= maximumMeasureWidth ? requestedWidth : measuredWidth;

        super.onMeasure(View.MeasureSpec.makeMeasureSpec(finalWidth, View.MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    public final void setOnSignerClickedListener(@Nullable final SignerListListener signerListListener) {
        this.listener = signerListListener;
    }

    public final void setSelectedSignerIdentifier(@Nullable final String selectedSignerIdentifier) {
        // A re-sort runs only when the identifier actually changes. Null to null and equal strings
        // are skipped, while any other change, including a change to or from null, stores the
        // value and re-sorts.
        if (this.selectedSignerIdentifier == null && selectedSignerIdentifier == null) {
            // Already set, do nothing.
        } else if (!(this.selectedSignerIdentifier != null && this.selectedSignerIdentifier.equals(selectedSignerIdentifier))) {
            this.selectedSignerIdentifier = selectedSignerIdentifier;
            sortSigners();
        }
    }

    public final void setSigners(@NonNull final Map<String, Signer> signers) {
        // The entries are copied into a new list, so sorting reorders this list and leaves the
        // caller's map untouched.
        this.signers = new LinkedList<>(signers.entrySet());
        sortSigners();
    }

    private void sortSigners() {
        if (signers == null) {
            return;
        }
        // Copied into a local so the comparator reads one fixed value for the whole sort.
        final String selectedSignerIdentifier = this.selectedSignerIdentifier;
        Collections.sort(signers, new Comparator<Map.Entry<String, Signer>>() {
            Collator collator = Collator.getInstance();

            @Override public int compare(Map.Entry<String, Signer> lhs, Map.Entry<String, Signer> rhs) {
                // The selected entry compares as smaller than any other entry, which moves it
                // forward; all other pairs use locale-aware ordering of display names.
                if (lhs.getKey().equals(selectedSignerIdentifier)) {
                    return -1;
                }
                if (rhs.getKey().equals(selectedSignerIdentifier)) {
                    return 1;
                }
                return collator.compare(lhs.getValue().getDisplayName(), rhs.getValue().getDisplayName());
            }
        });
        // A full refresh is used because sorting can move any row.
        signerAdapter.notifyDataSetChanged();
    }
}
