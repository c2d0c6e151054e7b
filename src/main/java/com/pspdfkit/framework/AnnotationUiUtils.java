/*
 * Maps annotations, annotation types and tools to what the UI shows for them: icon drawables,
 * localized names, default colors and display labels. It also reads and writes style properties
 * such as border width, text size, line ends, points, font and redaction overlay settings. Each
 * accessor switches on annotation.getType() and casts to the matching subclass, so getters report
 * an unsupported property with -1, null, 0, false or an empty list instead of throwing, and
 * setters return false. The free-text setters for border width, text size and font also resize and
 * relayout call-out free texts when given a non-null size. Static tables hold color palettes, note
 * icon names and icon drawable ids, and a default font is picked once when the class loads.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.pspdfkit.R;
import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationFlags;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.BaseLineAnnotation;
import com.pspdfkit.annotations.FileAnnotation;
import com.pspdfkit.annotations.FreeTextAnnotation;
import com.pspdfkit.annotations.InkAnnotation;
import com.pspdfkit.annotations.LineAnnotation;
import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.annotations.NoteAnnotation;
import com.pspdfkit.annotations.PolygonAnnotation;
import com.pspdfkit.annotations.PolylineAnnotation;
import com.pspdfkit.annotations.RedactionAnnotation;
import com.pspdfkit.annotations.StampAnnotation;
import com.pspdfkit.annotations.TextMarkupAnnotation;
import com.pspdfkit.annotations.defaults.AnnotationProperty;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.forms.FormElement;
import com.pspdfkit.ui.PSPDFKitViews;
import com.pspdfkit.ui.fonts.Font;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.utils.FreeTextAnnotationUtils;
import com.pspdfkit.utils.Size;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Utility class providing commonly needed functions for annotations in the UI.
 */
@SuppressWarnings({"WeakerAccess", "SuspiciousMethodCalls"}) public final class AnnotationUiUtils {

    // Set once by the static initializer below and null when there is no font manager or it lists
    // no fonts. Being public and non-final, it can be reassigned from outside the class.
    @Nullable
    public static Font defaultFont;

    static {
        // Preference order is the font named Roboto, then the first available font, then null; the
        // manager is fetched again for each step instead of being held in a local.
        if (PSPDFKitViews.getFontManager() != null) {
            Font robotoFont = PSPDFKitViews.getFontManager().getFontByName("Roboto");
            if (robotoFont != null) {
                defaultFont = robotoFont;
            } else if (!PSPDFKitViews.getFontManager().getAvailableFonts().isEmpty()) {
                // Position 0 of the manager's list is used, so which font is picked depends on the
                // order the manager returns.
                defaultFont = PSPDFKitViews.getFontManager().getAvailableFonts().get(0);
            } else {
                defaultFont = null;
            }
        } else {
            defaultFont = null;
        }
    }

    // Ten colors ending in grays and black, with opaque white at index 5.
    public static final int[] paletteWithWhite = {Color.rgb(244, 67, 54), Color.rgb(139, 195, 74), Color.rgb(33, 150, 243), Color.rgb(252, 237, 140),
            Color.rgb(233, 30, 99), Color.rgb(255, 255, 255), Color.rgb(224, 224, 224), Color.rgb(158, 158, 158), Color.rgb(66, 66, 66),
            Color.rgb(0, 0, 0),};

    // Same first five colors as paletteWithWhite, but index 5 is 0, an ARGB value with zero alpha,
    // so it is fully transparent; white moves to index 6 and the array still holds ten entries
    // ending in black.
    public static final int[] paletteWithTransparent = {Color.rgb(244, 67, 54), Color.rgb(139, 195, 74), Color.rgb(33, 150, 243), Color.rgb(252, 237, 140),
            Color.rgb(233, 30, 99), 0, Color.rgb(255, 255, 255), Color.rgb(224, 224, 224), Color.rgb(158, 158, 158), Color.rgb(0, 0, 0),};

    // Six colors used as a separate set from the general palettes.
    public static final int[] highlightColors = {Color.rgb(255, 238, 88), Color.rgb(255, 167, 38), Color.rgb(239, 83, 80), Color.rgb(236, 64, 122),
            Color.rgb(66, 165, 245), Color.rgb(102, 187, 106),};

    // Like paletteWithWhite except that the white and black slots hold rgb(250, 250, 250) and
    // rgb(33, 33, 33).
    public static final int[] paletteLightGray = {Color.rgb(244, 67, 54), Color.rgb(139, 195, 74), Color.rgb(33, 150, 243), Color.rgb(252, 237, 140),
            Color.rgb(233, 30, 99), Color.rgb(250, 250, 250), Color.rgb(224, 224, 224), Color.rgb(158, 158, 158), Color.rgb(66, 66, 66),
            Color.rgb(33, 33, 33),};

    // Fifteen entries that mix raw packed ARGB ints with Color.rgb values; the raw ints are stored
    // exactly as written.
    public static final int[] inkColors = {-8781810, -13281254, -15459505, -13491091, -3563453, Color.rgb(244, 67, 54), Color.rgb(139, 195, 74),
            Color.rgb(33, 150, 243), Color.rgb(252, 237, 140), Color.rgb(233, 30, 99), -11010038, Color.rgb(224, 224, 224), Color.rgb(158, 158, 158),
            Color.rgb(66, 66, 66), Color.rgb(0, 0, 0),};

