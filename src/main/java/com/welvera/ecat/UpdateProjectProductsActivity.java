/*
 * Shows UpdateProjectProductsFragment for a project under a dark toolbar whose title comes from
 * the intent. The project id and update type extras go to the fragment, and the toolbar's up arrow
 * acts as back.
 */
package com.welvera.ecat;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentTransaction;

import com.welvera.ecat.bo.UpdateType;
import com.welvera.ecat.fragment.UpdateProjectProductsFragment;

public final class UpdateProjectProductsActivity extends BaseActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setSupportActionBar(findViewById(R.id.toolbar));
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // Missing extras give id 0, and a null title or type.
    long projectId = getIntent().getLongExtra("EXTRA_PROJECT_ID", 0);
    String title = getIntent().getStringExtra("EXTRA_TITLE");
    UpdateType type = (UpdateType) getIntent().getSerializableExtra("EXTRA_PROJECT_TYPE");

    getSupportActionBar().setTitle(title);

    // The fragment is added only on first creation, so a recreated activity keeps the restored
    // fragment instead of getting a second copy.
    if (savedInstanceState == null) {
      FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
      tran.add(R.id.fragment_container_layout, UpdateProjectProductsFragment.newInstance(projectId, type));
      tran.commitAllowingStateLoss();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == android.R.id.home) {
      onBackPressed();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  @LayoutRes
  public int getLayoutId() {
    return R.layout.activity_base_dark;
  }
}
