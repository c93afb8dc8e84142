/*
 * Sorts topics alphabetically by info name, using compareValues, which places null names first.
 */
package au.net.rentatia.apollo.homescreen.browse.topics

import model.Topic

class TopicComparator : Comparator<Topic> {

    override fun compare(a: Topic, b: Topic): Int {
        return compareValues(a.getInfo().getName(), b.getInfo().getName())
    }
}
