package com.galnelio.createmusic.newnetwork

object RetrofitConstant {
    /**
     * This is mutable, but the Retrofit instances shown here use their own literal base URLs
     * instead of reading it.
     */
    var baseUrl = "https://test.app.example/"
}
