package app.content4

import app.api.model.Concept

data class AbcSubject(val id: String, val title: String, val parent: AbcSubject?) {
    companion object {
        fun fromContent(content: Concept?): AbcSubject? {
            if (content == null) return null
            // Recurses up the parent chain, so every ancestor is copied. A null parent ends the
            // chain.
            return AbcSubject(content.id, content.title, fromContent(content.parent))
        }
    }
}
