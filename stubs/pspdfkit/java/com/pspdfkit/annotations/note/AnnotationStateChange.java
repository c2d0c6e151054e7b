// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations.note;

public class AnnotationStateChange {
    private final String author;
    private final AuthorState authorState;

    public AnnotationStateChange(String author, AuthorState authorState) {
        this.author = author;
        this.authorState = authorState;
    }

    public String getAuthor() { return author; }
    public AuthorState getAuthorState() { return authorState; }
}
