/*
 * Runs interceptors in list order. Each proceed builds the next chain one index on and hands it to
 * the interceptor at the current index.
 */
package app.inflater

/**
 * A concrete interceptor chain
 */
internal class RealInterceptorChain(
    private val interceptors: List<ViewInflater.Interceptor>,
    private val index: Int,
    private val request: ViewInflater.Request) : ViewInflater.Interceptor.Chain {

    override fun request(): ViewInflater.Request {
        return request
    }

    override fun proceed(request: ViewInflater.Request): ViewInflater.Response {
        // Calling proceed past the last interceptor throws, e.g. on the chain at index 2 when
        // there are two interceptors.
        if (index >= interceptors.size) throw AssertionError("no interceptors added to the chain")
        val next = RealInterceptorChain(interceptors, index + 1, request)
        return interceptors[index].intercept(next)
    }
}
