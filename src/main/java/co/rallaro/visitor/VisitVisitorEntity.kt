/*
 * A serializable copy of VisitVisitor whose two converters copy name and email unchanged, so a
 * round trip loses nothing.
 */
package co.rallaro.visitor

import kotlinx.serialization.Serializable

@Serializable
data class VisitVisitorEntity(
    val name: String,
    val email: String,
) {
    fun toVisitor(): VisitVisitor {
        return VisitVisitor(
            name = name,
            email = email,
        )
    }

    companion object {
        /**
         * Reverse of toVisitor; both strings are copied as they are, including empty ones.
         */
        fun fromVisitVisitor(visitVisitor: VisitVisitor): VisitVisitorEntity {
            return VisitVisitorEntity(name = visitVisitor.name, email=visitVisitor.email)
        }
    }
}
