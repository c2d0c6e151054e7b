// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.forms;

import com.pspdfkit.annotations.WidgetAnnotation;
import com.pspdfkit.framework.FormManager2;
import com.pspdfkit.framework.InternalDocument;

import java.util.Collections;
import java.util.List;

import io.reactivex.Maybe;
import io.reactivex.Single;

/** The form provider of a document. Without a PDF engine no form is read: the document has no fields. */
public final class FormProviderFactory {
    private FormProviderFactory() { }

    /**
     * The document argument is ignored and a new empty provider is returned each call, whereas the
     * SDK's provider reads the document's form fields.
     */
    public static FormManager2 createFromInternalDocument(InternalDocument document) {
        return new NoFormsProvider();
    }

    private static final class NoFormsProvider implements FormManager2 {
        private static final String NO_FORMS = "Forms are not available in the stand-in";

        @Override public List<FormField> getFormFields() { return Collections.emptyList(); }
        @Override public Single<List<FormField>> getFormFieldsAsync() { return Single.just(Collections.emptyList()); }
        @Override public Single<List<FormElement>> getTabOrderAsync() { return Single.just(Collections.emptyList()); }
        @Override public List<FormElement> getTabOrder() { return Collections.emptyList(); }
        @Override public Single<List<FormElement>> getFormElementsAsync() { return Single.just(Collections.emptyList()); }
        @Override public List<FormElement> getFormElements() { return Collections.emptyList(); }
        @Override public FormField getFormFieldWithFullyQualifiedName(String name) { return null; }
        @Override public Maybe<FormField> getFormFieldWithFullyQualifiedNameAsync(String name) { return Maybe.empty(); }

        /**
         * Adding elements fails here (an error Single, or a thrown exception in the synchronous
         * variants), whereas the SDK creates the field.
         */
        @Override public <T extends FormElementConfiguration> Single<FormField> addFormElementToPageAsync(String page, T properties) {
            return Single.error(new UnsupportedOperationException(NO_FORMS));
        }

        @Override public <T extends FormElementConfiguration> FormField addFormElementToPage(String page, T properties) {
            throw new UnsupportedOperationException(NO_FORMS);
        }

        @Override public <T extends FormElementConfiguration> Single<FormField> addFormElementsToPageAsync(String page, List<T> properties) {
            return Single.error(new UnsupportedOperationException(NO_FORMS));
        }

        @Override public <T extends FormElementConfiguration> FormField addFormElementsToPage(String page, List<T> properties) {
            throw new UnsupportedOperationException(NO_FORMS);
        }

        /**
         * Listeners are not stored, so none is ever called; the SDK notifies them when fields
         * change.
         */
        @Override public void addOnFormFieldUpdatedListener(FormListeners.OnFormFieldUpdatedListener listener) { }
        @Override public void removeOnFormFieldUpdatedListener(FormListeners.OnFormFieldUpdatedListener listener) { }
        @Override public void addOnChoiceFormFieldUpdatedListener(FormListeners.OnChoiceFormFieldUpdatedListener listener) { }
        @Override public void removeOnChoiceFormFieldUpdatedListener(FormListeners.OnChoiceFormFieldUpdatedListener listener) { }
        @Override public void addOnButtonFormFieldUpdatedListener(FormListeners.OnButtonFormFieldUpdatedListener listener) { }
        @Override public void removeOnButtonFormFieldUpdatedListener(FormListeners.OnButtonFormFieldUpdatedListener listener) { }
        @Override public void addOnTextFormFieldUpdatedListener(FormListeners.OnTextFormFieldUpdatedListener listener) { }
        @Override public void removeOnTextFormFieldUpdatedListener(FormListeners.OnTextFormFieldUpdatedListener listener) { }
        @Override public boolean hasUnsavedChanges() { return false; }
        @Override public void markFormAsSavedToDisk() { }
        @Override public void addOnFormTabOrderUpdatedListener(FormListeners.OnFormTabOrderUpdatedListener listener) { }
        @Override public void removeOnFormTabOrderUpdatedListener(FormListeners.OnFormTabOrderUpdatedListener listener) { }
        @Override public Maybe<FormElement> getFormElementWithNameAsync(String name) { return Maybe.empty(); }
        @Override public FormElement getFormElementWithName(String name) { return null; }
        @Override public Maybe<FormElement> getFormElementForAnnotationAsync(WidgetAnnotation annotation) { return Maybe.empty(); }
        @Override public FormElement getFormElementForAnnotation(WidgetAnnotation annotation) { return null; }
    }
}
