/*
 * Forwards the project, product, amount and image base URL from the launching intent to a single
 * ProjectSelectionFragment, which is shown in a layout without a toolbar.
 */
package com.welvera.ecat;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentTransaction;

import com.welvera.ecat.bo.ProductBusinessWrapper;
import com.welvera.ecat.databases.user.models.DBProject;
import com.welvera.ecat.fragment.ProjectSelectionFragment;

public final class ProjectSelectionActivity extends BaseActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    DBProject dbProject = (DBProject) getIntent().getSerializableExtra(ProjectSelectionFragment.EXTRA_PROJECT);
    ProductBusinessWrapper product = (ProductBusinessWrapper) getIntent().getSerializableExtra(ProjectSelectionFragment.EXTRA_PRODUCT);
    // Missing values arrive as null, or as 0 for the amount, and are passed to the fragment as
    // they are.
    long amount = getIntent().getLongExtra(ProjectSelectionFragment.EXTRA_AMOUNT, 0);
    String productImageBaseUrl = getIntent().getStringExtra("extraImageBaseUrl");

    // Skipped on recreation, when the fragment manager already restores the fragment.
    if (savedInstanceState == null) {
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.add(R.id.fragment_container_layout, ProjectSelectionFragment.newInstance(productImageBaseUrl, dbProject, product, amount));
      transaction.commitAllowingStateLoss();
    }
  }

  @Override
  @LayoutRes
  public int getLayoutId() {
    return R.layout.activity_base_no_toolbar;
  }
}
