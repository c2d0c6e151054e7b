// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import com.pspdfkit.annotations.StampAnnotation;

public final class StampColorResolver {
    private StampColorResolver() {
    }

    public static int getStampColor(StampAnnotation stamp) {
        return stamp.getColor();
    }
}
