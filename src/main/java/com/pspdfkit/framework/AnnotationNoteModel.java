/*
 * Captures the fields of a single annotation that the note editor shows as a top-level card:
 * identity, author, formatted creation time, text, color, type, optional icon name and review
 * summary. The constructor reads everything from the annotation once. After that, only contents,
 * review summary, reply options, color, icon name and expanded state can change, through the card
 * setters or the public fields. Equality and hashing cover all twelve fields, so two models
 * compare equal only when every one of them matches.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.NoteAnnotation;
import com.pspdfkit.annotations.note.AnnotationReviewSummary;
import com.pspdfkit.framework.NoteEditorContract.NoteEditorContentView.ReplyOption;

import java.text.DateFormat;
import java.util.Date;
import java.util.EnumSet;
import java.util.Objects;
import java.util.Set;

public final class AnnotationNoteModel implements NoteEditorCard {

    public final int objectNumber;
    public final String subject;
    public final String creator;
    public final String createdDateText;
    public String contents;
    public AnnotationReviewSummary reviewSummary;
    /**
     * Starts empty, and getReplyOptions returns this same mutable set rather than a copy, so
     * callers fill it in place.
     */
    public Set<ReplyOption> replyOptions = EnumSet.noneOf(ReplyOption.class);
    public int color;
    public final AnnotationType type;
    /**
     * Stays null for every annotation type except NoteAnnotation, whose icon name the constructor
     * copies.
     */
    public String iconName = null;
    public boolean expanded = false;
    public final boolean editable;

    public AnnotationNoteModel(@NonNull Annotation annotation, @Nullable AnnotationReviewSummary reviewSummary, boolean editable) {
        objectNumber = annotation.getObjectNumber();
        subject = annotation.getSubject();
        creator = annotation.getCreator();
        contents = annotation.getContents();
        color = annotation.getColor();
        type = annotation.getType();
        if (annotation instanceof NoteAnnotation) {
            iconName = ((NoteAnnotation) annotation).getIconName();
        }
        // Formatted once here in the default locale's style, with a medium date and a short time;
        // an annotation with no creation date gives null text rather than an empty string.
        final Date createdDate = annotation.getCreatedDate();
        if (createdDate != null) {
            createdDateText = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(createdDate);
        } else {
            createdDateText = null;
        }
        this.reviewSummary = reviewSummary;
        this.editable = editable;
    }

    /**
     * Top-level annotation cards are never replies.
     */
    @Override
    public final boolean isReply() {
        return false;
    }

    @Override
    public final int getObjectNumber() {
        return objectNumber;
    }

    @Override
    public final String getCreator() {
        return creator;
    }

    @Override
    public final String getCreatedDateText() {
        return createdDateText;
    }

    @Override
    public final String getContents() {
        return contents;
    }

    @Override
    public final void setContents(final @NonNull String contents) {
        this.contents = contents;
    }

    @NonNull
    @Override
    public final Set<ReplyOption> getReplyOptions() {
        return replyOptions;
    }

    @Override
    public final boolean isExpanded() {
        return expanded;
    }

    @Override
    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Nullable
    @Override
    public final AnnotationReviewSummary getReviewSummary() {
        return reviewSummary;
    }

    @Override
    public final boolean isEditable() {
        return editable;
    }

    /**
     * Mutable fields such as contents, expanded and replyOptions take part, so editing a model
     * changes its equality and hash; don't change one while it is held in a hash-based collection.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AnnotationNoteModel that = (AnnotationNoteModel) o;
        return objectNumber == that.objectNumber &&
                color == that.color &&
                expanded == that.expanded &&
                editable == that.editable &&
                Objects.equals(subject, that.subject) &&
                Objects.equals(creator, that.creator) &&
                Objects.equals(createdDateText, that.createdDateText) &&
                Objects.equals(contents, that.contents) &&
                Objects.equals(reviewSummary, that.reviewSummary) &&
                Objects.equals(replyOptions, that.replyOptions) &&
                type == that.type &&
                Objects.equals(iconName, that.iconName);
    }

    /**
     * Hashes the same twelve fields that equals compares, which keeps the two consistent.
     */
    @Override
    public final int hashCode() {
        return Objects.hash(objectNumber, subject, creator, createdDateText, contents, reviewSummary, replyOptions, color, type, iconName, expanded, editable);
    }
}
