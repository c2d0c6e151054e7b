// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations.actions;

public class GoToEmbeddedAction extends Action {
    private final String pdfPath;
    private final int pageIndex;
    private final boolean newWindow;

    public GoToEmbeddedAction(String pdfPath, int pageIndex, boolean newWindow) {
        this.pdfPath = pdfPath;
        this.pageIndex = pageIndex;
        this.newWindow = newWindow;
    }

    @Override public ActionType getType() { return ActionType.GOTO_EMBEDDED; }

    public String getPdfPath() { return pdfPath; }
    public int getPageIndex() { return pageIndex; }
    public boolean isNewWindow() { return newWindow; }
}
