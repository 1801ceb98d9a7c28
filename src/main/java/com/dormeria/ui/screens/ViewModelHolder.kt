package com.dormeria.ui.screens

/** Keeps a screen's component (and the view models it makes) for as long as the screen lives. */
open class ViewModelHolder : AutoDisposingViewModel()
