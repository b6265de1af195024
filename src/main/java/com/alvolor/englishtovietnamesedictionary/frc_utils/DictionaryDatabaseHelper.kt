/*
 * Gives the app read and write access to a prebuilt SQLite dictionary that is copied from the
 * app's assets into the app's database directory. copyDatabaseIfMissing or prepareDatabase must
 * run before the first writableDatabase call. Otherwise the helper opens a new file with an empty
 * onCreate, leaving a file with no tables that stops the copy. Each lookup opens a cursor with
 * rawQuery, maps each row by column position into WordData or SentenceTranslation, and closes the
 * cursor in a finally block; the update and the insert also go through rawQuery. Table and column
 * names come from the companion object and are spliced into the SQL text, while search text and
 * ids are bound as parameters.
 */
package com.alvolor.englishtovietnamesedictionary.frc_utils

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import com.alvolor.englishtovietnamesedictionary.AppConstants
import com.alvolor.englishtovietnamesedictionary.model.SentenceTranslation
import com.alvolor.englishtovietnamesedictionary.model.WordData
import java.io.File

/**
 * The Context serves both SQLiteOpenHelper and the path lookups in getDatabaseDirectory;
 * databaseName and databaseVersion come from the companion object.
 */
class DictionaryDatabaseHelper(private val appContext: Context) :
    SQLiteOpenHelper(appContext, databaseName, null, databaseVersion) {

    fun copyDatabaseIfMissing() {
        // Checks the same path the helper opens, so an existing file is never overwritten, even
        // one the helper created empty.
        if (!getDatabaseFile().exists()) {
            // Copies the asset named by AppConstants.databaseAsset into the directory that holds
            // the helper's database file.
            DatabaseCopier.copyDatabase(
                appContext.applicationContext,
                AppConstants.databaseAsset,
                getDatabaseDirectory().absolutePath
            )
        }
    }

    /**
     * Creates no tables: schema and data come only from the copied asset, so a database opened
     * before the copy has no tables and every query fails with a no such table error.
     */
    override fun onCreate(db: SQLiteDatabase) {}

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Runs only when databaseVersion is raised above the version stored in the file;
        // deleteDatabase removes the file by name and onCreate adds nothing back.
        appContext.deleteDatabase(databaseName)
        onCreate(db)
    }

    /**
     * Prefix search on the word column: for str "app" the pattern "app%" matches "apple" and
     * "application", at most 20 rows. SQLite's LIKE ignores ASCII case, any % or _ typed by the
     * user acts as a wildcard, and an empty str gives "%", which returns the first 20 rows.
     */
    fun searchWords(str: String): ArrayList<WordData> {
        val searchWordsQuery = "SELECT * FROM $engTable WHERE $engColumn LIKE ? LIMIT 20"
        // writableDatabase opens the file on first use and the helper caches the connection, so it
        // is not closed here.
        val db = this.writableDatabase
        val cursor = db.rawQuery(searchWordsQuery, arrayOf("$str%"))
        val words = ArrayList<WordData>()

        try {
            if (cursor.moveToFirst()) {
                do {
                    // Columns are read by index, so WordData's five fields follow the table's
                    // column order as returned by SELECT *.
                    val actualWord = WordData(
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4)
                    )
                    Log.e("db", "RSS GET " + actualWord.word)
                    words.add(actualWord)
                } while (cursor.moveToNext())
            }
        } finally {
            try {
                // Closing in finally releases the cursor even when reading a row throws; a failing
                // close is only printed.
                cursor.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return words
    }

    /**
     * Matches strId against the word column, not _id, using LIKE with no wildcard added, so it
     * finds the exact word, ignoring ASCII case.
     */
    fun getWordById(strId: String): WordData {
        val getWordQuery = "SELECT * FROM $engTable WHERE $engColumn LIKE ? LIMIT 1"
        val db = this.writableDatabase
        val cursor = db.rawQuery(getWordQuery, arrayOf(strId))
        val words = ArrayList<WordData>()
        try {
            if (cursor.moveToFirst()) {
                do {
                    val actualWord = WordData(
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4)
                    )
                    Log.e(
                        "db",
                        "SELECTED GET " + actualWord.word + " ==" + actualWord.wordId + " ::" + actualWord.explanation + " :: " + actualWord.expSentence
                    )
                    words.add(actualWord)
                } while (cursor.moveToNext())
            }
        } finally {
            try {
                cursor.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // With no match words is empty and words[0] throws, so the catch returns randomWord
        // instead of failing.
        try {
            return words[0]
        } catch (e: Exception) {
            e.printStackTrace()
            return this.randomWord
        }

    }


    fun getFavorites(): ArrayList<WordData> {
        // Returns every row whose favorite column equals 1, with no limit; the list is empty when
        // none are marked.
        val getFavQuery = "SELECT * FROM $engTable WHERE $isFavColumn = 1"
        val db = this.writableDatabase
        val cursor = db.rawQuery(getFavQuery, null)
        val words = ArrayList<WordData>()
        try {
            if (cursor.moveToFirst()) {
                do {
                    val actualWord = WordData(
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4)
                    )
                    Log.e(
                        "db",
                        "SELECTED GET "+actualWord.wordId +" ==" + actualWord.word + " :: " + actualWord.explanation + "::" + actualWord.expSentence
                    )
                    words.add(actualWord)
                } while (cursor.moveToNext())
            }
        } finally {
            try {
                cursor.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return words
    }

    fun updateFavorite(wordId: String, flag: String) {
        // Sets the favorite column of the row whose _id equals wordId; both values are bound as
        // strings, and an unknown wordId changes no row without raising an error.
        val updateFavorite = "UPDATE $engTable SET $isFavColumn = ? WHERE  _id = ?"

        val db = this.writableDatabase
        // rawQuery only runs the statement once the cursor is moved
        val cursor = db.rawQuery(updateFavorite, arrayOf(flag, wordId))
        try {
            // An UPDATE yields no result rows, so moveToFirst returns false and the logging loop
            // is skipped.
            if (cursor.moveToFirst()) {
                do {
                    Log.e(
                        "db",
                        "SELECTED GET " + cursor.getString(1) + " :: " + cursor.getString(2) + " ::" + cursor.getString(
                            3
                        )
                    )
                } while (cursor.moveToNext())
            }
        } finally {
            try {
                cursor.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    fun insertWord(data: WordData) {
        // The _id comes from the caller rather than from SQLite, and engExplanations is fixed to
        // an empty string.
        val insertWord =
            "INSERT into $engTable (_id,$engColumn,explanations,engExplanations,$isFavColumn) VALUES( ?,?,?,'',?)"

        val db = this.writableDatabase
        // Each field passes through toString, so a null field would be stored as the text null.
        val cursor = db.rawQuery(
            insertWord,
            arrayOf(data.wordId.toString(), data.word.toString(), data.explanation.toString(), data.isFav.toString())
        )
        try {
            // An INSERT yields no result rows, so the logging loop does not run.
            if (cursor.moveToFirst()) {
                do {
                    Log.e(
                        "db",
                        "SELECTED GET " + cursor.getString(1) + " :: " + cursor.getString(2) + " ::" + cursor.getString(
                            3
                        )
                    )
                } while (cursor.moveToNext())
            }
        } finally {
            try {
                cursor.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        // Closes the helper's cached connection; the next writableDatabase call in any method
        // opens a new one.
        db.close() // Closing database connection
    }

    fun searchSentences(searchStr: String): ArrayList<SentenceTranslation> {
        val db = this.writableDatabase


        val querySentence =
                "SELECT * FROM $sentenceTableName WHERE english LIKE ? LIMIT 10"
        val cursor = db.rawQuery(querySentence, arrayOf("%$searchStr%"))
        // cursor.count runs the query to count its rows before the loop walks them.
        Log.e("query", "$querySentence=>${cursor.count}")
        val words = ArrayList<SentenceTranslation>()
        try {
            if (cursor.moveToFirst()) {
                do {
                    // Only the first three columns are read, in table order.
                    val actualWord = SentenceTranslation(
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2)
                    )
                    Log.e("db", "SELECTEDSQL " + actualWord.english + " :: " + actualWord.translate)
                    words.add(actualWord)
                } while (cursor.moveToNext())
            }
        } finally {
            try {
                cursor.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return words
    }

    fun searchSentencesExtended(searchStr: String): ArrayList<SentenceTranslation> {
        val db = this.writableDatabase
        val querySentence =
            "SELECT * FROM $sentenceTableName WHERE english LIKE ? LIMIT 40"
        val cursor = db.rawQuery(querySentence, arrayOf("$searchStr%"))
        Log.e("query", "$querySentence=>${cursor.count}")
        val list = ArrayList<SentenceTranslation>()
        try {
            if (cursor.moveToFirst()) {
                do {
                    val actualWord = SentenceTranslation(
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2)
                    )
                    Log.e("db", "SELECTEDSQL " + actualWord.english + " :: " + actualWord.translate)
                    list.add(actualWord)
                } while (cursor.moveToNext())
            }
        } finally {
            try {
                cursor.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return list
    }

    val randomSentences: ArrayList<SentenceTranslation>
        get() {


            val db = this.writableDatabase
            // ORDER BY RANDOM() shuffles the whole sentence table on each read, so every access to
            // this property returns a fresh set of up to 10 rows.
            val selectQuery =
                "SELECT * FROM $sentenceTableName ORDER BY RANDOM() LIMIT 10"
            Log.e("query", "=>$selectQuery")

            val cursor = db.rawQuery(selectQuery, null)

            val arrayList = ArrayList<SentenceTranslation>()
            try {
                if (cursor.moveToFirst()) {
                    do {
                        val actualWord = SentenceTranslation(
                            cursor.getString(0),
                            cursor.getString(1),
                            cursor.getString(2)
                        )
                        Log.e("db", "SELECTEDSQL " + actualWord.english + " :: " + actualWord.translate)
                        arrayList.add(actualWord)
                    } while (cursor.moveToNext())
                }
            } finally {
                try {
                    cursor.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            return arrayList
        }

    val randomWord: WordData
        get() {
            val getRandomWord = "SELECT * FROM $engTable ORDER BY RANDOM() LIMIT 1"
            val db = this.writableDatabase
            val cursor = db.rawQuery(getRandomWord, arrayOf())
            val randomWords = ArrayList<WordData>()
            try {
                if (cursor.moveToFirst()) {
                    do {
                        val actualWord = WordData(
                            cursor.getString(0),
                            cursor.getString(1),
                            cursor.getString(2),
                            cursor.getString(3),
                            cursor.getString(4)
                        )
                        Log.e("db", "RSS GET " + actualWord.word)
                        randomWords.add(actualWord)
                    } while (cursor.moveToNext())
                }
            } finally {
                try {
                    cursor.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            // When the table is empty no row is added and this index throws; the exception reaches
            // the caller, including when this is getWordById's fallback.
            return randomWords[0]
        }

    val randomVietnameseWord: WordData
        get() {
            // Reads gerTable and fills WordData from its first three columns; an empty table makes
            // the final index throw, as in randomWord.
            val getRandomWord = "SELECT * FROM $gerTable ORDER BY RANDOM() LIMIT 1"
            val db = this.writableDatabase
            val cursor = db.rawQuery(getRandomWord, arrayOf())
            val randomWords = ArrayList<WordData>()
            try {
                if (cursor.moveToFirst()) {
                    do {
                        val actualWord = WordData(
                            cursor.getString(0),
                            cursor.getString(1),
                            cursor.getString(2),
                            "",
                            "0"
                        )

                        Log.e("db", "RSS GET " + actualWord.word)
                        randomWords.add(actualWord)
                    } while (cursor.moveToNext())
                }
            } finally {
                try {
                    cursor.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            return randomWords[0]

        }

    val randomWords: ArrayList<WordData>
        get() {
            // Returns up to 6 distinct random rows, fewer if the table holds fewer, and an empty
            // list rather than an exception when it holds none.
            val getRandomWord = "SELECT * FROM $engTable ORDER BY RANDOM() LIMIT 6"
            val db = this.writableDatabase
            val cursor = db.rawQuery(getRandomWord, arrayOf())
            val words = ArrayList<WordData>()
            try {
                if (cursor.moveToFirst()) {
                    do {
                        val actualWord = WordData(
                            cursor.getString(0),
                            cursor.getString(1),
                            cursor.getString(2),
                            cursor.getString(3),
                            cursor.getString(4)
                        )
                        Log.e("db", "RSS GET " + actualWord.word)
                        words.add(actualWord)
                    } while (cursor.moveToNext())
                }
            } finally {
                try {
                    cursor.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            return words
        }

    /**
     * Same as randomWords, but the missing fourth field is "" and the flag is "0", as in
     * randomVietnameseWord.
     */
    val randomVietnameseWords: ArrayList<WordData>
        get() {
            // Returns up to 6 rows, and an empty list for an empty gerTable; these rows are not
            // logged.
            val getRandomWord = "SELECT * FROM $gerTable ORDER BY RANDOM() LIMIT 6"
            val db = this.writableDatabase
            val cursor = db.rawQuery(getRandomWord, arrayOf())
            val words = ArrayList<WordData>()
            try {
                if (cursor.moveToFirst()) {
                    do {
                        val actualWord = WordData(
                            cursor.getString(0),
                            cursor.getString(1),
                            cursor.getString(2),
                            "",
                            "0"
                        )
                        words.add(actualWord)
                    } while (cursor.moveToNext())
                }
            } finally {
                try {
                    cursor.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            return words
        }


    fun getDatabaseFile(): File {

        // Builds the same path as getDatabasePath(databaseName): a directory D gives D/vietnam.
        return File(getDatabaseDirectory().toString() + "/" + DictionaryDatabaseHelper.databaseName)
    }

    /**
     * The directory where SQLiteOpenHelper opens databaseName, so the copy target and the
     * existence check match the file the helper reads.
     */
    fun getDatabaseDirectory(): File {
        // The !! throws if getDatabasePath returns a file with no parent directory.
        return appContext.getDatabasePath(databaseName).parentFile!!
    }

    /**
     * Call this before any query so the asset copy runs before the helper creates a file of its
     * own.
     */
    fun prepareDatabase() {
        copyDatabaseIfMissing()
    }

    /**
     * Names shared by every query; sentenceTable and sentenceTableName hold the same value, and
     * the queries use sentenceTableName.
     */
    companion object {

        /**
         * Passed to SQLiteOpenHelper at construction; a higher value than the one stored in the
         * file makes the next open call onUpgrade.
         */
        private var databaseVersion = 1

        private var databaseName = "vietnam"

        private var gerTable = "gerWords"
        private var engTable = "engWords"
        private val sentenceTable = "sentenseList"
        private var sentenceTableName = "sentenseList"
        private var engColumn = "engWords"
        /**
         * getFavorites selects rows where this column is 1, and updateFavorite writes it by _id.
         */
        private var isFavColumn = "isFev"
    }
}
