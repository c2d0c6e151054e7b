/*
 * Wraps the user database of projects and project products and the catalogue database behind
 * callback-style methods. Each public operation runs its work through callInBackground, which runs
 * it on the calling thread while holding the class lock, so these operations never overlap, and
 * then delivers the result with notify, which posts the callback to the main thread. The replace
 * methods resolve each product reference to a catalogue product id before writing rows, and the
 * refresh methods read projects, subprojects and products back from the database into the shared
 * ProjectViewModel tree.
 */
package com.welvera.ecat.databases;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.welvera.ecat.bo.MarketRule;
import com.welvera.ecat.bo.ProductBusinessWrapper;
import com.welvera.ecat.data.ProjectViewModel;
import com.welvera.ecat.databases.user.UserB2bDatabase;
import com.welvera.ecat.databases.user.models.DBProject;
import com.welvera.ecat.databases.user.models.DBProjectProduct;
import com.welvera.ecat.interfaces.IProjectProduct;
import com.welvera.ecat.preferences.EcatPreferencesManager;
import com.welvera.ecat.room.ecat.db.EcatDatabase;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class DatabaseFacade {

  public static volatile DatabaseFacade instance;

  public UserB2bDatabase mUserDatabase;


  /**
   * The context is used only when the first instance is created; later calls ignore it.
   */
  public static DatabaseFacade getInstance(Context context) {
    if (instance == null) {
      synchronized (DatabaseFacade.class) {
        if (instance == null) {
          instance = new DatabaseFacade(context);
        }
      }
    }

    return instance;
  }


  public void init() {}


  /**
   * When the user is not logged on, stored projects and their products are wiped at creation, so a
   * new instance starts with none.
   */
  public DatabaseFacade(Context appContext) {
    mUserDatabase = UserB2bDatabase.getDatabase(appContext);
    if (!EcatPreferencesManager.INSTANCE.isLoggedOnMyWelvera()) {
      mUserDatabase.projectProductsDao().deleteAll();
      mUserDatabase.projectsDao().deleteAll();
    }
  }


  /**
   * Runs r synchronously on the caller's thread; the class lock serializes it with every other
   * call made through here.
   */
  public static void callInBackground(Runnable r) {
    synchronized(DatabaseFacade.class){
      r.run();
    }
  }


  /**
   * A null callback is skipped; otherwise the result is posted to the main looper, so it arrives
   * after the current main-thread work finishes even when called from the main thread.
   */
  public static <T> void notify(final DatabaseCallback<T> callback, final T ret) {
    if (callback == null) return;
    Handler notification = new Handler(Looper.getMainLooper());
    notification.post(() -> callback.databaseCallback(ret));
  }


  public interface DatabaseCallback<T> {
    void databaseCallback(T ret);
  }


  /**
   * Delivers only the host part of the market rule's register URL, or null when there is no rule
   * or the URL is empty.
   */
  public void getMarketRuleHost(DatabaseCallback<String> callback) {
    callInBackground(() -> {
      MarketRule marketRule = EcatDatabase.Companion.getInstance().getMarketRule();
      if (marketRule != null && !TextUtils.isEmpty(marketRule.getMyWelveraRegisterUrl())) {
        notify(callback, Uri.parse(marketRule.getMyWelveraRegisterUrl()).getHost());
      } else {
        notify(callback, null);
      }
    });
  }

  public void getMarketRule(DatabaseCallback<MarketRule> callback) {
    callInBackground(() -> {
      MarketRule marketRule = EcatDatabase.Companion.getInstance().getMarketRule();
      if(marketRule != null) {
        notify(callback, marketRule);
      } else {
        notify(callback, null);
      }
    });
  }

  @Deprecated
  public void getSubProjectWithProducts(Long subProjectParentProjectId, DatabaseCallback<List<IProjectProduct>> callback) {
    callInBackground(() -> {

      List<IProjectProduct> subProjectProductList = new ArrayList<>();

      List<DBProject> subProjects = mUserDatabase.projectsDao().getSubProjects(subProjectParentProjectId);
      // add the List of subProjects
      if (subProjects != null) {
        // iterate subProjects
        for (DBProject currentSubProject : subProjects) {
          // add the subProject
          subProjectProductList.add(currentSubProject);
          // try to add the products of the subProject
          List<DBProjectProduct> projectProductList = mUserDatabase.projectProductsDao().getProductsForProject(currentSubProject.getId());
          // add the products if available, otherwise remove the current subProject
          if (projectProductList != null) {
            // the connected ProductBusinessWrapper
            for (DBProjectProduct currentProjectProduct : projectProductList) {
              ProductBusinessWrapper product = EcatDatabase.Companion.getInstance().getProductById(currentProjectProduct.getProductId());

              if (product != null) {
                currentProjectProduct.setProduct(product);
              }
              subProjectProductList.add(currentProjectProduct);
            }
          } else {
            // A subproject whose product list is null is taken back out, so it does not appear
            // without products.
            subProjectProductList.remove(currentSubProject);
          }
        }
      }
      notify(callback, subProjectProductList);
    });
  }


  /**
   * Adds rows on top of the existing ones without deleting anything first.
   */
  public void replaceSubProjectsAndSubProjectProducts(final List<DBProject> subProjectList, final List<DBProjectProduct> subProjectProductList, final DatabaseCallback<Boolean> callback) {

    callInBackground(() -> {
      try {

        // check the ref
        for (int i = 0; i < subProjectProductList.size(); i++) {
          Long productId = EcatDatabase.Companion.getInstance().getProductIdByRef(subProjectProductList.get(i).getReference());

          if (productId != null) {
            subProjectProductList.get(i).setProductId(productId);
          } else {
            subProjectProductList.remove(i);
            i--;
          }
        }

        mUserDatabase.projectsDao().insertAll(subProjectList);
        mUserDatabase.projectProductsDao().insertAll(subProjectProductList);

        notify(callback, true);
      } catch (Exception e) {
        Timber.e(e);
        notify(callback, false);
      }
    });
  }


  public void replaceProjectsAndProjectProducts(final List<DBProject> projectList, final List<DBProjectProduct> projectProductList, final DatabaseCallback<Boolean> callback) {

    callInBackground(() -> {
      try {

        // check the reference
        for (int i = 0; i < projectProductList.size(); i++) {
          Long productId = EcatDatabase.Companion.getInstance().getProductIdByRef(projectProductList.get(i).getReference());
          if (productId != null) {
            projectProductList.get(i).setProductId(productId);
          } else {
            projectProductList.remove(i);
            i--;
          }
        }

        // Products are deleted before projects and projects inserted before products, so the whole
        // set is replaced in one pass.
        mUserDatabase.projectProductsDao().deleteAll();
        mUserDatabase.projectsDao().deleteAll();
        mUserDatabase.projectsDao().insertAll(projectList);
        mUserDatabase.projectProductsDao().insertAll(projectProductList);

        notify(callback, true);
      } catch (Exception e) {
        Timber.e(e);
        notify(callback, false);
      }
    });

  }


  /*   ProjectViewModel   */

  synchronized public void refreshProjectViewModel(DatabaseCallback<Void> callback) {
    callInBackground(new Runnable() {
      @Override
      public void run() {
        // Starts from an empty model, then adds each project, its subprojects, and each
        // subproject's products with their catalogue product and owning project loaded.
        synchronized (this) {

          ProjectViewModel.getInstance().clear();

          List<DBProject> projectList = mUserDatabase.projectsDao().getProjects();
          if (projectList != null) {
            for (DBProject project : projectList) {
              ProjectViewModel.getInstance().put(project);

              // add the subProjects
              List<DBProject> subProjects = mUserDatabase.projectsDao().getSubProjects(project.getId());
              if (subProjects != null) {
                for (DBProject subProject : subProjects) {
                  ProjectViewModel.getInstance().put(project, subProject);

                  // add the products
                  List<DBProjectProduct> projectProductList = mUserDatabase.projectProductsDao().getProductsForProject(subProject.getId());
                  if (projectProductList != null) {
                    for (DBProjectProduct projectProduct : projectProductList) {
                      ProductBusinessWrapper pro = EcatDatabase.Companion.getInstance().getProductById(projectProduct.getProductId());

                      if (pro != null) {
                        projectProduct.setProduct(pro);
                      }

                      projectProduct.setProject(mUserDatabase.projectsDao().get(projectProduct.getProjectId()));
                    }

                    // A subproject whose product list is null keeps the empty list added by the
                    // earlier put.
                    ProjectViewModel.getInstance().put(project, subProject, projectProductList);
                  }
                }
              }
            }
            // The callback is only notified when the project query returns a non-null list.
            DatabaseFacade.notify(callback, null);
          }
        }
      }
    });
  }


  synchronized public void refreshSubProjectsViewModel(final DBProject project, DatabaseCallback<Void> callback) {
    callInBackground(new Runnable() {
      @Override
      public void run() {
        synchronized (this) {

          // Resets only this project's entry, leaving other projects in the model untouched.
          ProjectViewModel.getInstance().put(project);

          // add the subProjects
          List<DBProject> subProjects = mUserDatabase.projectsDao().getSubProjects(project.getId());
          if (subProjects != null) {
            for (DBProject subProject : subProjects) {

              // add the products
              List<DBProjectProduct> projectProductList = mUserDatabase.projectProductsDao().getProductsForProject(subProject.getId());
              if (projectProductList != null) {
                for (DBProjectProduct projectProduct : projectProductList) {
                  ProductBusinessWrapper pro = EcatDatabase.Companion.getInstance().getProductById(projectProduct.getProductId());

                  if (pro != null) {
                    projectProduct.setProduct(pro);
                  }

                  projectProduct.setProject(mUserDatabase.projectsDao().get(projectProduct.getProjectId()));
                }
              }

              // Here the subproject entry is created directly with the list read from the
              // database, null included.
              ProjectViewModel.getInstance().put(project, subProject, projectProductList);
            }
          }
          DatabaseFacade.notify(callback, null);

        }
      }
    });
  }


  @Deprecated
  public void getSubProjectsOfParentProject(Long projectId, final DatabaseCallback<List<DBProject>> callback) {
    callInBackground(() -> {
      List<DBProject> subProjects = mUserDatabase.projectsDao().getSubProjects(projectId);
      notify(callback, subProjects);
    });
  }


  @Deprecated
  public void getSubProjectsWithParentProject(Long projectId, DatabaseCallback<List<DBProject>> callback) {
    callInBackground(() -> {
      List<DBProject> subProjectList = mUserDatabase.projectsDao().getSubProjectsWithParentProject(projectId);
      notify(callback, subProjectList);
    });
  }


  public void removeProjects(DatabaseCallback<Object> callback) {
    callInBackground(() -> {
      mUserDatabase.projectsDao().deleteAll();
      mUserDatabase.projectProductsDao().deleteAll();
      notify(callback, null);
    });
  }


  /**
   * Deletes the project's subprojects before the project itself.
   */
  public void removeProject(Long projectId, DatabaseCallback<Object> callback) {
    callInBackground(() -> {
      mUserDatabase.projectsDao().deleteAllSubprojects(projectId);
      mUserDatabase.projectsDao().delete(projectId);
      notify(callback, null);
    });
  }


  /**
   * Deletes by id, so only the ids of the given subprojects matter.
   */
  public void removeSubProjects(List<DBProject> subProjectList, DatabaseCallback<Object> callback) {
    callInBackground(() -> {
      List<Long> subProjectIdList = new ArrayList<>();
      for (DBProject currentSubProject : subProjectList) {
        subProjectIdList.add(currentSubProject.getId());
      }

      mUserDatabase.projectsDao().deleteSubprojects(subProjectIdList);
      notify(callback, null);
    });
  }

}
