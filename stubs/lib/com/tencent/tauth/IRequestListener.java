// Plain stand-in for the QQ Open SDK (com.tencent.tauth), written for this app: own code, not the
// SDK's, with only the members the app calls.
package com.tencent.tauth;

import com.tencent.open.utils.HttpUtils;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

/**
 * The outcome of a QQ Open API request: the answer or the kind of failure.
 */
public interface IRequestListener {

    void onComplete(JSONObject response);

    void onJSONException(JSONException e);

    void onIOException(IOException e);

    void onMalformedURLException(MalformedURLException e);

    void onHttpStatusException(HttpUtils.HttpStatusException e);

    void onNetworkUnavailableException(HttpUtils.NetworkUnavailableException e);

    void onConnectTimeoutException(ConnectTimeoutException e);

    void onSocketTimeoutException(SocketTimeoutException e);

    void onUnknowException(Exception e);
}
