package json.util;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that walk a JSON tree depth-first, looking for byte arrays.
 */
public abstract class JsonBinaryDetector {

    /**
     * Logger of the class
     */
    private static final Logger logger =
            Logger.getLogger(JsonBinaryDetector.class.getName());

    /**
     * Finds binary data in JSON object or array.
     * @param jsonObject is json object
     * @return true if binary data exist
     */
    private static boolean containsBinary(Object jsonObject) {
        // Return false if jsonObject is null.
        if (jsonObject == null) {
            return false;
        }
        // Return true if jsonObject is byte[].
        if (jsonObject instanceof byte[]) {
            return true;
        }
        // Recursively search byte[] if jsonObject is JSONArray;
        else if (jsonObject instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) jsonObject;
            int length = jsonArray.length();
            // Stops at the first element that contains binary data.
            for (int i = 0; i < length; i++) {
                Object arrayElem;
                try {
                    // JSON null elements become Java null, which the recursion reports as holding
                    // no binary data.
                    arrayElem = jsonArray.isNull(i) ? null : jsonArray.get(i);
                } catch (JSONException e) {
                    logger.log(Level.WARNING,
                            "An error occured while retrieving data from JSONArray",
                            e);
                    // A retrieval failure ends the search of this array with false. An enclosing
                    // container still goes on to its next element.
                    return false;
                }
                if (containsBinary(arrayElem)) {
                    return true;
                }
            }
        }
        // Recursively search byte[] if jsonObject is JSONObject;
        else if (jsonObject instanceof JSONObject) {
            JSONObject jsonObj = (JSONObject) jsonObject;
            for (Iterator<String> ii = jsonObj.keys(); ii.hasNext();) {
                String key = ii.next();
                Object nextObj;
                try {
                    // Values that are neither byte[] nor containers, including JSONObject.NULL,
                    // fall through to false.
                    nextObj = jsonObj.get(key);
                } catch (JSONException e) {
                    logger.log(Level.WARNING,
                            "An error occured while retrieving data from JSONObject",
                            e);
                    // As with arrays, a failed key read ends only this object's search with false.
                    return false;
                }
                if (containsBinary(nextObj)) {
                    return true;
                }
            }
        }
        // All possible JSON types are checked.
        return false;
    }

    /**
     * Entry point to find binary data in JSON object or array.
     * @param jsonObject is json object
     * @return true if binary data exist
     */
    public static boolean hasBinaryData(Object jsonObject) {
        // A null argument returns false; a bare byte[] returns true.
        return containsBinary(jsonObject);
    }
}
