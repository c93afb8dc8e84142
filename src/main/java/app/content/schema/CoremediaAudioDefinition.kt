package app.content.schema

import jn.n0_2

class CoremediaAudioDefinition {
    companion object {
        /**
         * Same pair as Article, Collection, ExternalLink, Image and Recipe; both are initialized
         * before this one.
         */
        val definition: n0_2 = n0_2.a_2("CoremediaAudio")
            .b(
                listOf(
                    CoremediaDefinition.definition,
                    CoremediaTeasableDefinition.definition
                )
            )
            .a()
    }
}
