/*
 * Copies a bundled asset byte for byte into a file on disk. use closes both streams even when
 * opening or copying throws, and the exception still reaches the caller.
 */
package com.alvolor.englishtovietnamesedictionary.frc_utils

import android.content.Context
import java.io.File

class DatabaseCopier {
    companion object {
        /**
         * Copies the asset assetName into directoryPath under the same name, creating the
         * directory when it is missing. An existing file of that name is replaced.
         */
        fun copyDatabase(context: Context, assetName: String, directoryPath: String) {
            val directory = File(directoryPath)
            // The false result that mkdirs returns for an existing directory is ignored.
            directory.mkdirs()
            context.assets.open(assetName).use { input ->
                File(directory, assetName).outputStream().use { output -> input.copyTo(output) }
            }
        }
    }
}
