/*
 * Shows signatures in a RecyclerView and tracks a multi-selection over them. Each row's holder
 * interprets taps. A long press with nothing selected starts selection, taps while selecting
 * toggle rows, and a tap with nothing selected reports the signature to the
 * SignatureSelectionListener. The selection list is shared by the holders, by binding, which
 * redraws check marks from it, and by deleteSelectedSignatures, which removes those entries from
 * the data and empties the selection.
 */
package com.pspdfkit.framework;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.R;
import com.pspdfkit.signatures.Signature;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter which shows a signature list and allows for the deletion of those.
 */
public final class SignatureListAdapter extends RecyclerView.Adapter {
    @Nullable public SignatureSelectionListener listener;
    @NonNull public List<Signature> signatures = new ArrayList<>();
    /**
     * Holds Signature objects taken from signatures, in the order they were selected; contains and
     * remove match them by equals.
     */
    @NonNull public List<Signature> selectedSignatures = new ArrayList<>();

    /**
     * A ViewHolder for a signature.
     */
    public final class SignatureViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public final SignatureListItemView signatureView;

        public SignatureViewHolder(SignatureListItemView signatureView) {
            super(signatureView);
            this.signatureView = signatureView;
            signatureView.setOnClickListener(this);
            signatureView.setLongClickable(true);
            signatureView.setOnLongClickListener(this);
        }

        @Override public final void onClick(View v) {
            if (listener == null) { return; }

            // NO_POSITION means the row is being removed or not yet laid out, so the tap is
            // ignored rather than indexing the list with -1.
            int currentPosition = getAdapterPosition();
            if (currentPosition == RecyclerView.NO_POSITION) {
                return;
            }

            final Signature signature = signatures.get(currentPosition);

            if (selectedSignatures.contains(signature)) {
                selectedSignatures.remove(signature);
                signatureView.setChecked(false);
                // This fires on every deselection, even while other rows stay selected, so the
                // call alone does not tell the listener whether the selection is now empty.
                listener.onSelectionCleared();
            } else {
                // Outside selection mode a tap selects nothing and reports the signature through
                // onSignatureClicked instead.
                if (!selectedSignatures.isEmpty()) {
                    selectedSignatures.add(signature);
                    signatureView.setChecked(true);
                    listener.onSelectionStarted();
                } else {
                    listener.onSignatureClicked(signature);
                }
            }
        }

        @Override public final boolean onLongClick(View view) {
            if (listener == null) { return false; }

            int currentPosition = getAdapterPosition();
            if (currentPosition == RecyclerView.NO_POSITION) {
                return false;
            }

            final Signature signature = signatures.get(currentPosition);

            // Only a long press with an empty selection starts selecting; once something is
            // selected, the long press returns false and is not consumed.
            if (selectedSignatures.isEmpty()) {
                selectedSignatures.add(signature);
                signatureView.setChecked(true);
                listener.onSelectionStarted();
                return true;
            }

            return false;
        }

        public static void bindSignature(SignatureViewHolder holder, Signature signature) {
            holder.signatureView.setSignature(signature);
            // The check mark is restored from the shared selection on every bind, so a recycled
            // view does not keep the state of the row it showed before.
            holder.signatureView.setChecked(holder.getOuterAdapter().selectedSignatures.contains(signature));
        }

        private SignatureListAdapter getOuterAdapter() {
            return SignatureListAdapter.this;
        }
    }

    public SignatureListAdapter() {
        super();

        // Item IDs are the signature IDs.
        setHasStableIds(true);
    }

    @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SignatureListItemView signatureItemView = new SignatureListItemView(parent.getContext());
        int height = parent.getResources().getDimensionPixelSize(R.dimen.pspdf__signature_list_item_height);
        signatureItemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return new SignatureViewHolder(signatureItemView);
    }

    @Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SignatureViewHolder.bindSignature((SignatureViewHolder) holder, signatures.get(position));
    }

    @Override public final int getItemCount() {
        return signatures.size();
    }

    @Override public final long getItemId(int position) {
        return signatures.get(position).getId();
    }

    public final void setSignatures(@NonNull List<Signature> signatures) {
        // The list is stored as given, not copied, so later deletions also remove entries from the
        // caller's list.
        this.signatures = signatures;
        notifyDataSetChanged();
    }

    /** Removes all currently selected signatures from the list and notifies observers. */
    public final void deleteSelectedSignatures() {
        // Each removal is announced at the index it has at that moment. For example, with rows A,
        // B, C and B, C selected, B is removed at 1, leaving A, C, and then C is also removed at
        // 1.
        for (Signature signature: selectedSignatures) {
            int position = signatures.indexOf(signature);
            this.signatures.remove(position);
            notifyItemRemoved(position);
        }

        selectedSignatures.clear();
    }

    public interface SignatureSelectionListener {
        void onSignatureClicked(@NonNull Signature signature);
        void onSelectionCleared();
        void onSelectionStarted();
    }
}