    // Twelve icon names in display order; each is also a key of noteIconResIds, which additionally
    // has a "Key" entry.
    public static final String[] noteIconNames = {"Comment", "RightPointer", "RightArrow", "Check", "Circle", "Cross", "Insert", "NewParagraph","Note",
            "Paragraph", "Help", "Star",};

    // Icon name to drawable id for note annotations; lookups should go through getNoteIconResId so
    // an unknown name gets the "Note" fallback.
    public static final Map<String, Integer> noteIconResIds = CollectionUtils.toMap(CollectionUtils.KeyValue.of("Comment", R.drawable.pspdf__note_icon_comment),
            CollectionUtils.KeyValue.of("RightPointer", R.drawable.pspdf__note_icon_right_pointer),
            CollectionUtils.KeyValue.of("RightArrow", R.drawable.pspdf__note_icon_right_arrow), CollectionUtils.KeyValue.of("Check", R.drawable.pspdf__note_icon_check),
            CollectionUtils.KeyValue.of("Circle", R.drawable.pspdf__note_icon_circle), CollectionUtils.KeyValue.of("Cross", R.drawable.pspdf__note_icon_cross),
            CollectionUtils.KeyValue.of("Insert", R.drawable.pspdf__note_icon_insert), CollectionUtils.KeyValue.of("NewParagraph", R.drawable.pspdf__note_icon_new_paragraph),
            CollectionUtils.KeyValue.of("Note", R.drawable.pspdf__note_icon_note), CollectionUtils.KeyValue.of("Paragraph", R.drawable.pspdf__note_icon_paragraph),
            CollectionUtils.KeyValue.of("Help", R.drawable.pspdf__note_icon_help), CollectionUtils.KeyValue.of("Star", R.drawable.pspdf__note_icon_star),
            CollectionUtils.KeyValue.of("Key", R.drawable.pspdf__note_icon_key));

    // Icon name to drawable id for file annotations; getIconResId falls back to the "Paperclip"
    // entry for names not found here.
    public static final Map<String, Integer> fileIconResIds = CollectionUtils.toMap(CollectionUtils.KeyValue.of("Graph", R.drawable.pspdf__file_icon_graph),
            CollectionUtils.KeyValue.of("Paperclip", R.drawable.pspdf__file_icon_paperclip), CollectionUtils.KeyValue.of("PushPin", R.drawable.pspdf__file_icon_push_pin),
            CollectionUtils.KeyValue.of("Tag", R.drawable.pspdf__file_icon_tag));

    // Lookup is an exact, case-sensitive key match, so "comment" in lower case misses and gets the
    // "Note" drawable.
    public static int getNoteIconResId(@NonNull final String iconName) {
        Integer iconId = noteIconResIds.get(iconName);
        if (iconId == null) {
            iconId = noteIconResIds.get("Note");
        }
        // Because "Note" is a key of noteIconResIds, the fallback keeps iconId non-null and the
        // unboxing on return does not fail.
        return iconId;
    }

    // Only note and file annotations have named icons here; any other annotation throws
    // IllegalArgumentException, unlike getAnnotationIconResId, which returns null for types it
    // does not cover.
    public static int getIconResId(@NonNull Annotation annotation) {
        if (annotation instanceof NoteAnnotation) {
            NoteAnnotation pdfAnnot = (NoteAnnotation) annotation;
            return getNoteIconResId(pdfAnnot.getIconName());
        } else if (annotation instanceof FileAnnotation) {
            FileAnnotation pdfAnnot = (FileAnnotation) annotation;
            final String iconName = pdfAnnot.getIconName();
            Integer iconId = fileIconResIds.get(iconName);
            if (iconId == null) {
                // An icon name the map does not contain, such as "Graph2", gets the paperclip
                // drawable.
                iconId = fileIconResIds.get("Paperclip");
            }
            return iconId;
        } else {
            throw new IllegalArgumentException("Only note and file annotations are supported.");
        }
    }

    /**
     * Gets resource identifier of base drawable for an annotation.
     */
    public static Integer getAnnotationIconResId(@NonNull final Annotation annotation) {
        // Returns a boxed Integer so the default branch can return null for types without a
        // drawable here, such as REDACT; callers must check for null before unboxing.
        switch (annotation.getType()) {
            case NOTE:
                // Notes show the drawable of their own icon name rather than one shared note
                // drawable.
                return getNoteIconResId(((NoteAnnotation) annotation).getIconName());
            case HIGHLIGHT:
                return R.drawable.pspdf__ic_highlight;
            case STRIKEOUT:
                return R.drawable.pspdf__ic_strikeout;
            case UNDERLINE:
                return R.drawable.pspdf__ic_underline;
            case FREETEXT: {
                // Call-out free texts get their own drawable; any other intent uses the plain
                // free-text one.
                if (((FreeTextAnnotation) annotation).getIntent() == FreeTextAnnotation.FreeTextAnnotationIntent.FREE_TEXT_CALLOUT) {
                    return R.drawable.pspdf__ic_freetext_callout;
                } else {
                    return R.drawable.pspdf__ic_freetext;
                }
            }
            case SQUIGGLY:
                return R.drawable.pspdf__ic_squiggly;
            case INK:
                return R.drawable.pspdf__ic_stylus;
            case LINK:
                return R.drawable.pspdf__ic_link;
            case CIRCLE:
                return R.drawable.pspdf__ic_circle;
            case LINE:
                return R.drawable.pspdf__ic_line;
            case STAMP:
                return R.drawable.pspdf__ic_stamp;
            case CARET:
                return R.drawable.pspdf__ic_caret;
            // Rich media and screen annotations share one drawable.
            case RICHMEDIA:
            case SCREEN:
                return R.drawable.pspdf__ic_richmedia;
            case WIDGET:
                return R.drawable.pspdf__ic_widget;
            case FILE:
                return R.drawable.pspdf__ic_file;
            case SQUARE:
                return R.drawable.pspdf__ic_square;
            case SOUND:
                return R.drawable.pspdf__ic_sound;
            case POLYGON:
                return R.drawable.pspdf__ic_polygon;
            case POLYLINE:
                return R.drawable.pspdf__ic_polyline;
            default:
                return null;
        }
    }

