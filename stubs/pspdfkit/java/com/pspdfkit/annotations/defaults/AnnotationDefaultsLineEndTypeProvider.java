// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations.defaults;

import androidx.core.util.Pair;

import com.pspdfkit.annotations.LineEndType;

import java.util.List;

public interface AnnotationDefaultsLineEndTypeProvider {
    Pair<LineEndType, LineEndType> getDefaultLineEnds();

    List<LineEndType> getAvailableLineEndTypes();
}
