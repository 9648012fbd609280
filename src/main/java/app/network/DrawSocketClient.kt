/*
 * Wraps one Socket.IO connection to the drawing server and converts between the app's model
 * objects and the JSON sent over it. The constructor installs an OkHttp client and creates a
 * websocket-only socket that stays disconnected until openSocket is called. Callers take the
 * socket from getSocket to attach listeners and emit the payloads built here. The parse methods
 * turn incoming objects into Reaction, DrawingUpload and DrawTheme. closeSocket removes every
 * listener, so listeners must be attached again before reopening.
 */
package app.network

import android.content.Context
import android.text.TextUtils
import app.drawing.ColoredStroke
import app.drawing.DrawTheme
import app.drawing.DrawingUpload
import app.drawing.Point2
import app.drawing.Reaction
import com.google.firebase.auth.FirebaseAuth
import io.socket.client.IO
import io.socket.client.Socket
import java.util.Locale
import java.util.concurrent.TimeUnit
import kk.draw.together.R
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONObject

/***********
 * This class is responsible for communication with server
 * Communication is done through socket
 */

class DrawSocketClient(context: Context) {
  private var socket: Socket
  private val appContext: Context

  /**
   * Built fresh on each read from integer resources taken as milliseconds; it is only reached as
   * the fallback of secureClient.
   */
  private val timeoutClient: OkHttpClient
    get() {
      val API_CONNECT_TIMEOUT =
        appContext.resources.getInteger(R.integer.api_connect_timeout).toLong()
      val API_READ_TIMEOUT =
        appContext.resources.getInteger(R.integer.api_read_timeout).toLong()
      return OkHttpClient.Builder()
        .connectTimeout(API_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
        .readTimeout(API_READ_TIMEOUT, TimeUnit.MILLISECONDS)
        .retryOnConnectionFailure(true)
        .build()
    }

  private val secureClient: OkHttpClient
    get() {
      // Uses the platform's default certificate and hostname checks
      try {
        val builder = OkHttpClient.Builder()
        return builder.build()
      } catch (e: Exception) {
        // If building the default client throws, the client with resource-based timeouts and
        // connection retry is used instead.
        return timeoutClient
      }
    }


  /*********************
   * Used to communicate with server
   */
  init {
    this.appContext = context
    val client = secureClient
    // These setters change process-wide Socket.IO defaults, so any socket created later through IO
    // also uses this client.
    IO.setDefaultOkHttpWebSocketFactory(client)
    IO.setDefaultOkHttpCallFactory(client)
    val opts = IO.Options()

    opts.webSocketFactory = client
    opts.callFactory = client

    opts.transports = arrayOf<String>("websocket")
    // forceNew makes IO create its own manager instead of reusing a cached one for the same URL,
    // so each instance of this class owns a separate connection.
    opts.forceNew = true

    // The URL comes from the draw.server.url system property when it is set, otherwise from the
    // built-in default; the socket is only created here, not connected.
    this.socket = IO.socket(System.getProperty("draw.server.url", "https://www.app-server.example/"), opts)
  }

  fun closeSocket() {
    // Listeners are removed before disconnecting, so none of them sees the disconnect event, and a
    // later openSocket needs them registered again.
    socket.off()
    socket.disconnect()
  }

  fun openSocket() {
    socket.connect()
  }

  /********
   * Socket methods
   */
  fun buildUserJson(houseId: String?): JSONObject {
    val auth = FirebaseAuth.getInstance()
    val userData = JSONObject()
    // With Android's JSONObject, putting a null value removes the key, so with no signed-in user
    // the name and userId keys are simply absent.
    userData.put("name", auth.currentUser?.displayName)
    userData.put("userId", auth.currentUser?.uid)
    userData.put("version", 72)
    // A null or empty houseId leaves the key out rather than sending an empty string.
    if (!TextUtils.isEmpty(houseId)) {
      userData.put("houseId", houseId)
    }
    userData.put("lang", appContext.resources.getString(R.string.locale_code))
    userData.put("country", Locale.getDefault().country)

    return userData
  }

  fun buildRoomJson(time: Int, themesArray: Array<String>?, content: String?): JSONObject {
    // create array from given themes
    val themes = JSONArray()
    // A null themesArray still sends themes as an empty JSON array, so that key is always present.
    themesArray?.let {
      for (str in themesArray) {
        themes.put(str)
      }
    }

    val auth = FirebaseAuth.getInstance()
    val roomData = JSONObject()
    roomData.put("userId", auth.currentUser?.uid)
    roomData.put("time", time)
    roomData.put("themes", themes)
    roomData.put("userName", auth.currentUser?.displayName)

    // Only a null content omits description; an empty string is still sent.
    content?.let {
      roomData.put("description", content)
    }
    roomData.put("lang", appContext.resources.getString(R.string.locale_code))

    return roomData
  }


  /**
   * Missing keys fall back to empty strings, so a Reaction is built for any object.
   */
  fun parseReaction(obj: JSONObject): Reaction {
    return Reaction(
      if (obj.has("nickname")) obj.getString("nickname") else "",
      if (obj.has("stamp")) obj.getString("stamp") else ""
    )
  }

  fun parseDrawing(obj: JSONObject): DrawingUpload {
    val upload = DrawingUpload()

    // Any exception in this block is swallowed and the partly filled upload is returned; for
    // example, a non-object entry in lines1 stops parsing there, leaving lines2, uploader,
    // imageUrl and docId at DrawingUpload's defaults.
    try {
      // first part of upload

      if (obj.has("lines1")) {
        val lines1 = obj.getJSONArray("lines1")
        val linesLength1 = lines1.length()
        for (i in 0 until linesLength1) {
          val lObj = lines1[i] as JSONObject
          val coloredStroke = ColoredStroke()
          if (lObj.has("color")) {
            coloredStroke.color = lObj.getString("color")
          }

          if (lObj.has("points")) {
            val points = lObj.getJSONArray("points")
            val pointsLength = points.length()
            for (j in 0 until pointsLength) {
              val pObj = points[j] as JSONObject
              // A point lacking either coordinate is skipped while the rest of the stroke is kept;
              // coordinates are read as doubles and narrowed to Float.
              if (pObj.has("x") && pObj.has("y")) {
                val point1 = Point2()
                point1.x = pObj.getDouble("x").toFloat()
                point1.y = pObj.getDouble("y").toFloat()
                coloredStroke.points.add(point1)
              }
            }
          }
          upload.lines1.add(coloredStroke)
        }
      }

      // Parsed the same way as lines1 but into upload.lines2, keeping the two parts of the upload
      // apart.
      if (obj.has("lines2")) {
        val lines2 = obj.getJSONArray("lines2")
        val linesLength2 = lines2.length()
        for (i in 0 until linesLength2) {
          val lObj = lines2[i] as JSONObject
          val coloredStroke = ColoredStroke()
          if (lObj.has("color")) {
            coloredStroke.color = lObj.getString("color")
          }

          if (lObj.has("points")) {
            val points = lObj.getJSONArray("points")
            val pointsLength = points.length()
            for (j in 0 until pointsLength) {
              val pObj = points[j] as JSONObject
              if (pObj.has("x") && pObj.has("y")) {
                val point1 = Point2()
                point1.x = pObj.getDouble("x").toFloat()
                point1.y = pObj.getDouble("y").toFloat()
                coloredStroke.points.add(point1)
              }
            }
          }
          upload.lines2.add(coloredStroke)
        }
      }

      if (obj.has("uploader")) {
        upload.uploader = obj.getString("uploader")
      }

      if (obj.has("imageUrl")) {
        upload.imageUrl = obj.getString("imageUrl")
      }

      if (obj.has("docId")) {
        upload.docId = obj.getString("docId")
      }
    } catch (e: Exception) {
    }
    return upload
  }

  fun parseSessionInfo(data: JSONObject): DrawTheme {
    // Each field is copied only when its key exists, so absent keys keep DrawTheme's defaults;
    // nothing is caught here, so a non-numeric time makes getInt throw JSONException to the
    // caller.
    val theme = DrawTheme()

    if (data.has("title")) {
      theme.title = data.getString("title")
    }

    if (data.has("part")) {
      theme.part = data.getString("part")
    }

    if (data.has("partTitle")) {
      theme.partTitle = data.getString("partTitle")
    }

    if (data.has("partPosition")) {
      theme.partPosition = data.getString("partPosition")
    }

    // position title
    if (data.has("partPositionTitle")) {
      theme.partPositionTitle = data.getString("partPositionTitle")
    }

    if (data.has("partnerName")) {
      theme.partnerName = data.getString("partnerName")
    }
    if (data.has("partnerUserId")) {
      theme.partnerUserId = data.getString("partnerUserId")
    }
    if (data.has("partnerPartTitle")) {
      theme.partnerPartTitle = data.getString("partnerPartTitle")
    }
    if (data.has("roomId")) {
      theme.roomId = data.getString("roomId")
    }

    if (data.has("isGhostMode")) {
      theme.isGhostMode = data.getBoolean("isGhostMode")
    }

    if (data.has("time")) {
      theme.time = data.getInt("time")
    }

    return theme
  }


  /*******
   * Get the socket object
   */
  fun getSocket(): Socket {
    // Returns the same instance for the life of this object, including after closeSocket.
    return socket
  }
}
