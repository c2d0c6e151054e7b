/*
 * Shows one heading text in a project's product list, set by bind.
 */
package com.welvera.ecat.adapters.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvera.ecat.R;

public final class ProjectProductsTitleHolder extends RecyclerView.ViewHolder{
    public TextView                 mSubProjectTitle;

    public ProjectProductsTitleHolder(@NonNull View itemView) {
        super(itemView);
        this.mSubProjectTitle = itemView.findViewById(R.id.sub_projects_title);
    }

    public void bind(String titleText) {
        // The string is shown as given, and a null string leaves the TextView empty.
        mSubProjectTitle.setText(titleText);
    }
}
