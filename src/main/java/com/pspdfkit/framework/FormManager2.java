package com.pspdfkit.framework;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.WidgetAnnotation;
import com.pspdfkit.forms.FormElement;
import com.pspdfkit.forms.FormElementConfiguration;
import com.pspdfkit.forms.FormField;
import com.pspdfkit.forms.FormListeners;
import com.pspdfkit.forms.FormProvider;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

/**
 * Responsible for building PDF forms. Use this API if you need to modify existing FormField/FormElements or create new
 * FormElement's.
 */
public interface FormManager2 extends FormProvider {
    /**
     * Returns the list of forms fields in the document. See {@link FormField} for further details on implementations.
     *
     * @return List of form fields present in the document.
     */
    @Override
    @NonNull
    List<FormField> getFormFields();

    /**
     * Asynchronously fetches a list of all FormFields in the loaded document.
     *
     * @return A single emitting the list when available.
     */
    @NonNull
    Single<List<FormField>> getFormFieldsAsync();

    /**
     * Asynchronously retrieves a list of FormElements ordered by their position in the tab order.
     *
     * @return A single that emits the tab order of the loaded document.
     */
    @NonNull
    Single<List<FormElement>> getTabOrderAsync();

    /**
     * Synchronously retrieves a list of FormElements ordered by their position in the tab order.
     * <p>
     * If you call this on the main thread your UI might be blocked for a significant amount of time.
     *
     * @return the list of FormElement ordered by their position in the tab order.
     */
    @NonNull
    List<FormElement> getTabOrder();

    /**
     * Asynchronously fetches a list of all FormElements in the loaded document.
     *
     * @return A single emitting the list when available.
     */
    @Override
    @NonNull
    Single<List<FormElement>> getFormElementsAsync();

    /**
     * Synchronously fetches a list of all FormElements in the loaded document.
     * <p>
     * If you call this on the main thread your UI might be blocked for a significant amount of time.
     *
     * @return A list of all form elements in the loaded document.
     */
    @NonNull
    List<FormElement> getFormElements();

    /**
     * Synchronously retrieves a FormField based on the provided fully qualified field name.
     * <p>
     * If you call this on the main thread your UI might be blocked for a significant amount of time.
     *
     * @param fullyQualifiedFieldName Name the FormField is known by.
     * @return A FormField having the provided fully qualified name or null if no such field exists.
     */
    @Nullable
    FormField getFormFieldWithFullyQualifiedName(@NonNull String fullyQualifiedFieldName);

    /**
     * Asynchronously retrieves a FormField by its fully qualified name.
     *
     * @param name The name to look up.
     * @return A maybe emitting a field with the specified name.
     * @see FormField#getFullyQualifiedName()
     */
    @NonNull
    Maybe<FormField> getFormFieldWithFullyQualifiedNameAsync(@NonNull String name);

    /**
     * Adds a element to an existing page.
     * <p>
     * Please note this call does not undergo any validation. If, for example, an invalid position is provided,
     * the form element won't be created. Please make sure the parameters are correct.
     *
     * @param page                  The page to which the element should be added.
     * @param formElementProperties A collection of properties which define a FormElement. Once the form
     *                              is created it might contain multiple FormElement's linked to the same
     *                              FormField.
     * @return A single that eventually emits the created FormField.
     */
    @NonNull
    <T extends FormElementConfiguration> Single<FormField> addFormElementToPageAsync(@NonNull String page, @NonNull T formElementProperties);

    /**
     * Adds a element to an existing page.
     * <p>
     * Please note this call does not undergo any validation. If, for example, an invalid position is provided,
     * the form element won't be created. Please make sure the parameters are correct.
     *
     * @param page                  The page to which the element should be added.
     * @param formElementProperties A collection of properties which define a FormElement. Once the form
     *                              is created it might contain multiple FormElement's linked to the same
     *                              FormField.
     * @return A form field with the specified properties.
     */
    @Nullable
    <T extends FormElementConfiguration> FormField addFormElementToPage(@NonNull String page, @NonNull T formElementProperties);

    /**
     * Adds form elements to an existing page.
     * <p>
     * Please note this call does not undergo any validation. If, for example, an invalid position is provided,
     * the form element won't be created. Please make sure the parameters are correct.
     *
     * @param page                  The page to which the element should be added.
     * @param formElementProperties A collection of properties which define a FormElement. Once the form
     *                              is created it might contain multiple FormElement's linked to the same
     *                              FormField.
     * @return A single that eventually emits the last created FormField.
     */
    @NonNull
    <T extends FormElementConfiguration> Single<FormField> addFormElementsToPageAsync(@NonNull String page,
                                                                                      @NonNull List<T> formElementProperties);

    /**
     * Adds form elements to an existing page.
     * <p>
     * Please note this call does not undergo any validation. If, for example, an invalid position is provided,
     * the form element won't be created. Please make sure the parameters are correct.
     *
     * @param page                  The page to which the element should be added.
     * @param formElementProperties A collection of properties which define a FormElement. Once the form
     *                              is created it might contain multiple FormElement's linked to the same
     *                              FormField.
     * @return A form field with the specified properties.
     */
    @Nullable
    <T extends FormElementConfiguration> FormField addFormElementsToPage(@NonNull String page,
                                                                         @NonNull List<T> formElementProperties);

