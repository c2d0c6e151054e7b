// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

public class UriUtils {
    // TODO kotlin member extractAsset (member, no signature: kotlinc:static/companion)
    // TODO kotlin member getAssetPath (member, no signature: kotlinc:static/companion)
    // TODO kotlin member getFileName (member, no signature: kotlinc:static/companion)
}
