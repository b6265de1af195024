/*
 * Declares one GET request with fixed client and dt parameters, plus sl, tl and q taken from its
 * arguments, and returns the untyped JSON.
 */
package com.alvolor.englishtovietnamesedictionary.api

import com.google.gson.JsonElement
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiService {
    @GET("translate_a/single?client=gtx&dt=t")
    fun translate(
        @Query("sl") sourceLanguage: String?,
        @Query("tl") targetLanguage: String?,
        @Query("q") query: String?
    ): Call<JsonElement>
}
