/*
 * Holds one theme text for each of four locale codes, each empty by default.
 */
package app.drawing

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Themes(
    @SerializedName("en") val en: String = "",
    @SerializedName("ja") val ja: String = "",
    @SerializedName("zh_cn") val zh_cn: String = "",
    @SerializedName("zh_tw") val zh_tw: String = ""
) : Serializable
