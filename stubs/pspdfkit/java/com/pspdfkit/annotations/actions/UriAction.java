// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations.actions;

public class UriAction extends Action {
    private final String uri;

    public UriAction(String uri) { this.uri = uri; }

    @Override public ActionType getType() { return ActionType.URI; }

    public String getUri() { return uri; }
}
