/*
 * Loads the URL from the "web_url" extra into a WebView with JavaScript on, and its back view
 * behaves like the system back.
 */
package com.belsavel.RajlaxmiMatka.web

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.belsavel.RajlaxmiMatka.R

/** Shows the page of the "web_url" extra (a market's chart, the lottery chart). */
class MeraGameDikhaWebView : AppCompatActivity() {
    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mera_game_dikha_web_view)
        webView = findViewById(R.id.web_view)
        webView.settings.javaScriptEnabled = true
        // With a plain WebViewClient set, followed links load inside this WebView rather than
        // being handed to another app.
        webView.webViewClient = WebViewClient()
        // Goes through the back dispatcher, so it acts as the system back button does.
        findViewById<View>(R.id.web_back).setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        webView.loadUrl(intent.getStringExtra("web_url") ?: "")
    }
}
