package com.dormeria.lib.tracking

import javax.inject.Inject

/** How the app's analytics are set up; no analytics service is linked into this build. */
class TrackingConfiguration @Inject constructor()
