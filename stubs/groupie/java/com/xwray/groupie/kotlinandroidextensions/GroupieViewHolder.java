// Replacement for Groupie's kotlinandroidextensions.GroupieViewHolder (com.xwray.groupie.kotlinandroidextensions): a
// plain view holder exposing its root as containerView.
package com.xwray.groupie.kotlinandroidextensions;

import android.view.View;

import androidx.annotation.NonNull;

public class GroupieViewHolder extends com.xwray.groupie.GroupieViewHolder {

    public GroupieViewHolder(@NonNull View containerView) {
        super(containerView);
    }

    @NonNull
    public View getContainerView() {
        return itemView;
    }
}
