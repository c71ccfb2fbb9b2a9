/*
 * Pairs a download url with a mutable progress value that starts at 0.
 */
package com.brirelor.wakiex.domain.model.attachment

class DownloadFileProgressInfo(
        val url: String,
        var progress: Float = 0f
)
