// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.undo.exceptions;

public class UndoEditFailedException extends RuntimeException {
    public UndoEditFailedException(String message) { super(message); }

    public UndoEditFailedException(String message, Throwable cause) { super(message, cause); }
}
