// Stand-in for the project's loopj helper tools (not in any loopj release): callbacks of a RequestManager call.
package com.loopj.android.http.tools;

import org.json.JSONObject;

public interface RequestListener {
    void onStart();

    void onProgress(int actionId, int bytesWritten, int totalSize);

    /** response is the parsed JSON body, or null when the request or the parsing failed (then errorMsg says why). */
    void onCompleted(int actionId, JSONObject response, String errorMsg, int statusCode);
}
