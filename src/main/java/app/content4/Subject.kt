/*
 * Builds a Subject chain from a Concept by converting each parent in turn. The chain stops at the
 * first null parent.
 */
package app.content4

import app.api.model.Concept

data class Subject(val subjectId: String, val subjectTitle: String, val parent: Subject?) {
    companion object {
        fun from(content: Concept?): Subject? {
            if (content == null) return null
            return Subject(content.id, content.title, from(content.parent))
        }
    }
}
