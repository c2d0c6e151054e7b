// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

/** Services a fragment's views depend on; the stand-in has none. */
public class FragmentDependencies {
}
