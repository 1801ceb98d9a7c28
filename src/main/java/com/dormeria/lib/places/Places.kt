package com.dormeria.lib.places

/**
 * Google Places for the app. No caller uses any member of it yet, so it declares none.
 */
interface Places
