package com.welvera.ecat.interfaces;

/**
 * Marks the rows of a project's product list: sub-projects (DBProject) and their products (DBProjectProduct).
 */
public interface IProjectProduct {
}
