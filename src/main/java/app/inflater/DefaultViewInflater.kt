/*
 * Instantiates a View by reflection from a class name, trying the (Context, AttributeSet)
 * constructor before the (Context) one. Expected reflection failures are printed and give null.
 */
package app.inflater

import android.content.Context
import android.util.AttributeSet
import android.view.View
import java.lang.reflect.InvocationTargetException

/**
 * The default view inflater
 *
 * @see ViewInflater
 * @see LayoutInflaterFactory
 */
class DefaultViewInflater : ViewInflater {

    /**
     * The view argument is unused. Class.forName needs a fully qualified name, so a bare
     * "TextView" ends in ClassNotFoundException and null.
     */
    override fun onCreateView(view: View?, name: String, context: Context, set: AttributeSet?): View? {
        try {
            // A class that is not a View makes asSubclass throw ClassCastException, which is not
            // in the handled list below and so escapes.
            val cls = Class.forName(name).asSubclass(View::class.java)

            // Each constructor is paired with its own arguments, so params always match the chosen
            // signature.
            val (ctor, params) = try {
                cls.getConstructor(*contextAttributesSignature) to arrayOf(context, set)
            } catch (ignored: NoSuchMethodException) {
                cls.getConstructor(*contextSignature) to arrayOf(context)
            }

            ctor.isAccessible = true
            return ctor.newInstance(*params)

        } catch (e: Exception) {
            when (e) {
                is ClassNotFoundException,
                is NoSuchMethodException,
                is IllegalAccessException,
                is InstantiationException,
                is InvocationTargetException -> e.printStackTrace()
                else -> throw e
            }
            return null
        }
    }

    companion object {
        private val contextSignature = arrayOf<Class<*>>(Context::class.java)
        private val contextAttributesSignature = arrayOf<Class<*>>(Context::class.java, AttributeSet::class.java)
    }
}
