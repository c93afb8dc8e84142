/*
 * Shows a web page whose address comes from the launching intent's "extra_url" extra, under a
 * toolbar whose close button ends the activity.
 */
package com.calbedex.android_sdk.ui.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.calbedex.android_sdk.R

class WebViewActivity : AppCompatActivity() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationIcon(R.drawable.calbedex_me_close_icon)
        toolbar.navigationContentDescription = "Back to stories"
        // Finishing returns to whatever screen started this activity.
        toolbar.setNavigationOnClickListener { finish() }

        val webView = findViewById<WebView>(R.id.webView);
        val url = intent.getStringExtra("extra_url");

        webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps followed links inside this WebView rather than handing them
        // to another app.
        webView.webViewClient = WebViewClient()

        // Without the extra, nothing loads and the toolbar keeps its default title.
        url?.let {
            supportActionBar?.title = it
            webView.loadUrl(it)
        }

    }

    companion object
}
