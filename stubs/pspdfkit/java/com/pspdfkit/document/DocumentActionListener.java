// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.document;

import com.pspdfkit.annotations.actions.Action;

public interface DocumentActionListener {
    boolean onExecuteAction(Action action);
}
