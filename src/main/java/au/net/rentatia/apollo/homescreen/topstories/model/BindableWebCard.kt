/*
 * Binds a web-page card: it loads the cell model's URL into a WebView, sets optional side margins
 * and wires up taps. Single taps on the WebView call the click handler with the cell model. Single
 * taps on the root fire the root's own click. All of this happens in bind, so calling it again
 * reloads the page and replaces the listeners.
 */
package au.net.rentatia.apollo.homescreen.topstories.model

import android.AbcApplication.R
import android.view.GestureDetector
import android.view.MotionEvent
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.CardClickHandler
import unnamed.CardWebBindableBinding
import unnamed.CellModel

class BindableWebCard(cardWebBindableBinding: CardWebBindableBinding,
                      cellModel: CellModel.WebCard, clickListener: CardClickHandler)
    :BaseBindableCard<CardWebBindableBinding, CellModel.WebCard> (cardWebBindableBinding, cellModel, clickListener) {

    override fun bind() {
        // Single taps on the web view are passed to the click handler
        binding.root.context?.applicationContext?.let { itm ->
            val gestureDetector = GestureDetector(itm, object : GestureDetector.SimpleOnGestureListener() {
                // Runs on the up event of a tap that was not a scroll or long press. The super
                // call returns false.
                override fun onSingleTapUp(event: MotionEvent): Boolean {
                    clickHandler.onCardClicked(item)
                    return super.onSingleTapUp(event)
                }
            })
            binding.webView.setOnTouchListener {_, event ->
                gestureDetector.onTouchEvent(event)
            }
        }

        // Reload asks for the same URL again, for example after a load fails.
        binding.reloadButton.setOnClickListener {
            binding.webView.loadUrl(item.url.toString())
        }

        // With insetFromEdges set, both sides get the standard padding in pixels. Otherwise the
        // margin is zero and the WebView runs edge to edge.
        val margin = if (item.insetFromEdges) binding.root.resources.getDimensionPixelSize(R.dimen.webview_card_standard_padding) else 0

        // The safe cast gives null unless the WebView's parent uses ConstraintLayout params, and
        // then no margin is set.
        val layoutParams = binding.webView.layoutParams as? ConstraintLayout.LayoutParams
        layoutParams?.marginStart = margin
        layoutParams?.marginEnd = margin
        // Setting the params again makes the view ask for a new layout, so the margin change takes
        // effect.
        binding.webView.setLayoutParams(layoutParams)

        // set content description
        binding.root.contentDescription = item.description
        // Single taps on the card trigger the card's own click
        binding.root.context?.applicationContext?.let { applicationContext ->
            val gestureDetector = GestureDetector(applicationContext, object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(event: MotionEvent): Boolean {
                    // callOnClick runs whatever OnClickListener the root has.
                    binding.root.callOnClick()
                    return super.onSingleTapUp(event)
                }
            })
            binding.root.setOnTouchListener {_, event ->
                gestureDetector.onTouchEvent(event)
            }
        }

        binding.reloadButton.setOnClickListener {
            binding.webView.loadUrl(item.url.toString())
        }
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing URLs
        // to another app.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.settings.domStorageEnabled = true
        // Both settings are applied before loadUrl, so the first load already has DOM storage and
        // JavaScript.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.loadUrl(item.url.toString())
    }


}
