/*
 * A Dagger module with no bindings; including it adds nothing.
 */
package com.dormeria.feature.user.referrals

import dagger.Module

@Module
object ReferralsPromptModule
