/*
 * Holds an in-memory tree of projects, each mapped to its subprojects, each mapped to that
 * subproject's list of products, in one process-wide instance. Loading code calls the
 * single-project put first to create a project's empty subproject map, then fills it with the
 * subproject puts, because those look up the existing map. Lookups scan the whole tree by id, and
 * the list getters return new sorted lists while the per-subproject product lists themselves are
 * shared with callers. The maps are plain HashMaps, so callers must coordinate any access from
 * several threads.
 */
package com.welvera.ecat.data;

import com.welvera.ecat.databases.user.models.DBProject;
import com.welvera.ecat.databases.user.models.DBProjectProduct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ProjectViewModel {

  public volatile static ProjectViewModel instance;


  /**
   * Structure
   * Project
   *   subProjects
   *       Products
   */
  public final Map<DBProject, Map<DBProject, List<DBProjectProduct>>> data = new HashMap<>();


  /**
   * Lazily creates the single instance; the second null check inside the lock stops two threads
   * that both saw null from each creating one.
   */
  public static ProjectViewModel getInstance() {
    if (instance == null) {
      synchronized (ProjectViewModel.class) {
        if (instance == null) {
          instance = new ProjectViewModel();
        }
      }
    }

    return instance;
  }


  /**
   * Replaces any subprojects already held for this project with an empty map, and the project held (its title)
   * with this one: a map keeps the key it has for an equal one.
   */
  public boolean put(DBProject project) {
    data.remove(project);
    data.put(project, new HashMap<>());
    return true;
  }


  /**
   * Needs put(project) to have run first: data.get(project) returns null for an unknown project
   * and the call then throws NullPointerException.
   */
  public boolean put(DBProject project, DBProject subProject) {
    data.get(project).put(subProject, new ArrayList<>());
    return true;
  }


  /**
   * The given list is stored as is, not copied, so later changes to it show through the getters.
   */
  public boolean put(DBProject project, DBProject subProject, List<DBProjectProduct> projectProductList) {
    data.get(project).put(subProject, projectProductList);
    return true;
  }


  /**
   * Rebuilds one project from flat lists by giving each subproject the products whose projectId
   * equals its id. Example: subprojects 5 and 6 with products having projectIds 5, 5, 6 and 9 give
   * 5 two products and 6 one, and the product with 9 is dropped.
   */
  public boolean put(DBProject project, List<DBProject> subProjects, List<DBProjectProduct> projectProductList) {
    put(project);
    for (DBProject subProject : subProjects) {
      put(project, subProject);
      List<DBProjectProduct> currentProjectProducts = new ArrayList<>();
      for (DBProjectProduct projectProduct : projectProductList) {
        if (projectProduct.getProjectId().equals(subProject.getId())) {
          currentProjectProducts.add(projectProduct);
        }
      }

      put(project, subProject, currentProjectProducts);
    }

    return true;
  }


  public boolean delete(DBProject project) {
    data.remove(project);
    return true;
  }


  /**
   * Returns the first top-level project whose id equals projectId, or null; subprojects are not
   * searched.
   */
  public DBProject getProject(Long projectId) {

    for (Map.Entry<DBProject, Map<DBProject, List<DBProjectProduct>>> entry : data.entrySet()) {
      if (entry.getKey().getId().equals(projectId)) {
        return entry.getKey();
      }
    }

    return null;
  }


  public List<DBProject> getProjects() {
    List<DBProject> projects = new ArrayList<>();

    for (Map.Entry<DBProject, Map<DBProject, List<DBProjectProduct>>> entry : data.entrySet()) {
      projects.add(entry.getKey());
    }

    // The map has no order, so sorting by id ascending gives callers a stable order.
    Collections.sort(projects, (p1, p2) -> p1.getId().compareTo(p2.getId()));

    return projects;
  }


  /**
   * Searches subprojects under every project and returns the first id match, in HashMap order, or
   * null.
   */
  public DBProject getSubProject(Long subProjectId) {

    for (Map.Entry<DBProject, Map<DBProject, List<DBProjectProduct>>> entry : data.entrySet()) {
      Map<DBProject, List<DBProjectProduct>> currentMap = entry.getValue();

      for (Map.Entry<DBProject, List<DBProjectProduct>> currentEntry : currentMap.entrySet()) {
        if (currentEntry.getKey().getId().equals(subProjectId)) {
          return currentEntry.getKey();
        }
      }
    }

    return null;
  }


  public List<DBProject> getSubProjects(Long parentId) {
    List<DBProject> projects = new ArrayList<>();

    for (Map.Entry<DBProject, Map<DBProject, List<DBProjectProduct>>> entry : data.entrySet()) {
      Map<DBProject, List<DBProjectProduct>> currentMap = entry.getValue();

      for (Map.Entry<DBProject, List<DBProjectProduct>> currentEntry : currentMap.entrySet()) {
        // Matches subprojects by parent id across all top-level projects, not just one entry.
        if (currentEntry.getKey().getParentId().equals(parentId)) {
          projects.add(currentEntry.getKey());
        }
      }
    }

    Collections.sort(projects, (p1, p2) -> p1.getId().compareTo(p2.getId()));

    return projects;
  }


  public List<DBProjectProduct> getProducts() {
    List<DBProjectProduct> productList = new ArrayList<>();

    for (Map.Entry<DBProject, Map<DBProject, List<DBProjectProduct>>> entry : data.entrySet()) {
      Map<DBProject, List<DBProjectProduct>> currentMap = entry.getValue();

      for (Map.Entry<DBProject, List<DBProjectProduct>> currentEntry : currentMap.entrySet()) {
        productList.addAll(currentEntry.getValue());
      }
    }

    Collections.sort(productList, (p1, p2) -> p1.getId().compareTo(p2.getId()));

    return productList;
  }


  /**
   * Finds the top-level project by id, then returns the first product in any of its subprojects
   * with that productId, or null.
   */
  public DBProjectProduct getProjectProduct(Long projectId, Long productId) {
    for (Map.Entry<DBProject, Map<DBProject, List<DBProjectProduct>>> entry : data.entrySet()) {
      if (entry.getKey().getId().equals(projectId)) {

        Map<DBProject, List<DBProjectProduct>> currentMap = entry.getValue();

        for (Map.Entry<DBProject, List<DBProjectProduct>> currentEntry : currentMap.entrySet()) {
          for (DBProjectProduct selectedProduct : currentEntry.getValue()) {
            if (selectedProduct.getProductId().equals(productId)) {
              return selectedProduct;
            }
          }
        }
      }
    }

    return null;
  }


  public List<DBProjectProduct> getProjectProducts(Long projectId) {
    List<DBProjectProduct> productList = new ArrayList<>();

    for (Map.Entry<DBProject, Map<DBProject, List<DBProjectProduct>>> entry : data.entrySet()) {
      if (entry.getKey().getId().equals(projectId)) {

        Map<DBProject, List<DBProjectProduct>> currentMap = entry.getValue();

        for (Map.Entry<DBProject, List<DBProjectProduct>> currentEntry : currentMap.entrySet()) {
          productList.addAll(currentEntry.getValue());
        }
      }
    }

    // Sorted by productId, unlike getProducts, which sorts by the row id.
    Collections.sort(productList, (p1, p2) -> p1.getProductId().compareTo(p2.getProductId()));

    return productList;
  }


  public DBProjectProduct getSubProjectProduct(Long subProjectId, Long productId) {
    for (Map.Entry<DBProject, Map<DBProject, List<DBProjectProduct>>> entry : data.entrySet()) {

      Map<DBProject, List<DBProjectProduct>> currentMap = entry.getValue();

      for (Map.Entry<DBProject, List<DBProjectProduct>> currentEntry : currentMap.entrySet()) {
        if (currentEntry.getKey().getId().equals(subProjectId)) {
          for (DBProjectProduct selectedProduct : currentEntry.getValue()) {
            if (selectedProduct.getProductId().equals(productId)) {
              return selectedProduct;
            }
          }
        }
      }

    }

    return null;
  }


  public List<DBProjectProduct> getSubProjectProducts(Long subProjectId) {
    List<DBProjectProduct> productList = new ArrayList<>();

    for (Map.Entry<DBProject, Map<DBProject, List<DBProjectProduct>>> entry : data.entrySet()) {
      Map<DBProject, List<DBProjectProduct>> currentMap = entry.getValue();

      for (Map.Entry<DBProject, List<DBProjectProduct>> currentEntry : currentMap.entrySet()) {
        if (currentEntry.getKey().getId().equals(subProjectId)) {
          productList.addAll(currentEntry.getValue());
        }
      }

    }

    // Sorts by reference with null references last: p1 null and p2 "A" gives 1, so p1 goes after;
    // both null gives 0.
    Collections.sort(productList, (p1, p2) -> {
      if (p1.getReference() == null || p2.getReference() == null) {
        return p1.getReference() == null ? (p2.getReference() == null ? 0 : 1) : -1;
      }
      return p1.getReference().compareTo(p2.getReference());
    });

    return productList;
  }


  public void clear() {
    data.clear();
  }

}
