/*
 * Holds the optional recipients, subject and message of an email; the no-argument constructor
 * leaves every field null.
 */
package com.pspdfkit.framework

/**
 * @exclude
 */
/*package*/ class EmailDetails {
    val to: String?
    val cc: String?
    val bcc: String?
    val subject: String?
    val message: String?

    constructor(to: String?, cc: String?, bcc: String?, subject: String?, message: String?) {
        this.to = to
        this.cc = cc
        this.bcc = bcc
        this.subject = subject
        this.message = message
    }

    constructor() : this(null, null, null, null, null)
}
