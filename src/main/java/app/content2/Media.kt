package app.content2

/*

  data class Media. a media rendition: url, bitrate and optional dimensions.

 */

data class Media(

   val  url : String,

   val bitrate : Int,

    val width : Int?,

   val height : Int?

)
