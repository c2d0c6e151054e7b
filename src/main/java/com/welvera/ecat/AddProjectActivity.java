/*
 * Hosts the project creation form: it sets up a toolbar with an up arrow and the create-project
 * title, reads a project and a context from the launching intent, and hands both to a single
 * AddProjectFragment placed in the light base layout.
 */
package com.welvera.ecat;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentTransaction;

import com.welvera.ecat.databases.user.models.DBProject;
import com.welvera.ecat.fragment.AddProjectFragment;

public final class AddProjectActivity extends BaseActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setSupportActionBar(findViewById(R.id.toolbar));
    getSupportActionBar().setTitle(R.string.projects_create_projet_title);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // Both extras come back null when the intent lacks them, and they are passed to the fragment
    // as they are.
    DBProject project = (DBProject) getIntent().getSerializableExtra("projectExtra");
    AddProjectFragment.AddProjectContext context = (AddProjectFragment.AddProjectContext) getIntent().getSerializableExtra("contextExtra");

    // Only on first creation; after recreation the fragment manager restores the fragment, so
    // adding it again would stack a duplicate.
    if (savedInstanceState == null) {
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.add(R.id.fragment_container_layout, AddProjectFragment.newInstance(project, context));
      transaction.commitAllowingStateLoss();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override
  @LayoutRes
  public int getLayoutId() {
    return R.layout.activity_base_light;
  }
}
