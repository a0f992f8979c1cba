/*
 * Stand-in for AgentWeb's WebViewClient (see AgentWeb.java): android.webkit's client as it is.
 */
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
