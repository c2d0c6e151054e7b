/*
 * Holds a print range plus flags for showing UI and printing annotations; the no-argument
 * constructor uses Range(0, Int.MAX_VALUE) with both flags on.
 */
package com.pspdfkit.framework

import com.pspdfkit.datastructures.Range

/**
 * @exclude
 */
/*package*/ internal class PrintOptions2 {
    val printRange: Range
    val uiEnabled: Boolean
    val printAnnotations: Boolean

    constructor(printRange: Range, uiEnabled: Boolean, printAnnotations: Boolean) {
        this.printRange = printRange
        this.uiEnabled = uiEnabled
        this.printAnnotations = printAnnotations
    }

    constructor() : this(Range(0, Int.MAX_VALUE), true, true)
}
