package app.content3

import com.apollographql.apollo3.api.Fragment

data class CropInfo(
    val key: String?,
    val value: List<Value>
) : Fragment.Data {
    data class Value(
        val ratio: String?,
        val url: String?,
    )
}