    /**
     * Gets resource identifier of the localized tool name (for displaying to the user) based on the provided tool.
     */
    public static int getToolNameResId(@NonNull final AnnotationTool tool) {
        // The eraser is named directly and never goes through toAnnotationType().
        if (tool == AnnotationTool.ERASER) {
            return R.string.pspdf__annotation_type_eraser;
        }
        // Every other tool is named after the annotation type it maps to, so tools mapping to the
        // same type share a label.
        return getAnnotationTypeNameResId(tool.toAnnotationType());
    }

    /**
     * Gets resource identifier of the name (for displaying to the user) based on the provided annotation type.
     */
    public static int getAnnotationTypeNameResId(@NonNull final AnnotationType type) {
        // Text markup, free text and ink use edit-menu strings, the others annotation-type
        // strings; types without a case, such as NOTE or LINK, fall back to the generic
        // annotations string.
        switch (type) {
            case HIGHLIGHT:
                return R.string.pspdf__edit_menu_highlight;
            case STRIKEOUT:
                return R.string.pspdf__edit_menu_strikeout;
            case UNDERLINE:
                return R.string.pspdf__edit_menu_underline;
            case SQUIGGLY:
                return R.string.pspdf__edit_menu_squiggly;
            case FREETEXT:
                return R.string.pspdf__edit_menu_freetext;
            case INK:
                return R.string.pspdf__edit_menu_ink;
            case STAMP:
                return R.string.pspdf__annotation_type_stamp;
            case LINE:
                return R.string.pspdf__annotation_type_line;
            case CIRCLE:
                return R.string.pspdf__annotation_type_circle;
            case SQUARE:
                return R.string.pspdf__annotation_type_square;
            case POLYLINE:
                return R.string.pspdf__annotation_type_polyline;
            case POLYGON:
                return R.string.pspdf__annotation_type_polygon;
            case REDACT:
                return R.string.pspdf__annotation_type_redaction;
            default:
                return R.string.pspdf__annotations;
        }
    }

    /**
     * Gets annotation color for a tool.
     */
    public static int getToolColor(@NonNull final Context context, @NonNull final AnnotationTool tool) {
        // Each tool's default color comes from a color resource resolved through ContextCompat
        // with the given context.
        switch (tool) {
            case FREETEXT:
                return ContextCompat.getColor(context, R.color.pspdf__color_default_freetext);
            case UNDERLINE:
                return ContextCompat.getColor(context, R.color.pspdf__color_default_underline);
            case SQUIGGLY:
                return ContextCompat.getColor(context, R.color.pspdf__color_default_squiggle);
            case STRIKEOUT:
                return ContextCompat.getColor(context, R.color.pspdf__color_default_strikeout);
            case HIGHLIGHT:
                return ContextCompat.getColor(context, R.color.pspdf__color_default_highlight);
            case ERASER:
                // 0 is an ARGB value with zero alpha, so the eraser's color is fully transparent.
                return 0;
            case INK:
            // Ink and all five shape tools share the ink default color.
            case LINE:
            case SQUARE:
            case CIRCLE:
            case POLYLINE:
            case POLYGON:
                return ContextCompat.getColor(context, R.color.pspdf__color_default_ink);
            case REDACTION:
                return ContextCompat.getColor(context, R.color.pspdf__color_default_redaction);
            // Any tool not listed above gets the highlight default, the same as the HIGHLIGHT
            // case.
            default:
                return ContextCompat.getColor(context, R.color.pspdf__color_default_highlight);
        }
    }

    // Only the redaction tool has an outline color, black; every other tool gets 0.
    public static int getToolOutlineColor(@NonNull AnnotationTool tool) {
        switch (tool) {
            case REDACTION:
                return Color.BLACK;
        }
        return 0;
    }

