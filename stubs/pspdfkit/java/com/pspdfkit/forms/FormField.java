// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.forms;

public class FormField {
    private final String name;

    public FormField(String name) { this.name = name; }

    public String getName() { return name; }
}
