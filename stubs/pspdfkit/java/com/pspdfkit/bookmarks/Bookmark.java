// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.bookmarks;

import java.util.UUID;

public class Bookmark {
    private final String uuid = UUID.randomUUID().toString();
    private final String name;
    private final int pageIndex;

    public Bookmark(String name, int pageIndex) {
        this.name = name;
        this.pageIndex = pageIndex;
    }

    public String getUuid() { return uuid; }
    public String getName() { return name; }
    public Integer getPageIndex() { return pageIndex; }
}
