package com.dormeria.ui.screens.ride.status.model

import android.net.Uri
import com.dormeria.textref.TextRef

/**
 * Why a ride was cancelled; [uri] links to a public transport connection instead.
 */
data class CancellationNote(val reason: TextRef, val uri: Uri? = null)
