/*
 * Opens the product reordering screen for one project: it reads the project id from the intent and
 * places a single ProjectProductsReorganizeFragment in a layout with no toolbar.
 */
package com.welvera.ecat;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentTransaction;

import com.welvera.ecat.fragment.ProjectProductsReorganizeFragment;

public final class ProjectProductsReorganizeActivity extends BaseActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // A missing extra yields id 0, which is passed on unchanged.
    long projectId = getIntent().getLongExtra(BUSINESS_OBJECT_EXTRA, 0);

    if (savedInstanceState == null) {
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.add(R.id.fragment_container_layout, ProjectProductsReorganizeFragment.newInstance(projectId));
      transaction.commitAllowingStateLoss();
    }
  }

  @Override
  @LayoutRes
  public int getLayoutId() {
    return R.layout.activity_base_no_toolbar;
  }
}
