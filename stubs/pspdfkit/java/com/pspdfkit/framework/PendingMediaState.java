// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

public class PendingMediaState {
    public Object objectNumber;
    public Object pageIndex;
    public Object playing;
    public Object position;
}