    /**
     * Returns a label for the given annotation.
     */
    public static String getAnnotationDisplayName(@NonNull final Context context, @NonNull final Annotation annotation) {
        // Builds a user-facing label: most types prefer the annotation's contents and fall back to
        // a localized type name, text markup types also try the marked text, links use the
        // annotation name, and rich media, screen and sound always show the type name.
        final AnnotationType annotationType = annotation.getType();

        switch (annotationType) {
            case NOTE:
                return getContentsOrDefault(annotation, ResourceStrings.getString(context, R.string.pspdf__annotation_type_note));
            case HIGHLIGHT:
                // Highlight, strikeout, underline and squiggly go through getDisplayContents,
                // which tries the contents, then the highlighted text, then the type name.
                return getDisplayContents(annotation, ResourceStrings.getString(context, R.string.pspdf__annotation_type_highlight));
            case STRIKEOUT:
                return getDisplayContents(annotation, ResourceStrings.getString(context, R.string.pspdf__annotation_type_strikeout));
            case UNDERLINE:
                return getDisplayContents(annotation, ResourceStrings.getString(context, R.string.pspdf__annotation_type_underline));
            case FREETEXT:
                return getContentsOrDefault(annotation, ResourceStrings.getString(context, R.string.pspdf__annotation_type_freetext));
            case SQUIGGLY:
                return getDisplayContents(annotation, ResourceStrings.getString(context, R.string.pspdf__annotation_type_squiggly));
            case INK: {
                final String annotTypeString = ResourceStrings.getString(context, R.string.pspdf__annotation_type_ink);
                final StringBuilder contents = new StringBuilder();
                final String annotContents = annotation.getContents();
                // Non-empty contents win outright; only without them is the label built from the
                // type name plus a line count.
                if (!TextUtils.isEmpty(annotContents)) {
                    contents.append(annotContents);
                } else {
                    contents.append(annotTypeString);
                    // The line count is appended only when the object really is an InkAnnotation;
                    // otherwise the label is just the type name.
                    if (annotation instanceof InkAnnotation) {
                        final int lineCount = ((InkAnnotation) annotation).getLines().size();
                        contents.append(", ");
                        // Example: an ink annotation with no contents and 3 lines gives the ink
                        // type name, then ", ", then the plural string chosen for 3 with 3 as its
                        // argument.
                        contents.append(ResourceStrings.getQuantityString(context, R.plurals.pspdf__lines_number, lineCount, lineCount));
                    }
                }
                return contents.toString();
            }
            case LINK: {
                // Use the annotation name as identifier for links and fall back to the localized default name.
                return getNameOrDefault(annotation, ResourceStrings.getString(context, R.string.pspdf__annotation_type_link));
            }
            case CIRCLE:
                return getContentsOrDefault(annotation, ResourceStrings.getString(context, R.string.pspdf__annotation_type_circle));
            case LINE:
                return getContentsOrDefault(annotation, ResourceStrings.getString(context, R.string.pspdf__annotation_type_line));
            case STAMP: {
                // Title and contents are joined with ": " only when both are present: title
                // "Approved" and contents "OK" give "Approved: OK", contents alone give "OK", and
                // neither gives the localized stamp name.
                final String annotTypeString = ResourceStrings.getString(context, R.string.pspdf__annotation_type_stamp);
                final StringBuilder stampText = new StringBuilder();
                // Set only after a non-empty title has been appended, so the separator never
                // starts the text.
                boolean showSeparator = false;

                if (annotation instanceof StampAnnotation) {
                    final String stampTitle = ((StampAnnotation) annotation).getTitle();
                    if (!TextUtils.isEmpty(stampTitle)) {
                        showSeparator = true;
                        stampText.append(stampTitle);
                    }
                }

                // Contents are read for every STAMP-typed annotation, even when the
                // StampAnnotation cast above did not apply.
                final String contentsString = annotation.getContents();
                if (!TextUtils.isEmpty(contentsString)) {
                    if (showSeparator) {
                        stampText.append(": ");
                    }
                    stampText.append(contentsString);
                }

                final String stampTextString = stampText.toString();
                if (!TextUtils.isEmpty(stampTextString)) {
                    return stampTextString;
                }

                // Reached only when both title and contents were null or empty.
                return annotTypeString;
            }
            case RICHMEDIA:
                return ResourceStrings.getString(context, R.string.pspdf__annotation_type_rich_media);
            case SCREEN:
                return ResourceStrings.getString(context, R.string.pspdf__annotation_type_screen);
            case FILE:
                return getContentsOrDefault(annotation, ResourceStrings.getString(context, R.string.pspdf__annotation_type_file));
            case SQUARE:
                return getContentsOrDefault(annotation, ResourceStrings.getString(context, R.string.pspdf__annotation_type_square));
            case SOUND:
                return ResourceStrings.getString(context, R.string.pspdf__annotation_type_sound);
            case POLYGON:
                return getContentsOrDefault(annotation, ResourceStrings.getString(context, R.string.pspdf__annotation_type_polygon));
            case POLYLINE:
                return getContentsOrDefault(annotation, ResourceStrings.getString(context, R.string.pspdf__annotation_type_polyline));
        }

        // Types with no case above, such as WIDGET or REDACT, use the annotation name, and an
        // empty string when it has none, so this label can be empty.
        return getNameOrDefault(annotation, "");
    }

    /**
     * Gets a display friendly title for provided document.
     */
    public static String getDocumentDisplayTitle(@NonNull final Context context, @NonNull final PdfDocument document) {
        // The cast requires the passed PdfDocument to also be an InternalDocument; any other
        // implementation throws ClassCastException.
        final InternalDocument internalDocument = (InternalDocument) document;

        // Without an image source the title comes from the document itself, and a null or empty
        // title is replaced by the localized unnamed-document string.
        if (internalDocument.getImageDocumentSource() == null) {
            String title = document.getTitle();
            if (title == null || title.length() == 0) {
                title = ResourceStrings.getString(context, R.string.pspdf__activity_title_unnamed_document);
            }
            return title;
        } else {
            String title = DocumentSourcesKt.getTitle(internalDocument.getImageDocumentSource());
            // Only null is replaced on this branch, so an empty title from the image source is
            // returned as it is.
            if (title == null) {
                title = ResourceStrings.getString(context, R.string.pspdf__unnamed_image_document);
            }
            return title;
        }
    }

