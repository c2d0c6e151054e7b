// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework.jni;

/** The JavaScript virtual machine of the native layer; the stand-in has no JavaScript engine. */
public class NativeJSVirtualMachine {
    public final String initPath;

    private NativeJSVirtualMachine(String initPath) {
        this.initPath = initPath;
    }

    public static NativeJSVirtualMachine create(String initPath) {
        return new NativeJSVirtualMachine(initPath);
    }
}
