/*
 * Creates the Retrofit client for ApiService from companion-level settings shared by all callers.
 * baseUrl is read only when createApiService runs, so it must hold a valid URL by then. Each call
 * builds a new OkHttp client and a new Gson-backed Retrofit instance.
 */
package com.alvolor.englishtovietnamesedictionary.api

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient {
    companion object {
        var baseUrl: String = ""
        var sourceLanguage: String = ""
        var targetLanguage: String = ""

        fun createApiService(): ApiService {
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.NONE
            val okHttpClient = OkHttpClient.Builder()
                .addInterceptor(logging)
                .build()

            val retrofit = Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .build()

            return retrofit.create(ApiService::class.java)
        }
    }
}
