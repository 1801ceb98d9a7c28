/*
 * An interface with no members; a component extending it gains nothing.
 */
package com.dormeria.lib.errorlogging

interface ErrorLoggingComponent
