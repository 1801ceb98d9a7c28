package com.dormeria.dagger.component

import com.dormeria.lib.bootstrap.BootstrapComponent

/** What exists only while a user's session runs. */
interface SessionComponent : BootstrapComponent
