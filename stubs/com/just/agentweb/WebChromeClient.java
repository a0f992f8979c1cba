/*
 * Stand-in for AgentWeb's WebChromeClient (see AgentWeb.java): android.webkit's client as it is.
 */
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
