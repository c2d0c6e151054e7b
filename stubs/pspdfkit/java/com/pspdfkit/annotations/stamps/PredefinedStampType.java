// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations.stamps;

public enum PredefinedStampType {
    APPROVED, DRAFT, CONFIDENTIAL, CUSTOM
}
