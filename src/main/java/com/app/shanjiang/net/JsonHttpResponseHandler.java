package com.app.shanjiang.net;

/** Handler that gets the body as an org.json object. */
public class JsonHttpResponseHandler extends com.loopj.android.http.JsonHttpResponseHandler {
}
