/*
 * Gson-mapped license entry; each string field reads the same-named JSON key, defaulting to empty.
 */
package app.drawing

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class License(
    @SerializedName("title")
    val title :String = "",
    @SerializedName("content")
    val content : String = "",
    @SerializedName("imageUrl")
    val imageUrl : String = "",

) : Serializable
