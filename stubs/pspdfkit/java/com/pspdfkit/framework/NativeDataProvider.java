// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import com.pspdfkit.document.providers.DataProvider;

public class NativeDataProvider {
    public NativeDataProvider(DataProvider p0) {
    }
}
