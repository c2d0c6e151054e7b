/*
 * Queries products and their description and translation tables. Most product reads keep only rows
 * with active = 1, productlifecycle = 0 and maindisplay = 1; getAll and getIdByRef apply no such
 * filter, and getProduct does not check active. LIKE patterns are passed through unchanged.
 */
package com.welvera.ecat.room.ecat.dao

import androidx.room.Dao
import androidx.room.Query
import com.welvera.ecat.bo.Product
import com.welvera.ecat.bo.ProductLongDescription
import com.welvera.ecat.bo.ProductShortDescription

@Dao
abstract class ProductsDao {

    //region Queries
    //-----------------------------------------------------------------------------------------------------------------

    @Query("SELECT productid FROM products WHERE caecode = :ref LIMIT 1")
    abstract fun getIdByRef(ref: String): Long?

    @Query("SELECT * FROM products WHERE productid = :id AND productlifecycle = 0 AND maindisplay = 1")
    abstract fun getProduct(id: Long): Product?

    @Query("SELECT * FROM products WHERE productid IN (:ids)")
    abstract fun getAll(ids: List<Long>): List<Product>

    /**
     * Also limited to products whose market contains the letter F, then ordered by
     * billingorderfrench and mainorder.
     */
    @Query("SELECT pr.* FROM products pr " +
           "JOIN rproductcategories RP ON RP.idproduct = pr.productid " +
           "WHERE RP.categoryreference = :categoryId AND pr.market LIKE '%F%' AND pr.active = 1 AND pr.productlifecycle = 0 AND pr.maindisplay = 1 " +
           "ORDER BY pr.billingorderfrench,pr.mainorder")
    abstract fun getByCategoryId(categoryId: Long): List<Product>

    /**
     * Rows come back in billingorderfrench, mainorder order, not in the order of ids, and
     * filtered-out ids are dropped.
     */
    @Query("SELECT * FROM products WHERE productid IN (:ids) AND active = 1 AND productlifecycle = 0 AND maindisplay = 1 " +
           "ORDER BY billingorderfrench,mainorder")
    abstract fun getProducts(ids: List<Long>): List<Product>

    /**
     * One product row is returned per matching short description, so a product with two matching
     * descriptions appears twice.
     */
    @Query("SELECT * FROM products pr " +
            "JOIN productshortdescriptions pd ON pr.productid = pd.productreference " +
            "WHERE (pd.searchterms LIKE :q OR pd.shortdescription LIKE :q) AND pr.active = 1 AND pr.productlifecycle = 0 AND pr.maindisplay = 1")
    abstract fun search(q: String): List<Product>

    @Query("SELECT ld.* FROM productlongdescriptions ld "+
           "WHERE ld.productreference = :productId")
    abstract fun getLongDescription(productId: Long): ProductLongDescription?

    @Query("SELECT pd.* FROM productshortdescriptions pd "+
            "WHERE pd.productreference = :productId")
    abstract fun getShortDescription(productId: Long): ProductShortDescription?

    @Query("SELECT pd.* FROM productshortdescriptions pd "+
            "WHERE (pd.searchterms LIKE :q OR pd.shortdescription LIKE :q)")
    abstract fun searchShortDescription(q: String): List<ProductShortDescription>

    /**
     * Reads the display text of the translation keyed 'devise', or null when that key is absent.
     */
    @Query("SELECT display FROM translations " +
            "WHERE dictionarykey = 'devise' LIMIT 1")
    abstract fun getPriceCurrency(): String?

    //endregion
}
