/*
 * Gson model of one word, read from the keys st_id, st_names and st_fav. Missing keys leave null
 * or 0, and the private stFav still takes part in equals, hashCode and toString.
 */
package com.alvolor.englishtovietnamesedictionary.model

import com.google.gson.annotations.SerializedName

data class FavoriteWord(
    @SerializedName("st_id") val stId: String? = null,
    @SerializedName("st_names") val stNames: String? = null,
    @SerializedName("st_fav") private var stFav: Int = 0
) {
    override fun toString(): String {
        return "A(id=$stId, stNames=$stNames, stFav=$stFav)"
    }
}
