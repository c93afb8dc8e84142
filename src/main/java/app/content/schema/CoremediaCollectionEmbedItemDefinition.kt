package app.content.schema

import jn.n0_2

class CoremediaCollectionEmbedItemDefinition {
    companion object {
        /**
         * Separate from CoremediaCollectionEmbed; neither definition refers to the other in these
         * files.
         */
        val definition: n0_2 = n0_2.a_2("CoremediaCollectionEmbedItem").a()
    }
}
