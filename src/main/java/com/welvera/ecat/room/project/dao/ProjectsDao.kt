/*
 * Room queries over `projects_table`, which stores projects and sub-projects together. A top-level
 * project has a parent id of 0, and a sub-project stores its parent's id. The column is written as
 * both `Parent_id` and `parent_id`, which SQLite treats as the same name.
 */
package com.welvera.ecat.room.project.dao

import androidx.room.Dao
import androidx.room.Query
import com.welvera.ecat.databases.user.models.DBProject
import com.welvera.ecat.room.BaseDao

@Dao
abstract class ProjectsDao : BaseDao<DBProject> {

    /**
     * Only top-level rows (parent id 0) are returned, sorted by title.
     */
    @Query("SELECT * FROM projects_table WHERE Parent_id = 0 ORDER BY title;")
    abstract fun getProjects(): List<DBProject>

    @Query("SELECT * FROM projects_table WHERE id = :id;")
    abstract fun get(id: Long): DBProject?

    @Query("SELECT * FROM projects_table WHERE Parent_id = :parentId ORDER BY title;")
    abstract fun getSubProjectsWithParentProject(parentId: Long): List<DBProject>

    /**
     * Returns only the direct children of `parentId`, not deeper descendants.
     */
    @Query("SELECT * FROM projects_table WHERE Parent_id = :parentId ORDER BY title;")
    abstract fun getSubProjects(parentId: Long): List<DBProject>

    /**
     * Returns every sub-project under any parent, across all projects.
     */
    @Query("SELECT * FROM projects_table WHERE Parent_id != 0 ORDER BY title;")
    abstract fun getSubProjects(): List<DBProject>

    /**
     * Picks the id with the latest `created_at`, and returns null when the table is empty.
     */
    @Query("SELECT id FROM projects_table ORDER BY created_at DESC LIMIT 1;")
    abstract fun getLastProjectId(): Long?

    @Query("DELETE FROM projects_table WHERE id = :id AND parent_id != 0;")
    abstract fun delete(id: Long)

    /**
     * Deletes by id alone, without checking `parent_id`, so a top-level id in the list is removed
     * too.
     */
    @Query("DELETE FROM projects_table WHERE id IN (:ids);")
    abstract fun deleteSubprojects(ids: List<Long>)

    /**
     * Removes the children of `id` but leaves the parent row in place.
     */
    @Query("DELETE FROM projects_table WHERE id != 0 AND parent_id = :id;")
    abstract fun deleteAllSubprojects(id: Long)

    /**
     * Removes every project and sub-project (DatabaseFacade wipes the table with it before inserting
     * the server's list again).
     */
    @Query("DELETE FROM projects_table;")
    abstract fun deleteAll()

    /**
     * Updates only the title. Zero rows change if the id is absent.
     */
    @Query("UPDATE projects_table SET title = :title WHERE id = :id;")
    abstract fun rename(title: String, id: Long)

}
