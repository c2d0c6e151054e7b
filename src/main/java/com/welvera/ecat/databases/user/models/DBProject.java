package com.welvera.ecat.databases.user.models;

import com.welvera.ecat.interfaces.IProjectProduct;

import java.io.Serializable;
import java.util.Objects;

/**
 * A row of projects_table: a project (parentId 0) or a sub-project (parentId = its project's id).
 * Two instances with the same id are equal, so a copy received through an Intent finds its cached entry.
 */
public class DBProject implements Serializable, IProjectProduct {

  private Long id;

  private String title;

  private Long parentId = 0L;

  private String createdAt;

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public Long getParentId() {
    return parentId;
  }

  public void setParentId(Long parentId) {
    this.parentId = parentId;
  }

  public String getCreatedAt() {
    return createdAt;
  }

  public void setCreatedAt(String createdAt) {
    this.createdAt = createdAt;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof DBProject) || id == null) return false;
    return id.equals(((DBProject) o).id);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(id);
  }
}
