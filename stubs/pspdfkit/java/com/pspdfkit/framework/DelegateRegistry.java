// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The JavaScript delegates of a document, in the order added. */
public class DelegateRegistry {
    public final List<JavaScriptDelegate> registry = new CopyOnWriteArrayList<>();
}
