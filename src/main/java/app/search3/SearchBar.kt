/*
 * Draws a single-line search field that keeps its own text in saveable state and tells the caller
 * about it at only two moments. The keyboard's search action passes the current text to onSearch.
 * The clear icon empties the text and then calls onClearClick. Typing alone never notifies the
 * caller, so the parent sees no intermediate text.
 */
package app.search3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.resources3.StringResources

/**
 * The caller's modifier is applied to the text field with a fixed 32.dp height appended after it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchBar(
    onSearch: (String) -> Unit,
    onClearClick: () -> Unit,
    modifier: Modifier = Modifier
) {

    // Remembered so the same instance survives recomposition; it is handed to the decoration box,
    // not to BasicTextField.
    val interactionSource = remember { MutableInteractionSource() }
    // rememberSaveable keeps the typed text across configuration changes. The field starts empty,
    // so the clear icon is hidden at first.
    var searchTerm by rememberSaveable { mutableStateOf("") }

    // Each edit only updates searchTerm. The Search IME action, requested by ImeAction.Search,
    // calls onSearch with the whole current text, and an empty string is passed on as it is. The
    // decoration box receives the same value so its layout follows the current text. The
    // placeholder slot is empty, and the container uses surfaceVariant with transparent indicators
    // in both focus states.
    BasicTextField(
        value = searchTerm,
        onValueChange = { searchTerm = it },
        keyboardActions = KeyboardActions(onSearch = { onSearch(searchTerm) }),
        modifier = modifier
            .height(32.dp),
        textStyle = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onSurface),
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        singleLine = true,
        cursorBrush = SolidColor(MaterialTheme.colorScheme.onSurface),
        decorationBox = { innerTextField ->
            TextFieldDefaults.DecorationBox(
                value = searchTerm,
                innerTextField = innerTextField,
                singleLine = true,
                enabled = true,
                visualTransformation = VisualTransformation.None,
                interactionSource = interactionSource,
                placeholder = {},
                trailingIcon = {
                    if (searchTerm.isNotEmpty()) {
                        // The icon is composed only while the text is non-empty. A click clears
                        // the local text first and then calls onClearClick, so the field is
                        // already empty when the caller reacts. The clickable area is the 18.dp
                        // icon alone.
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = stringResource(id = StringResources.search_clear_search_description),
                            modifier = Modifier
                                .size(18.dp)
                                .clickable(
                                    onClick = {
                                        searchTerm = ""
                                        onClearClick.invoke()
                                    }
                                )
                        )
                    }
                },
                shape = MaterialTheme.shapes.extraLarge,
                colors = TextFieldDefaults.colors(
                    focusedTextColor = MaterialTheme.colorScheme.onSurfaceVariant,
                    unfocusedTextColor = MaterialTheme.colorScheme.onSurfaceVariant,
                    focusedContainerColor = MaterialTheme.colorScheme.surfaceVariant,
                    unfocusedContainerColor = MaterialTheme.colorScheme.surfaceVariant,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                ),
                contentPadding = PaddingValues(horizontal = 16.dp),
            )
        }
    )
}
