// Stand-in for the runtime-permission library (com.github.florent37.runtimepermission), which no
// registry here serves: only the members this app calls, written from its callers.
package com.github.florent37.runtimepermission.kotlin

/**
 * Thrown when the user refuses permissions. [foreverDenied] holds the refused ones for which the
 * system would not show its dialog again; [denied] holds the others.
 */
class PermissionException(
    val denied: List<String>,
    val foreverDenied: List<String>,
) : Exception("Permissions refused: denied=$denied, foreverDenied=$foreverDenied")
