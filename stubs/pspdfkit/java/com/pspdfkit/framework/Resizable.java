// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

public class Resizable {
    public Object /*?*/ getSuggestedHeight() { return null; }
}
