// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import com.pspdfkit.document.DocumentSource;
import com.pspdfkit.document.providers.DataProvider;
import java.util.List;

public class Preconditions {
    public static void checkArgumentNotNull(DataProvider p0, String p1) { }
    public static void checkNotNull(Class<T> p0, String p1) { }
    public static void requireArgumentNotNull(List<Quadrilateral> p0, String p1) { }
    public static void requireArgumentNotNull(Quadrilateral p0, String p1) { }
    public static void requireNotNull(DocumentSource p0, String p1) { }
}
