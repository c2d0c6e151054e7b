// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

/**
 * Receives what document JavaScript asks of the viewer (alerts, printing, mail, links, page
 * changes). Every request is declined unless a delegate overrides it.
 */
public interface JavaScriptDelegate {

    /** Makes the dialogs of script alerts. Without a window to show them in, an alert is cancelled. */
    final class JsDialogFactory {
        private JsDialogFactory() {
        }

        public static DialogResult create(String title, String message) {
            return DialogResult.CANCEL;
        }
    }

    default boolean shouldHandleAction(int action) {
        return false;
    }

    default boolean shouldHandleRange(int start, int end) {
        return false;
    }

    default Integer getDefaultPage() {
        return null;
    }

    default boolean handleUrl(String url) {
        return false;
    }

    default DialogResult createDialog(String title, String message) {
        return DialogResult.CANCEL;
    }

    default boolean handlePrint(PrintOptions2 printParams) {
        return false;
    }

    default boolean handleMailParams(EmailDetails mailParams) {
        return false;
    }

    default boolean print(PrintOptions2 printParams) {
        return handlePrint(printParams);
    }

    default DialogResult showAlert(String title, String message) {
        return createDialog(title, message);
    }

    default Integer getPageIndex() {
        return getDefaultPage();
    }

    default boolean setPageIndex(int pageIndex) {
        return false;
    }

    default boolean openUri(String url) {
        return handleUrl(url);
    }

    default boolean sendMail(EmailDetails mailParams) {
        return handleMailParams(mailParams);
    }

    default boolean importButtonIcon(int iconId, int iconHash) {
        return false;
    }
}
