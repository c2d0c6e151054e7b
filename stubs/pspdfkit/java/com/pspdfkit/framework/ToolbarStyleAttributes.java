// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

public class ToolbarStyleAttributes {
    // TODO kotlin member obtain (member, no signature: kotlinc:static/companion)
}
