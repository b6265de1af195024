/*
 * Gson model of one quote, read from the keys st_id, st_quotes and fav. Missing keys leave null or
 * 0, and the private fav still takes part in equals, hashCode and toString.
 */
package com.alvolor.englishtovietnamesedictionary.model

import com.google.gson.annotations.SerializedName

data class FavoriteQuote(
    @SerializedName("st_id") val stId: String? = null,
    @SerializedName("st_quotes") val stQuotes: String? = null,
    @SerializedName("fav") private var fav: Int = 0
) {
    override fun toString(): String {
        return "Q(stId=$stId, stQuotes=$stQuotes, fav=$fav)"
    }
}
