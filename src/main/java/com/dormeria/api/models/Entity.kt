package com.dormeria.api.models

/**
 * A server object that has an id and a version; the server raises the version on every change.
 */
interface Entity {
    val id: String
    val version: Int
}
