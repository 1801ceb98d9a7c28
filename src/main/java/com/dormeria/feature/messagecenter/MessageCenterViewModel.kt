/*
 * Folds inbox updates and user clicks into one private state and exposes a view state derived from
 * it. Every event becomes a Change that apply merges in through reduce, so all writes go through
 * one atomic update. The screen reads viewState and errorText, and its only inputs are the click
 * handlers.
 */
package com.dormeria.feature.messagecenter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormeria.lib.logger.logError
import com.dormeria.marketing.action.DeleteMarketingMessagesAction
import com.dormeria.marketing.action.StreamMarketingMessagesAction
import com.dormeria.textref.TextRef
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Keeps the marketing inbox and the user's selection of its messages.
 */
class MessageCenterViewModel(
    streamMarketingMessagesAction: StreamMarketingMessagesAction,
    private val deleteMarketingMessagesAction: DeleteMarketingMessagesAction,
) : ViewModel() {

    /**
     * Only apply writes this flow.
     */
    private val state = MutableStateFlow<State>(State.Loading)

    /**
     * Started eagerly at construction, it holds the Loading view state until the first derived
     * value arrives.
     */
    val viewState: StateFlow<ViewState> = StateMapFlow(state, this)
        .stateIn(viewModelScope, SharingStarted.Eagerly, toViewState(State.Loading))

    /** Each error text once per collector. */
    val errorText: Flow<TextRef> = ErrorTextFlow(viewState)

    init {
        viewModelScope.launch {
            // A stream error is logged and becomes a single Failed change; the flow then
            // completes, so this view model gets no more inbox updates.
            InboxChangeFlow(streamMarketingMessagesAction())
                .catch { error ->
                    this@MessageCenterViewModel.logError(error)
                    emit(Change.Failed)
                }
                .collect(::apply)
        }
    }

    /**
     * A tap adds or removes the id; outside OptedIn it is ignored.
     */
    fun onMessageClicked(id: String) = apply(Change.ToggleSelection(id))

    fun onSelectAllClicked() = apply(Change.SelectAll)

    fun onCloseSelectionClicked() = apply(Change.ClearSelection)

    /** The inbox then streams the remaining messages, which drops the deleted ids from the selection. */
    fun onDeleteSelectedClicked() {
        (state.value as? State.OptedIn)?.let { deleteMarketingMessagesAction(it.selectedIds) }
    }

    /**
     * Loading, OptedOut and Failed show no messages, no selection and no select-all button, and
     * only Failed has an error text. OptedIn with messages a, b, c and selection {b} gives a
     * selectedCount of 1, with only b marked.
     */
    fun toViewState(state: State): ViewState = when (state) {
        State.Loading -> ViewState(
            optedOut = false,
            messages = emptyList(),
            selectedCount = 0,
            showSelectAllButton = false,
            errorText = null,
        )
        State.OptedOut -> ViewState(
            optedOut = true,
            messages = emptyList(),
            selectedCount = 0,
            showSelectAllButton = false,
            errorText = null,
        )
        State.Failed -> ViewState(
            optedOut = false,
            messages = emptyList(),
            selectedCount = 0,
            showSelectAllButton = false,
            errorText = TextRef.stringRes(R.string.message_center_unavailable),
        )
        is State.OptedIn -> ViewState(
            optedOut = false,
            messages = state.messages.map { message ->
                ViewState.Message(
                    id = message.id,
                    title = message.title,
                    selected = message.id in state.selectedIds,
                )
            },
            selectedCount = state.selectedIds.size,
            showSelectAllButton = state.messages.isNotEmpty(),
            errorText = null,
        )
    }

    private fun apply(change: Change) = state.update { it.reduce(change) }

    /**
     * Stream changes replace the state, while selection changes act only on OptedIn. New messages
     * keep just the selected ids that are still listed: selection {a, b} with messages b, c
     * becomes {b}. Coming from any other state, the selection starts empty.
     */
    private fun State.reduce(change: Change): State = when (change) {
        Change.OptedOut -> State.OptedOut
        Change.Failed -> State.Failed
        is Change.NewMessages -> State.OptedIn(
            messages = change.messages,
            selectedIds = (this as? State.OptedIn)?.selectedIds.orEmpty()
                .intersect(change.messages.map { it.id }.toSet()),
        )
        is Change.ToggleSelection -> when (this) {
            is State.OptedIn -> copy(
                selectedIds = if (change.id in selectedIds) selectedIds - change.id else selectedIds + change.id,
            )
            else -> this
        }
        Change.SelectAll -> when (this) {
            is State.OptedIn -> copy(selectedIds = messages.map { it.id }.toSet())
            else -> this
        }
        Change.ClearSelection -> when (this) {
            is State.OptedIn -> copy(selectedIds = emptySet())
            else -> this
        }
    }
}
