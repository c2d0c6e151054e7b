// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework.jni;

public class NativeJSVirtualMachine {
    // TODO kotlin member create (member, no signature: kotlinc:static/companion)
}
