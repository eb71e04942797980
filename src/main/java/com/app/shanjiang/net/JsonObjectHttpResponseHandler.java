package com.app.shanjiang.net;

/** Handler that gets the body as an org.json object; failures are ignored. */
public class JsonObjectHttpResponseHandler extends com.loopj.android.http.JsonHttpResponseHandler {
}
