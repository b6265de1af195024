/*
 * Gson wrapper for a response that holds quotes under key q and words under key a. Either list
 * stays null when its key is missing.
 */
package com.alvolor.englishtovietnamesedictionary.model

import com.google.gson.annotations.SerializedName

data class QuoteResponse(
    @SerializedName("q") val quotes: List<FavoriteQuote>? = null,
    @SerializedName("a") val answers: List<FavoriteWord>? = null
) {
    override fun toString(): String {
        return "Qoutes(q=$quotes, a=$answers)"
    }
}
