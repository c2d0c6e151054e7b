// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

public class Modules {
    public static TileBitmapPool getTileBitmapPool() { return null; }
}
