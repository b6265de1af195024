/*
 * Names the bundled dictionary database asset, whose name the copied database file also takes.
 */
package com.alvolor.englishtovietnamesedictionary

class AppConstants {
    companion object {
        /**
         * The dictionary asset in src/main/assets, copied under the same name that
         * DictionaryDatabaseHelper opens.
         */
        const val databaseAsset = "vietnam"
    }
}
