// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations.actions;

public class NamedAction extends Action {
    private final NamedActionType namedActionType;

    public NamedAction(NamedActionType namedActionType) { this.namedActionType = namedActionType; }

    @Override public ActionType getType() { return ActionType.NAMED; }

    public NamedActionType getNamedActionType() { return namedActionType; }

    public enum NamedActionType {
        NEXTPAGE, PREVIOUSPAGE, FIRSTPAGE, LASTPAGE, PRINT, SAVEAS, FIND, SEARCH, OUTLINE
    }
}