    /**
     * Adds a {@link FormListeners.OnFormFieldUpdatedListener} to the list of form field updated listeners.
     *
     * @param onFormFieldUpdatedListener The listener to add.
     */
    @Override
    void addOnFormFieldUpdatedListener(@NonNull FormListeners.OnFormFieldUpdatedListener onFormFieldUpdatedListener);

    /**
     * Removes a {@link FormListeners.OnFormFieldUpdatedListener} from the list of form field updated listeners.
     *
     * @param onFormFieldUpdatedListener The listener to remove.
     */
    @Override
    void removeOnFormFieldUpdatedListener(@NonNull FormListeners.OnFormFieldUpdatedListener onFormFieldUpdatedListener);

    /**
     * Adds a {@link FormListeners.OnChoiceFormFieldUpdatedListener} to the list of choice field updated listeners.
     * <p>
     * This listener will be called when a choice form field has been updated.
     *
     * @param onChoiceFormFieldUpdatedListener The listener to add.
     */
    void addOnChoiceFormFieldUpdatedListener(@NonNull FormListeners.OnChoiceFormFieldUpdatedListener onChoiceFormFieldUpdatedListener);

    /**
     * Removes a {@link FormListeners.OnChoiceFormFieldUpdatedListener} from the list of choice field updated listeners.
     *
     * @param onChoiceFormFieldUpdatedListener The listener to remove.
     */
    void removeOnChoiceFormFieldUpdatedListener(@NonNull FormListeners.OnChoiceFormFieldUpdatedListener onChoiceFormFieldUpdatedListener);

    /**
     * Adds a {@link FormListeners.OnButtonFormFieldUpdatedListener} to the list of button field updated listeners.
     * <p>
     * This listener will be called when a button form field has been updated.
     *
     * @param onButtonFormFieldUpdatedListener The listener to add.
     */
    void addOnButtonFormFieldUpdatedListener(@NonNull FormListeners.OnButtonFormFieldUpdatedListener onButtonFormFieldUpdatedListener);

    /**
     * Removes a {@link FormListeners.OnButtonFormFieldUpdatedListener} from the list of button field updated listeners.
     *
     * @param onButtonFormFieldUpdatedListener The listener to remove.
     */
    void removeOnButtonFormFieldUpdatedListener(@NonNull FormListeners.OnButtonFormFieldUpdatedListener onButtonFormFieldUpdatedListener);

    /**
     * Adds a {@link FormListeners.OnTextFormFieldUpdatedListener} to the list of text field updated listeners.
     * <p>
     * This listener will be called when a text form field has been updated.
     *
     * @param onTextFormFieldUpdatedListener The listener to add.
     */
    void addOnTextFormFieldUpdatedListener(@NonNull FormListeners.OnTextFormFieldUpdatedListener onTextFormFieldUpdatedListener);

    /**
     * Removes a {@link FormListeners.OnTextFormFieldUpdatedListener} from the list of text field updated listeners.
     *
     * @param onTextFormFieldUpdatedListener The listener to remove.
     */
    void removeOnTextFormFieldUpdatedListener(@NonNull FormListeners.OnTextFormFieldUpdatedListener onTextFormFieldUpdatedListener);

    /**
     * Returns whether the form has changed since it was last saved.
     */
    @Override
    boolean hasUnsavedChanges();

    /**
     * Allows marking the form as saved to disk.
     */
    void markFormAsSavedToDisk();

    /**
     * Registers the given {@link FormListeners.OnFormTabOrderUpdatedListener} to be called when the widget annotations tab order of the document is updated.
     *
     * @param listener to be registered.
     */
    void addOnFormTabOrderUpdatedListener(FormListeners.OnFormTabOrderUpdatedListener listener);

    /**
     * Unregisters the given OnFormTabOrderUpdatedListener previous registered using {@link #addOnFormTabOrderUpdatedListener(FormListeners.OnFormTabOrderUpdatedListener)}.
     *
     * @param listener to be unregistered.
     */
    void removeOnFormTabOrderUpdatedListener(FormListeners.OnFormTabOrderUpdatedListener listener);

    /**
     * Asynchronously retrieves a FormElement based on the provided fully qualified field name.
     *
     * @param fullyQualifiedFieldName Name the FormField is known by.
     * @return A Maybe emitting the element when available. Will complete if the element wasn't found.
     */
    @NonNull
    Maybe<FormElement> getFormElementWithNameAsync(@NonNull String fullyQualifiedFieldName);

    /**
     * Synchronously retrieves a FormElement based on the provided fully qualified element name.
     * <p>
     * If you call this on the main thread your UI might be blocked for a significant amount of time.
     *
     * @param fullyQualifiedElementName Name the FormElement is known by.
     * @return A FormElement having the provided fully qualified name or null if no such element exists.
     */
    @Override
    @Nullable
    FormElement getFormElementWithName(@NonNull String fullyQualifiedElementName);

    /**
     * Asynchronously fetches the form element for the provided annotation.
     *
     * @param annotation The annotation we use for fetching the form element.
     * @return A maybe emitting the form element associated with the annotation.
     */
    @Override
    @NonNull
    Maybe<FormElement> getFormElementForAnnotationAsync(@NonNull WidgetAnnotation annotation);

    /**
     * Resolves an annotation to its matching FormElement.
     *
     * @param annotation The annotation to resolve.
     * @return The FormElement for the provided annotation or null if no matching FormElement was found.
     */
    @Override
    @Nullable
    FormElement getFormElementForAnnotation(@NonNull WidgetAnnotation annotation);

}
