/*
 * Holds one English sentence with its translation and an id. Instances are compared by value
 * across all three fields, so equal instances hash alike and can serve as set or map keys.
 */
package com.alvolor.englishtovietnamesedictionary.model

class SentenceTranslation(
    private val wordId: String?,
    val english: String?,
    val translate: String?
) {

    override fun equals(other: Any?): Boolean {
        return (this === other) || (other is SentenceTranslation
                && wordId == other.wordId
                && english == other.english
                && translate == other.translate)
    }

    override fun hashCode(): Int {
        // Null fields count as 0, so an instance with every field null hashes to 0.
        var result = wordId?.hashCode() ?: 0
        result = 31 * result + (english?.hashCode() ?: 0)
        result = 31 * result + (translate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SentenseClass(wordId=$wordId, english=$english, translate=$translate)"
    }
}
