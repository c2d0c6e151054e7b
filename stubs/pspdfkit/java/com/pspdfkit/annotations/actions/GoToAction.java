// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations.actions;

public class GoToAction extends Action {
    private final int pageIndex;

    public GoToAction(int pageIndex) { this.pageIndex = pageIndex; }

    @Override public ActionType getType() { return ActionType.GOTO; }

    public int getPageIndex() { return pageIndex; }
}
