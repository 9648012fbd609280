/*
 * Ends an interceptor chain without calling proceed, and creates the view through the request's
 * own ViewInflater.
 */
package app.inflater

/**
 * @see ViewInflater
 */
class ViewInflaterInterceptor : ViewInflater.Interceptor {

    override fun intercept(chain: ViewInflater.Interceptor.Chain): ViewInflater.Response {
        val request = chain.request()
        val view = request.viewInflater.onCreateView(request.parent, request.name, request.context, request.attrs)
        // The response name is the created view's class, or the requested name when no view came
        // back.
        return ViewInflater.Response(view, view?.javaClass?.name ?: request.name, request.context, request.attrs)

    }
}
