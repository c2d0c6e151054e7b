/*
 * Row for editing a project list. In UPDATE mode it shows the project title as an editable field
 * with an edit icon; otherwise it shows read-only text with a remove icon. Typing writes the new
 * title straight into the bound DBProject through the TextWatcher callbacks, and saving that
 * object happens elsewhere. The remove icon reports the project to the listener from setListener,
 * and taps do nothing while that listener is null.
 */
package com.welvera.ecat.adapters.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvera.ecat.R;
import com.welvera.ecat.bo.UpdateType;
import com.welvera.ecat.databases.user.models.DBProject;
import com.welvera.ecat.interfaces.ProjectProductsListener;

public final class UpdateProjectProductsHolder extends RecyclerView.ViewHolder implements View.OnClickListener, TextWatcher{
    public EditText                 mUpdateProjectTitle;
    public ImageView                mUpdateIcon;
    public ImageView                mRemoveIcon;
    public ProjectProductsListener  mListener;
    /**
     * The project now shown; afterTextChanged edits it in place.
     */
    public DBProject                mProject;

    public UpdateProjectProductsHolder(@NonNull View itemView) {
        super(itemView);
        this.mUpdateProjectTitle = itemView.findViewById(R.id.update_project_title);
        this.mUpdateIcon = itemView.findViewById(R.id.update_icon);
        this.mRemoveIcon = itemView.findViewById(R.id.remove_icon);
    }

    public void bind(DBProject dbProject, UpdateType updateType){
        // Detaching the watcher first stops setText from firing afterTextChanged while mProject
        // still holds the previous project, which would give that project the new title.
        mUpdateProjectTitle.removeTextChangedListener(this);
        mUpdateProjectTitle.setText(dbProject.getTitle());
        // Top-level projects, whose parent id is null or 0, are shown in bold; child projects use
        // the normal style.
        mUpdateProjectTitle.setTypeface(mUpdateProjectTitle.getTypeface(), (dbProject.getParentId() == null || dbProject.getParentId() == 0L) ? Typeface.BOLD : Typeface.NORMAL);
        mUpdateIcon.setVisibility(updateType == UpdateType.UPDATE ? View.VISIBLE : View.GONE);
        mRemoveIcon.setVisibility(updateType == UpdateType.UPDATE ? View.GONE : View.VISIBLE);
        mProject = dbProject;
        if (updateType == UpdateType.UPDATE) {
            mUpdateProjectTitle.setFocusableInTouchMode(true);
            mUpdateProjectTitle.setClickable(true);
            mUpdateProjectTitle.setInputType(InputType.TYPE_CLASS_TEXT);
            mUpdateIcon.setOnClickListener(this);
        } else {
            mUpdateProjectTitle.setFocusableInTouchMode(false);
            mUpdateProjectTitle.setClickable(false);
            // TYPE_NULL keeps the keyboard from editing the title when removing is the only action
            // offered.
            mUpdateProjectTitle.setInputType(InputType.TYPE_NULL);
        }
        mRemoveIcon.setOnClickListener(this);
        // Attached only after mProject is set, so later edits go to this project.
        mUpdateProjectTitle.addTextChangedListener(this);
    }

    public void setListener(ProjectProductsListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onClick(View v) {
        if (v == mUpdateIcon) {
            mUpdateProjectTitle.requestFocus();
            InputMethodManager immgr = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_FORCED opens the keyboard even though focus was requested in code rather than
            // by a tap on the field.
            immgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        else if (v == mRemoveIcon && mListener != null) {
            mListener.onRemoveProject(mProject, 0);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mProject != null) {
            mProject.setTitle(s.toString());
        }
    }
}
