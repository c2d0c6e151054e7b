// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations.actions;

public interface ActionResolver {
    void executeAction(Action action);
}
