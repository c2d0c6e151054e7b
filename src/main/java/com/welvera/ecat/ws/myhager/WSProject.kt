package com.welvera.ecat.ws.myhager

import com.welvera.ecat.databases.user.models.DBProject
import com.welvera.ecat.databases.user.models.DBProjectProduct

/**
 * A project as the account server sends it, with its sub-projects and the products of both.
 */
class WSProject(val id: Long, val title: String?, val parentId: Long? = 0, val createdAt: String? = null,
                val subProjects: List<WSProject> = emptyList(), val products: List<WSProjectEdit.Product> = emptyList()) {

    /** The rows of projects_table: the project, then its sub-projects. */
    fun projectRows(): List<DBProject> = (listOf(this) + subProjects).map {
        DBProject().apply { id = it.id; title = it.title; parentId = it.parentId ?: 0L; createdAt = it.createdAt }
    }

    /** The rows of projects_products_table, by reference (DatabaseFacade looks up the catalogue ids). */
    fun productRows(): MutableList<DBProjectProduct> = products.mapTo(mutableListOf()) {
        DBProjectProduct(it.projectId, null, it.amount).apply { reference = it.ref }
    }
}
