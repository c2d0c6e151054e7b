/*
 * Declares the app-level Glide module so Glide's annotation processing picks it up.
 */
package com.welvera.ecat.glide

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class EcatGlideModule: AppGlideModule()
