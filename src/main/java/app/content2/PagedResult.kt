package app.content2

/*

    one page of content items with its paging info.
 */

data class PagedResult(

    val items: List<Content>,

    val total: Int,

    val size: Int,

    val offset: Int

)
