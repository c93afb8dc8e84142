package app.insights2

import com.algolia.search.exception.AlgoliaApiException
import com.algolia.search.model.APIKey
import com.algolia.search.model.insights.InsightsEvent
import qz.e_2

class InsightsHttpRepository(
    private val clientInsights: im.a_2
) : InsightsRepository {
    /**
     * Built once per repository; adds the X-Algolia-Agent header to requests.
     */
    private val httpClient: en.a_2 = nm.a_2.b {
        f("X-Algolia-Agent", hm.a_2.a("Algolia insights for Android"))
    }

    override suspend fun send(event: InsightsEvent): bm.a_2 {
        // Exceptions are not rethrown: API failures keep their status code, anything else yields
        // -1.
        val (code, message) = try {
            val result = clientInsights.b(event, httpClient)

            val message = if (tz.w_2.b(result.f())) {
                "Sync succeeded for $event.\""
            } else {
                e_2.b(result)
            }
            result.f().a0() to message
        } catch (e: Exception) {
            ((e as? AlgoliaApiException)?.a() ?: -1) to (e.message ?: "")
        }

        // Reached on success and failure alike.
        dm.a_2.a.a(event.c(), message)

        return bm.a_2(event, code)
    }

    override fun a(): APIKey = clientInsights.a()

    override fun g(): vm.a_2 = clientInsights.g()
}
