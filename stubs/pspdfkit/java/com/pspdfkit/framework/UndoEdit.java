// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

/** One recorded change that can be undone and redone. */
public interface UndoEdit {
}
