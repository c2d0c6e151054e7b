// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework.jni;

import com.pspdfkit.framework.NativeDataProvider;

/** An appearance stream made for the native layer. */
public class NativeAPStreamResult {
    public final NativeDataProvider dataProvider;
    public final NativeAPStreamOrigin origin;

    public NativeAPStreamResult(NativeDataProvider dataProvider, NativeAPStreamOrigin origin) {
        this.dataProvider = dataProvider;
        this.origin = origin;
    }
}
