package com.pspdfkit.framework

import com.pspdfkit.framework.utilities.KeepAllowObfuscation
import com.pspdfkit.framework.utilities.KeepSynthetic

/**
 * Base class and interface for the internal content wrappers that try to make all kinds of data
 * stored inside annotations accessible. This allows an implementation of annotation content types
 * that are based on real data types.
 */
@KeepSynthetic
abstract class BaseAnnotationContent {

    /**
     * Indicates weather or not the content was changed by the user and needs to be committed in
     * order to modify the actual underlying annotation.
     */
    private var isModified: Boolean = false

    /**
     * Indicates weather the content was newly created.
     */
    private var isNewlyCreated: Boolean = false

    /**
     * Marks the whole content as modified or unmodified.
     *
     *
     * @param modified `true` to mark as modified, `false` to mark as unmodified.
     */
    fun setModified(modified: Boolean) {
        // Subclass commits return false while unmodified, so clearing this flag skips the next
        // write.
        isModified = modified
    }

    /**
     * Returns `true` if the content has been modified.
     *
     * @return flag indicating if the content is modified.
     */
    fun isModified(): Boolean {
        return isModified
    }

    /**
     * Marks the whole content as being newly created (`true`) or already existing (`false`).
     */
    fun setNewlyCreated(newlyCreated: Boolean) {
        // The flag is only changed here and in clearNewlyCreated; commit leaves it as it is.
        isNewlyCreated = newlyCreated
    }

    /**
     * Returns `true` if the content was newly created.
     */
    fun isNewlyCreated(): Boolean {
        return isNewlyCreated
    }

    /**
     * Marks the whole content as being already existing (as opposed to newly created).
     */
    fun clearNewlyCreated() {
        // Same effect as setNewlyCreated(false).
        isNewlyCreated = false
    }

    /**
     * Commits this content to the underlying SDK annotation.
     *
     * @return `true` if the content was successfully applied to the SDK annotation, `false` otherwise.
     */
    abstract fun commit(): Boolean

    /**
     * Optional hook that allows subclasses to release their resources when the content is detached.
     */
    @KeepAllowObfuscation
    open fun onDetach() {}

    /**
     * Returns true if this content can only be read and not be modified.
     */
    open fun isReadOnly(): Boolean {
        // Content is writable unless a subclass overrides this.
        return false
    }
}
