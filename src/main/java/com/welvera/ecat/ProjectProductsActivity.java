package com.welvera.ecat;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentTransaction;

import com.welvera.ecat.databases.user.models.DBProject;
import com.welvera.ecat.fragment.ProjectProductsFragment;

/**
 * Hosts ProjectProductsFragment for the project given in the intent; the toolbar shows its title and
 * the fragment's menu (project_products_menu).
 */
public final class ProjectProductsActivity extends BaseActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setSupportActionBar(findViewById(R.id.toolbar));

    DBProject project = (DBProject) getIntent().getSerializableExtra(BUSINESS_OBJECT_EXTRA);
    setActionBarTitle(project != null ? project.getTitle() : "");

    if (savedInstanceState == null) {
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.add(R.id.fragment_container_layout, ProjectProductsFragment.newInstance(project));
      transaction.commitAllowingStateLoss();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's up arrow acts like the back button.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  @LayoutRes
  public int getLayoutId() {
    return R.layout.activity_base_light;
  }
}
