package com.welvera.ecat.databases.user.models;

import com.welvera.ecat.bo.ProductBusinessWrapper;
import com.welvera.ecat.interfaces.IProjectProduct;

import java.io.Serializable;

/**
 * A row of projects_products_table: a catalogue product (its id in the ref column, its reference
 * text beside it) and its quantity in one sub-project. product and project are filled from the
 * catalogue and projects_table when read, not stored.
 */
public class DBProjectProduct implements Serializable, IProjectProduct {

  private Long id;

  private Long projectId;

  private Long productId;

  private String reference;

  private Long amount;

  private ProductBusinessWrapper product;

  private DBProject project;

  public DBProjectProduct(Long projectId, Long productId, Long amount) {
    this.projectId = projectId;
    this.productId = productId;
    this.amount = amount;
  }

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public Long getProjectId() {
    return projectId;
  }

  public void setProjectId(Long projectId) {
    this.projectId = projectId;
  }

  public Long getProductId() {
    return productId;
  }

  public void setProductId(Long productId) {
    this.productId = productId;
  }

  /**
   * The stored reference, else the attached catalogue product's.
   */
  public String getReference() {
    if (reference == null && product != null) {
      return product.getProduct().getReference();
    }
    return reference;
  }

  public void setReference(String reference) {
    this.reference = reference;
  }

  public Long getAmount() {
    return amount;
  }

  public void setAmount(Long amount) {
    this.amount = amount;
  }

  public ProductBusinessWrapper getProduct() {
    return product;
  }

  public void setProduct(ProductBusinessWrapper product) {
    this.product = product;
  }

  public DBProject getProject() {
    return project;
  }

  /** Also moves the product to that project (its project_id), as reorganizing does. */
  public void setProject(DBProject project) {
    this.project = project;
    if (project != null) this.projectId = project.getId();
  }
}
