/*
 * Updates a text view only when the new text really differs from what it already shows, so
 * redundant setText calls are skipped.
 */
package adapters;

import android.text.Spanned;
import android.widget.TextView;

public class TextViewUtils {

    public static void setTextIfChanged(TextView textView, CharSequence text) {
        CharSequence textReceived = textView.getText();

        // The same reference, including the same Spanned instance, means nothing changed.
        if (textReceived == text)
            return;

        // Null new text counts as equal to an empty view, and a Spanned equal to the current text
        // is left alone.
        if ((text == null && textReceived.length() == 0)
                || (text instanceof Spanned && text.equals(textReceived)))
            return;

        // Any other Spanned is always set, because isTextDifferent compares characters only and
        // would miss a change in spans; plain text is set only when its characters differ.
        if (text instanceof Spanned || isTextDifferent(text, textReceived)) {
            textView.setText(text);
        }
    }

    // Compares character by character; null only matches null.
    public static boolean isTextDifferent(CharSequence receivedText, CharSequence existingText) {
        if ((receivedText == null) != (existingText == null)) {
            return true;
        }
        if (receivedText == null && existingText == null) {
            return false;
        }

        final int length = receivedText.length();
        if (existingText.length() != length) {
            return true;
        }
        for (int i = 0; i < length; i++) {
            if (receivedText.charAt(i) != existingText.charAt(i)) {
                return true;
            }
        }
        return false;
    }

}
