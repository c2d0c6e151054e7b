// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

public class TaskExecutor {
    public TaskExecutor(String p0, int p1) {
    }
    public Object /*?*/ getScheduler(int p0) { return null; }
    public void shutdown() { }
}
