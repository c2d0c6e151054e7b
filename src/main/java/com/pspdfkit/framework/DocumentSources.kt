package com.pspdfkit.framework

import android.net.Uri
import com.pspdfkit.document.DocumentSource
import com.pspdfkit.document.providers.DataProvider

/**
 * Get the title of the document.
 * - if the document is based on a URI, it will return the file name
 * - if the document is based on a data provider it will return the title of the data provider
 * - if the document neither URI or data provider are available it will return null
 */
public fun DocumentSource.getTitle(): String? {
    // fileUri takes precedence. When both are set, the data provider title is ignored.
    return if (fileUri != null) UriUtils.getFileName(fileUri)
        else dataProvider?.title
}

/**
 * Create a list of [DocumentSource]s (using [DataProvider]s) with (optional) passwords and titles.
 * You should pass `null`, or ensure that the provided list has a matching size or epty if you provide passwords or titles.
 */
@JvmOverloads
public fun fromDataProviders(
    sources: List<DataProvider>,
    passwords: List<String?>? = null,
    titles: List<String?>? = null
) : List<DocumentSource> {
    // Presized to sources.size, because exactly one DocumentSource is added per source.
    val documentSources: MutableList<DocumentSource> = ArrayList(sources.size)
    // The result length follows sources only. Entry i pairs sources[i] with the password and title
    // at index i. E.g. sources [a, b] with passwords [p, q] give DocumentSource(a, p, …) and
    // DocumentSource(b, q, …).
    for (i in sources.indices) {
        documentSources.add(
            DocumentSource(
                sources[i], passwords?.getOrNull(i),
                titles?.getOrNull(i)
            )
        )
    }
    return documentSources
}

/**
 * Create a list of [DocumentSource]s (using [Uri]s) with (optional) passwords and titles.
 * You should pass `null`, or ensure that the provided list has a matching size or epty if you provide passwords or titles.
 */
@JvmOverloads
public fun fromUris(
    uris: List<Uri>,
    passwords: List<String?>? = null,
    titles: List<String>? = null
) : List<DocumentSource> {
    val documentSources: MutableList<DocumentSource> = ArrayList(uris.size)
    // Same index pairing as fromDataProviders, with one DocumentSource per URI.
    for (i in uris.indices) {
        documentSources.add(
            DocumentSource(
                uris[i], passwords?.getOrNull(i),
                titles?.getOrNull(i)
            )
        )
    }
    return documentSources
}
