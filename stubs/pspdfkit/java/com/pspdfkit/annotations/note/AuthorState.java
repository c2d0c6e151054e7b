// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations.note;

public enum AuthorState {
    NONE, ACCEPTED, REJECTED, CANCELLED, COMPLETED
}
