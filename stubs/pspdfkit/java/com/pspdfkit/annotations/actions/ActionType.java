// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations.actions;

public enum ActionType {
    GOTO, GOTO_EMBEDDED, NAMED, URI, RENDITION, RICH_MEDIA_EXECUTE, JAVASCRIPT
}
