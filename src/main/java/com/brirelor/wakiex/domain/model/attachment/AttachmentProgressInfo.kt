/*
 * Pairs a file with a mutable progress value that starts at 0.
 */
package com.brirelor.wakiex.domain.model.attachment

import java.io.File

class AttachmentProgressInfo(
        val file: File,
        var progress: Float = 0f
)
