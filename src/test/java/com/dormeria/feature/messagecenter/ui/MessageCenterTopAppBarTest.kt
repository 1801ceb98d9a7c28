/*
 * Renders MessageCenterTopAppBar on its own with callbacks that count clicks, and checks both of
 * its modes. With selectedCount 0 it shows the "Messages" title with back and select-all. With a
 * positive count it shows "N selected", and delete asks for confirmation first. The assertions
 * match literal English text and content descriptions. The close-selection callback does nothing,
 * so it is never checked.
 */
package com.dormeria.feature.messagecenter.ui

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessageCenterTopAppBarTest {

    @get:Rule
    val compose = createComposeRule()

    /**
     * JUnit makes a new instance for each test, so every counter starts at zero.
     */
    private var backClicks = 0
    private var selectAllClicks = 0
    private var deleteClicks = 0

    /**
     * The compose rule allows setContent only once per test, so each test calls this exactly once.
     */
    private fun showBar(selectedCount: Int) = compose.setContent {
        MessageCenterTopAppBar(
            onClickBackButton = { backClicks++ },
            onClickCloseSelectionButton = {},
            onClickSelectAllButton = { selectAllClicks++ },
            onClickDeleteSelectedButton = { deleteClicks++ },
            showSelectAllButton = true,
            selectedCount = selectedCount,
        )
    }

    @Test
    fun defaultBarGoesBackAndSelectsAll() {
        showBar(selectedCount = 0)

        compose.onNodeWithText("Messages").assertIsDisplayed()
        compose.onNodeWithContentDescription("Back").performClick()
        compose.onNodeWithContentDescription("Select all").performClick()

        // Each click reached its callback exactly once.
        assertEquals(1, backClicks)
        assertEquals(1, selectAllClicks)
    }

    @Test
    fun selectionBarDeletesOnlyOnConfirm() {
        showBar(selectedCount = 2)

        compose.onNodeWithText("2 selected").assertIsDisplayed()
        // Select-all still works in selection mode because showSelectAllButton is true.
        compose.onNodeWithContentDescription("Select all").performClick()
        assertEquals(1, selectAllClicks)

        compose.onNodeWithContentDescription("Delete messages").performClick()
        // The count, here 2, appears in the dialog text.
        compose.onNodeWithText("Delete 2 messages?").assertIsDisplayed()
        compose.onNodeWithText("Cancel").performClick()
        compose.onNodeWithText("Delete 2 messages?").assertDoesNotExist()
        // Neither opening the dialog nor cancelling it calls the delete callback.
        assertEquals(0, deleteClicks)

        compose.onNodeWithContentDescription("Delete messages").performClick()
        // onNodeWithText matches the whole text by default, so this finds the confirm button and
        // not the dialog title.
        compose.onNodeWithText("Delete").performClick()
        assertEquals(1, deleteClicks)
    }
}
