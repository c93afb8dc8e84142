package app.content3

data class CropInfo(
    val key: String?,
    val value: List<Value>
) : jn.f0_2.a_2 {
    data class Value(
        val ratio: String?,
        val url: String?,
    )
}
