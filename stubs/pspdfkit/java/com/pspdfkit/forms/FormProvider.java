// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.forms;

import com.pspdfkit.annotations.WidgetAnnotation;

import java.util.List;

import io.reactivex.Maybe;
import io.reactivex.Single;

public interface FormProvider {
    List<FormField> getFormFields();

    Single<List<FormElement>> getFormElementsAsync();

    FormElement getFormElementWithName(String fullyQualifiedElementName);

    FormElement getFormElementForAnnotation(WidgetAnnotation annotation);

    Maybe<FormElement> getFormElementForAnnotationAsync(WidgetAnnotation annotation);

    boolean hasUnsavedChanges();

    void addOnFormFieldUpdatedListener(FormListeners.OnFormFieldUpdatedListener listener);

    void removeOnFormFieldUpdatedListener(FormListeners.OnFormFieldUpdatedListener listener);
}
