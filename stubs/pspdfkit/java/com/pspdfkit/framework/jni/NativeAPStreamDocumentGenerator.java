// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework.jni;

import java.util.EnumSet;

public class NativeAPStreamDocumentGenerator {
    public NativeAPStreamResult generateAPStream(NativeAnnotation p0, EnumSet p1) { return null; }
    public boolean shouldUseApstreamDocumentGenerator(NativeAnnotation p0) { return false; }
}
