package com.dormeria.api.models

/**
 * The server's view of this app. The session holds it; nothing reads its fields yet, so none is
 * declared.
 */
class ApiClientInfo
