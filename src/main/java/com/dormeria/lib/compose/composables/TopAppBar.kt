/*
 * Wraps the Material TopAppBar in a fixed three-slot layout: a navigation icon button, a title
 * that fills the remaining width, and a caller-supplied actions row. The bar is padded by the
 * status-bar insets read from the accompanist window-insets local. An optional indeterminate
 * progress line can be overlaid along the bottom edge. A preview function renders one sample bar.
 */
package com.dormeria.lib.compose.composables

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.dormeria.lib.compose.R
import com.dormeria.lib.compose.theme.themeColors

/**
 * Only title and onClickNavigation have no default, so callers must supply both; the icon and its
 * content description default to a back arrow and its label.
 */
@Composable
fun TopAppBar(
    title: String,
    @DrawableRes navigationIcon: Int = R.drawable.ic_arrow_back,
    @StringRes navigationContentDescription: Int = R.string.common_back,
    onClickNavigation: () -> Unit,
    showProgress: Boolean = false,
    actions: @Composable RowScope.() -> Unit = {},
) {
    // Pads the app bar content below the status bar
    val paddingValues = rememberInsetsPaddingValues(LocalWindowInsets.current.statusBars)

    // This call resolves to the imported Material TopAppBar rather than recursing, because this
    // function declares no modifier, backgroundColor, contentColor or contentPadding parameters.
    TopAppBar(
        modifier = Modifier
            .fillMaxWidth(),
        backgroundColor = themeColors.surface,
        contentColor = themeColors.onSurface,
        contentPadding = paddingValues,
    ) {
        // The Box stacks its children, so the optional progress indicator can be aligned to the
        // bottom edge over the Row instead of taking its own space.
        Box(contentAlignment = Alignment.TopStart) {
            Row(
                modifier = Modifier.padding(horizontal = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The width subtracts the Row's 4.dp start padding, so the icon slot ends and the
                // title starts at 72.dp from the bar's edge (4 + 68).
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(72.dp - 4.dp),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    // High content alpha keeps the icon fully opaque rather than using whatever
                    // alpha the surrounding content provides.
                    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                        IconButton(
                            onClick = onClickNavigation,
                        ) {
                            Icon(
                                painter = painterResource(id = navigationIcon),
                                contentDescription = stringResource(id = navigationContentDescription),
                            )
                        }
                    }
                }
                // weight(1f) gives the title all width left after the icon slot and the actions,
                // which pushes the actions row to the end.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    ProvideTextStyle(value = MaterialTheme.typography.h6) {
                        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                            Text(text = title)
                        }
                    }
                }
                // Actions are laid out in order and centred vertically; the default empty lambda
                // leaves this row empty.
                Row(
                    modifier = Modifier.fillMaxHeight(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                    content = actions,
                )
            }

            // Declared after the Row, the indicator is drawn on top of it when showProgress is
            // true.
            if (showProgress) {
                LinearProgressIndicator(Modifier.fillMaxWidth().align(Alignment.BottomCenter))
            }
        }
    }
}

/**
 * Passes showProgress = false, so the preview does not show the progress indicator.
 */
@Preview @Composable
fun PreviewTopAppBar() {
    PreviewContainer {
        TopAppBar(
            title = "Title",
            showProgress = false,
            onClickNavigation = {},
        )
    }
}