    /**
     * Gets the line width of an annotation.
     *
     * @return Line width or {@code -1} if the annotation type doesn't support this property.
     */
    public static int getBorderWidth(@NonNull Annotation annotation) {
        // The width comes from whichever accessor the type uses: the generic border width for free
        // text, circle and square, the ink line width, or the base-line width for polylines,
        // polygons and lines.
        final float f;
        switch (annotation.getType()) {
            case FREETEXT:
            case CIRCLE:
            case SQUARE:
                f = annotation.getBorderWidth();
                break;
            case INK:
                f = ((InkAnnotation) annotation).getLineWidth();
                break;
            case POLYLINE:
            case POLYGON:
            case LINE:
                f = ((BaseLineAnnotation) annotation).getLineWidth();
                break;
            default:
                // This property is unsupported.
                return -1;
        }
        // The int cast truncates toward zero, so a width of 2.7 reads back as 2 and 0.5 as 0.
        return (int) f;
    }

    /**
     * Sets the line width of an annotation.
     *
     * @return True if the annotation supported it.
     */
    public static boolean setBorderWidth(@NonNull Annotation annotation, int borderWidth, Size analytics) {
        // Uses the same type groups as getBorderWidth, so a width read there can be written back
        // here.
        switch (annotation.getType()) {
            case FREETEXT:
            case CIRCLE:
            case SQUARE:
                annotation.setBorderWidth(borderWidth);
                // For a call-out free text with a non-null size, the box is resized to fit and
                // then the call-out is laid out again; plain free texts, circles, squares and
                // calls with a null size only get the new width.
                if (annotation instanceof FreeTextAnnotation) {
                    FreeTextAnnotation freeText = (FreeTextAnnotation) annotation;
                    if (analytics != null) {
                        if (freeText.getIntent() == FreeTextAnnotation.FreeTextAnnotationIntent.FREE_TEXT_CALLOUT) {
                            // The same resize-then-layoutCallOut pair follows text size and font
                            // changes in setTextSize and setFont.
                            FreeTextBoundsHelper.resizeToFit(freeText, analytics, FreeTextAnnotationUtils.ScaleMode.SCALE, FreeTextAnnotationUtils.ScaleMode.SCALE);
                            FreeTextBoundsHelper.layoutCallOut(freeText);
                        }
                    }
                }
                return true;
            case POLYLINE:
            case POLYGON:
            case LINE:
                ((BaseLineAnnotation) annotation).setLineWidth(borderWidth);
                return true;
            case INK:
                ((InkAnnotation) annotation).setLineWidth(borderWidth);
                return true;
            default:
                // This property is unsupported.
                return false;
        }
    }

    /**
     * Gets the color of an annotation.
     */
    @ColorInt
    public static int getColor(@NonNull Annotation annotation) {
        // Stamps report the color from StampColorResolver instead of the stored annotation color;
        // every other type returns getColor() unchanged.
        if (annotation.getType() == AnnotationType.STAMP) {
            return StampColorResolver.getStampColor((StampAnnotation) annotation);
        }
        return annotation.getColor();
    }

