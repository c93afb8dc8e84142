// Stand-in for com.apollographql.apollo3.cache.normalized.sql.ApolloInitializer of
// apollo-normalized-cache-sqlite-android 3.8.5, which the registry does not serve: the androidx.startup
// initializer that keeps the application context for the SQLite normalized cache.
package com.apollographql.apollo3.cache.normalized.sql

import android.content.Context
import androidx.startup.Initializer

class ApolloInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        ApolloInitializer.context = context.applicationContext ?: context
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    companion object {
        lateinit var context: Context
    }
}
