/*
 * Holds one dictionary entry with its explanation, example sentence and favourite marker, all kept
 * as text. Entries are compared by value across all five fields, so equal entries also share a
 * hash code.
 */
package com.alvolor.englishtovietnamesedictionary.model

class WordData(
    val wordId: String?,
    val word: String?,
    val explanation: String?,
    val expSentence: String?,
    val isFav: String?
) {
    override fun equals(other: Any?): Boolean {
        return (this === other) || (other is WordData
                && wordId == other.wordId
                && word == other.word
                && explanation == other.explanation
                && expSentence == other.expSentence
                && isFav == other.isFav)
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash, with null counted as 0. With
        // only isFav set to "1", the result is 49, the hash of that string.
        var result = wordId?.hashCode() ?: 0
        result = 31 * result + (word?.hashCode() ?: 0)
        result = 31 * result + (explanation?.hashCode() ?: 0)
        result = 31 * result + (expSentence?.hashCode() ?: 0)
        result = 31 * result + (isFav?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DataClass(wordId=$wordId, word=$word, explanation=$explanation, expSentence=$expSentence, isFav=$isFav)"
    }
}
