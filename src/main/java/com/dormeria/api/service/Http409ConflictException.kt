package com.dormeria.api.service

import com.dormeria.textref.TextRef

/**
 * The server refused a change because the object has changed since the app read it; [textRef] is
 * the message for the user.
 */
class Http409ConflictException(val textRef: TextRef) : RuntimeException("HTTP 409 Conflict")
