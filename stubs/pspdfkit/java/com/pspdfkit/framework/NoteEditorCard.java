// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import com.pspdfkit.annotations.note.AnnotationReviewSummary;
import com.pspdfkit.framework.NoteEditorContract.NoteEditorContentView.ReplyOption;
import java.util.Set;

public interface NoteEditorCard {
    String getContents();
    String getCreatedDateText();
    String getCreator();
    int getObjectNumber();
    Set<ReplyOption> getReplyOptions();
    AnnotationReviewSummary getReviewSummary();
    boolean isEditable();
    boolean isExpanded();
    boolean isReply();
    void setContents(String p0);
    void setExpanded(boolean p0);
}
