/*
 * Declares an interface with no members, adding nothing to implementers.
 */
package com.dormeria.dagger.module

interface LanguageComponent