    /**
     * Sets the text size of an annotation class.
     *
     * @return True if the annotation supported it.
     */
    public static boolean setTextSize(@NonNull Annotation annotation, int textSize, Size analytics) {
        // Only free texts carry a text size; a call-out free text is resized and relaid out
        // afterwards, as in setBorderWidth.
        if (annotation.getType() == AnnotationType.FREETEXT) {
            FreeTextAnnotation freeText = (FreeTextAnnotation) annotation;
            // Propagate text size to the annotation.
            freeText.setTextSize(textSize);
            if (analytics != null) {
                if (freeText.getIntent() == FreeTextAnnotation.FreeTextAnnotationIntent.FREE_TEXT_CALLOUT) {
                    FreeTextBoundsHelper.resizeToFit(freeText, analytics, FreeTextAnnotationUtils.ScaleMode.SCALE, FreeTextAnnotationUtils.ScaleMode.SCALE);
                    FreeTextBoundsHelper.layoutCallOut(freeText);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the text size of an annotation.
     *
     * @return Text size or {@code -1} if the annotation type doesn't support this property.
     */
    public static int getTextSize(@NonNull Annotation annotation) {
        if (annotation.getType() == AnnotationType.FREETEXT) {
            FreeTextAnnotation freeText = (FreeTextAnnotation) annotation;
            // The int cast truncates the stored size, so 12.5 reads back as 12.
            return (int) freeText.getTextSize();
        }
        return -1;
    }

    /**
     * Tries to set the line ends of an annotation. Returns false if the provided annotation doesn't allow for changing this property.
     */
    public static boolean setLineEnds(@NonNull Annotation annotation, @NonNull LineEndType startPoint, @NonNull LineEndType endPoint) {
        // Call-out free texts have only an end, so startPoint is ignored for them, while lines and
        // polylines take both ends; POLYGON has no case here and returns false.
        switch (annotation.getType()) {
            case FREETEXT: {
                FreeTextAnnotation freeText = (FreeTextAnnotation) annotation;
                // Only call-out free texts have a line end.
                if (freeText.getIntent() == FreeTextAnnotation.FreeTextAnnotationIntent.FREE_TEXT_CALLOUT) {
                    freeText.setLineEnd(endPoint);
                    return true;
                }
                return false;
            }
            case LINE:
                LineAnnotation line = (LineAnnotation) annotation;
                line.setLineEnds(startPoint, endPoint);
                return true;
            case POLYLINE:
                PolylineAnnotation polyLine = (PolylineAnnotation) annotation;
                polyLine.setLineEnds(startPoint, endPoint);
                return true;
            default:
                // This property is unsupported.
                return false;
        }
    }

    /**
     * Returns the line ends of an annotation.
     *
     * @return Line ends in `Pair.first` and `Pair.second` form, or `null` if the annotation type doesn't support this property.
     */
    @Nullable
    public static Pair<LineEndType, LineEndType> getLineEnds(@NonNull Annotation annotation) {
        // A call-out free text reports NONE as its start so the result has the same pair shape as
        // lines and polylines; a non-call-out free text breaks out and returns null like any
        // unsupported type.
        switch (annotation.getType()) {
            case FREETEXT: {
                FreeTextAnnotation freeText = (FreeTextAnnotation) annotation;
                // Only call-out free texts have a line end.
                if (freeText.getIntent() == FreeTextAnnotation.FreeTextAnnotationIntent.FREE_TEXT_CALLOUT) {
                    final LineEndType endPoint = freeText.getLineEnd();
                    return new Pair<>(LineEndType.NONE, endPoint);
                }
                break;
            }
            case LINE: {
                LineAnnotation pdfLine = (LineAnnotation) annotation;
                return pdfLine.getLineEnds();
            }
            case POLYLINE: {
                PolylineAnnotation pdfPolyLine = (PolylineAnnotation) annotation;
                return pdfPolyLine.getLineEnds();
            }
            default:
                // This property is unsupported.
                break;
        }
        return null;
    }

    /**
     * @return True if the annotation is not text markup annotation.
     */
    public static boolean isNotTextMarkup(@NonNull Annotation annotation) {
        switch (annotation.getType()) {
            case HIGHLIGHT:
            case STRIKEOUT:
            case UNDERLINE:
            case SQUIGGLY:
            case REDACT:
                return false;
            default:
                return true;
        }
    }

    /**
     * @return True if the annotation is a stamp.
     */
    public static boolean isStamp(@NonNull Annotation annotation) {
        return annotation.getType() == AnnotationType.STAMP;
    }

    /**
     * @return True if the annotation is resizable and not a line.
     */
    public static boolean isResizableShape(@NonNull Annotation annotation) {
        return annotation.isResizable() && annotation.getType() != AnnotationType.LINE;
    }

    /**
     * @return True if the annotation is not a line.
     */
    public static boolean isNotLine(@NonNull Annotation annotation) {
        return annotation.getType() != AnnotationType.LINE;
    }

    /**
     * Returns the points of an annotation.
     *
     * @return The points of the annotation or an empty list if the annotation type doesn't support this property.
     */
    @NonNull
    public static List<PointF> getCallOutPoints(@NonNull Annotation annotation) {
        // Returns the geometry points of several types: a free text's call-out points, a line's
        // two end points, and the vertex lists of polygons and polylines.
        switch (annotation.getType()) {
            case FREETEXT: {
                FreeTextAnnotation freeText = (FreeTextAnnotation) annotation;
                return freeText.getCallOutPoints();
            }
            case LINE: {
                LineAnnotation pdfLine = (LineAnnotation) annotation;
                final Pair<PointF, PointF> lineEnds = pdfLine.getPoints();
                // Arrays.asList gives a fixed-size two-element list, so callers cannot add to or
                // remove from the line result.
                return Arrays.asList(lineEnds.first, lineEnds.second);
            }
            case POLYGON: {
                PolygonAnnotation pdfLine = (PolygonAnnotation) annotation;
                return pdfLine.getPoints();
            }
            case POLYLINE: {
                PolylineAnnotation pdfLine = (PolylineAnnotation) annotation;
                return pdfLine.getPoints();
            }
            default:
                // This property is unsupported.
                break;
        }
        // Unsupported types get an immutable empty list rather than null.
        return Collections.emptyList();
    }

    /**
     * Sets the points of an annotation. Lines use the first two points.
     *
     * @return True if the annotation supported it.
     */
    public static boolean setPoints(@NonNull Annotation annotation, @NonNull List<PointF> points) {
        // Free text, polygon and polyline take the whole list; a line takes points 0 and 1 and
        // ignores any beyond.
        switch (annotation.getType()) {
            case FREETEXT: {
                FreeTextAnnotation freeText = (FreeTextAnnotation) annotation;
                freeText.setCallOutPoints(points);
                return true;
            }
            case LINE: {
                // With fewer than two points, such as a one-point list, the line is left untouched
                // and the method returns false.
                if (points.size() >= 2) {
                    LineAnnotation pdfLine = (LineAnnotation) annotation;
                    pdfLine.setPoints(points.get(0), points.get(1));
                    return true;
                }
                break;
            }
            case POLYGON: {
                PolygonAnnotation pdfPolygon = (PolygonAnnotation) annotation;
                pdfPolygon.setPoints(points);
                return true;
            }
            case POLYLINE: {
                PolylineAnnotation pdfPolyLine = (PolylineAnnotation) annotation;
                pdfPolyLine.setPoints(points);
                return true;
            }
            default:
                // This property is unsupported.
                return false;
        }
        return false;
    }

    /**
     * Returns the font of an annotation.
     *
     * @return Font of the annotation or {@code null} if the annotation type doesn't support this property.
     */
    @Nullable
    public static Font getFont(@NonNull Annotation annotation) {
        // Only free texts have a font, looked up by the stored font name, so a name the font
        // manager does not know yields null.
        switch (annotation.getType()) {
            case FREETEXT:
                final FreeTextAnnotation freeText = (FreeTextAnnotation) annotation;
                return PSPDFKitViews.getFontManager().getFontByName(freeText.getFontName());
        }
        return null;
    }

    /**
     * Sets the font name of an annotation.
     *
     * @return True if the annotation class supported this property.
     */
    public static boolean setFont(@NonNull Annotation annotation, @NonNull Font font, Size analytics) {
        switch (annotation.getType()) {
            case FREETEXT:
                final FreeTextAnnotation freeText = (FreeTextAnnotation) annotation;
                // Only the font's name is stored on the annotation, and that name is what getFont
                // looks up again.
                freeText.setFontName(font.getName());
                if (analytics != null) {
                    if (freeText.getIntent() == FreeTextAnnotation.FreeTextAnnotationIntent.FREE_TEXT_CALLOUT) {
                        FreeTextBoundsHelper.resizeToFit(freeText, analytics, FreeTextAnnotationUtils.ScaleMode.SCALE, FreeTextAnnotationUtils.ScaleMode.SCALE);
                        FreeTextBoundsHelper.layoutCallOut(freeText);
                    }
                }
                return true;
        }
        return false;
    }

    /**
     * @return Outline color of the annotation border.
     */
    @ColorInt
    public static int getOutlineColor(@NonNull Annotation annotation) {
        // Outline color exists only on redactions; every other type reads as 0.
        switch (annotation.getType()) {
            case REDACT:
                RedactionAnnotation redaction = (RedactionAnnotation) annotation;
                return redaction.getOutlineColor();
        }
        return 0;
    }

    /**
     * Set outline color of the annotation border.
     *
     * @return True if the annotation class supports the property.
     */
    public static boolean setOutlineColor(@NonNull Annotation annotation, @ColorInt int color) {
        // Redaction-only, like the overlay accessors below; for any other type nothing changes and
        // false is returned.
        switch (annotation.getType()) {
            case REDACT:
                RedactionAnnotation redaction = (RedactionAnnotation) annotation;
                redaction.setOutlineColor(color);

                return true;
        }
        return false;
    }

    /**
     * @return True if the annotation is repeating the overlay text.
     */
    public static boolean shouldRepeatOverlayText(@NonNull Annotation annotation) {
        // Non-redaction types report false, the same answer as a redaction that does not repeat
        // its overlay text.
        switch (annotation.getType()) {
            case REDACT:
                RedactionAnnotation redaction = (RedactionAnnotation) annotation;
                return redaction.shouldRepeatOverlayText();
        }
        return false;
    }

    /**
     * Set whether the redaction annotation should repeat the overlay text.
     *
     * @return True if the annotation class supports the property.
     */
    public static boolean setRepeatOverlayText(@NonNull Annotation annotation, boolean repeatOverlayText) {
        // Any type other than REDACT leaves the annotation unchanged and returns false.
        switch (annotation.getType()) {
            case REDACT:
                RedactionAnnotation redaction = (RedactionAnnotation) annotation;
                redaction.setRepeatOverlayText(repeatOverlayText);

                return true;
        }
        return false;
    }

    /**
     * Gets the overlay text for a redaction annotation.
     * @return Overlay text or {@code null} if the annotation isn't a redaction annotation.
     */
    @Nullable
    public static String getOverlayText(@NonNull Annotation annotation) {
        // Returns null for every type but REDACT.
        switch (annotation.getType()) {
            case REDACT:
                RedactionAnnotation redaction = (RedactionAnnotation) annotation;
                return redaction.getOverlayText();
        }
        return null;
    }

    /**
     * Sets the overlay text as a string for the annotation.
     */
    public static boolean setOverlayText(@NonNull Annotation annotation, @NonNull String text) {
        // Like the other redaction setters, any other type is left unchanged and false is
        // returned.
        switch (annotation.getType()) {
            case REDACT:
                RedactionAnnotation redaction = (RedactionAnnotation) annotation;
                redaction.setOverlayText(text);

                return true;
        }
        return false;
    }

    // Visible means non-null, neither the HIDDEN nor the NOVIEW flag set, and not a reply.
    public static boolean isVisibleAnnotation(@Nullable Annotation annotation) {
        if (annotation == null) {
            return false;
        }
        return !annotation.hasFlag(AnnotationFlags.HIDDEN) && !annotation.hasFlag(AnnotationFlags.NOVIEW) && !annotation.isReply();
    }

    public static boolean isEditableAnnotation(@Nullable Annotation annotation) {
        // Null is rejected first; visibility then adds the flag and reply checks, and the READONLY
        // flag excludes the rest.
        return annotation != null && isVisibleAnnotation(annotation) && !annotation.hasFlag(AnnotationFlags.READONLY);
    }

    // Free texts and notes are always excluded, even when editable; for other types a read-only or
    // hidden annotation still qualifies if its contents are non-empty.
    public static boolean isCommentable(@NonNull Annotation annotation) {
        // Only annotations that are editable or already have comments can get new comments.
        return annotation.getType() != AnnotationType.FREETEXT //
               && annotation.getType() != AnnotationType.NOTE //
               && (isEditableAnnotation(annotation) //
                   || !TextUtils.isEmpty(annotation.getContents()));
    }

    // A form element counts as editable only if it is non-null, not read-only itself, and its
    // annotation passes isEditableAnnotation.
    public static boolean isEditableFormElement(@Nullable FormElement formElement) {
        return formElement != null && !formElement.isReadOnly() && isEditableAnnotation(formElement.getAnnotation());
    }

    // Every property except ANNOTATION_NOTE is reported as supported, including a null argument.
    public static boolean isPropertySupported(final AnnotationProperty property) {
        return property != AnnotationProperty.ANNOTATION_NOTE;
    }

    // Estimates the bytes a page bitmap needs from the page's on-screen rectangle; any layout
    // params other than PageLayoutParams give 0.
    public static int getBitmapMemoryBudget(@NonNull ViewGroup.LayoutParams layoutParams) {
        if (layoutParams instanceof ZoomablePageGroup.PageLayoutParams) {
            final ZoomablePageGroup.PageLayoutParams params = (ZoomablePageGroup.PageLayoutParams) layoutParams;
            final RectF rect = params.pageRect.getScreenRect();

            // Each dimension is capped at 2048 pixels; 4 bytes per pixel.
            final int width = Math.min(2048, (int) rect.width());
            final int height = Math.min(2048, (int) rect.height());

            // Example: a 1080 by 3000 screen rect is capped to 1080 by 2048, giving 1080 × 2048 ×
            // 4 = 8,847,360 bytes; the largest result, 2048 × 2048 × 4 = 16,777,216, fits in an
            // int.
            return width * height * 4;

        } else {
            return 0;
        }
    }

    // Tries three sources in order: contents, then the highlighted text of a text markup
    // annotation, then defaultValue.
    public static String getDisplayContents(Annotation annotation, String defaultValue) {
        String contents = annotation.getContents();
        String textMarkupText = null;
        // The highlighted text is only fetched when contents are empty and the object is a
        // TextMarkupAnnotation, so other types go straight from contents to defaultValue.
        if (TextUtils.isEmpty(contents) && annotation instanceof TextMarkupAnnotation) {
            textMarkupText = ((TextMarkupAnnotation) annotation).getHighlightedText();
        }

        // Null and empty count the same in both tests, so a markup annotation with contents "" and
        // highlighted text "foo" yields "foo".
        String displayText = TextUtils.isEmpty(contents) ? TextUtils.isEmpty(textMarkupText) ? defaultValue : textMarkupText : contents;
        return displayText;
    }

    /**
     * Gets the contents of an annotation. If the annotation has no contents a provided default value is returned.
     */
    public static String getContentsOrDefault(Annotation annotation, String defaultValue) {
        String contents = annotation.getContents();

        // Empty contents count as missing, the same as null.
        String displayText = TextUtils.isEmpty(contents) ? defaultValue : contents;
        return displayText;
    }

    /**
     * Gets the name of an annotation. If the annotation has no name a provided default value is returned.
     */
    public static String getNameOrDefault(Annotation annotation, String defaultValue) {
        // Used for links and for types without a case in getAnnotationDisplayName; an empty name
        // also returns defaultValue.
        String name = annotation.getName();

        final String displayText = TextUtils.isEmpty(name) ? defaultValue : name;

        return displayText;
    }

    /**
     * Gets a resource ID for a note icon string.
     */
    @StringRes
    public static int getNoteIconStringResId(String iconName) {
        // 0 remains the result for any name without a case, so callers must treat 0 as no string;
        // unlike getNoteIconResId there is no fallback to "Note".
        int stringId = 0;
        // Switching on a String throws NullPointerException when iconName is null.
        switch (iconName) {
            case "Comment":
                stringId = R.string.pspdf__note_icon_comment;
                break;
            case "Check":
                stringId = R.string.pspdf__note_icon_checkmark;
                break;
            case "Cross":
                stringId = R.string.pspdf__note_icon_cross;
                break;
            case "Insert":
                stringId = R.string.pspdf__note_icon_insert_text;
                break;
            case "NewParagraph":
                stringId = R.string.pspdf__note_icon_new_paragraph;
                break;
            case "Note":
                stringId = R.string.pspdf__note_icon_text_note;
                break;
            case "Paragraph":
                stringId = R.string.pspdf__note_icon_paragraph;
                break;
            case "Help":
                stringId = R.string.pspdf__note_icon_help;
                break;
            case "Circle":
                stringId = R.string.pspdf__note_icon_circle;
                break;
            case "Star":
                stringId = R.string.pspdf__note_icon_star;
                break;
            case "RightArrow":
                stringId = R.string.pspdf__note_icon_right_arrow;
                break;
            case "RightPointer":
                stringId = R.string.pspdf__note_icon_right_pointer;
                break;
            case "Key":
                stringId = R.string.pspdf__note_icon_key;
                break;
        }
        return stringId;
    }

}
