/*
 * Lists the answers a dialog can return: OK, CANCEL, NO and YES.
 */
package com.pspdfkit.framework

/**
 * @exclude
 */
/*package*/ enum class DialogResult {
    OK,
    CANCEL,
    NO,
    YES
}
