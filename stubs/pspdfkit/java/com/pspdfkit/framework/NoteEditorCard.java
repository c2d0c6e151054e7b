// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import com.pspdfkit.annotations.note.AnnotationReviewSummary;

import java.util.Set;

/** One card of the note editor: a note or a reply. */
public interface NoteEditorCard {
    boolean isReply();

    int getObjectNumber();

    String getCreator();

    String getCreatedDateText();

    String getContents();

    void setContents(String contents);

    Set<NoteEditorContract.NoteEditorContentView.ReplyOption> getReplyOptions();

    boolean isExpanded();

    void setExpanded(boolean expanded);

    AnnotationReviewSummary getReviewSummary();

    boolean isEditable();
}
