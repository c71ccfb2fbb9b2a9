/*
 * Subclasses FileBase with only a constructor, defaulting the side path and entry key to null.
 */
package unnamed

import java.io.File

class FileStoreDefaults(
    fileInfo: File,
    sidePath: File? = null,
    entryKey: String? = null
) : FileBase(fileInfo, sidePath, entryKey)
