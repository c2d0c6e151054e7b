// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.ui.special_mode.controller;

public interface FormEditingController {
}
