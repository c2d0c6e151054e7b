package com.welvera.ecat.ws.myhager

import com.fasterxml.jackson.annotation.JsonIgnore
import com.welvera.ecat.databases.user.models.DBProject
import com.welvera.ecat.databases.user.models.DBProjectProduct

/**
 * The body that adds or edits a project on the account server: its title, its sub-projects (id 0 or none
 * for a new one) and the products of the project and its sub-projects.
 */
class WSProjectEdit(@get:JsonIgnore val projectId: Long?, val title: String?, val subProjects: List<SubProject>, val products: List<Product>) {

    class SubProject(val id: Long?, val title: String?)

    class Product(val projectId: Long?, val ref: String?, val amount: Long?)

    companion object {
        @JvmStatic
        fun build(root: DBProject, subProjects: List<DBProject>, products: List<DBProjectProduct>) = WSProjectEdit(
            root.id, root.title,
            subProjects.map { SubProject(it.id, it.title) },
            products.map { Product(it.projectId, it.reference, it.amount) })
    }
}
