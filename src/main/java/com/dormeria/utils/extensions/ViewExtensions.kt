/*
 * Helpers that switch View visibility, fade views, manage the soft keyboard, convert dp to pixels
 * and defer work until first layout. fade() runs an AlphaAnimation and applies the final
 * visibility when it ends, while the animateToAlpha family changes the alpha property directly and
 * runs optional start and end actions. requestFocusAndShowKeyboard and afterFirstLayout fall back
 * to a one-shot global layout listener when the view is not laid out yet.
 */
package com.dormeria.utils.extensions

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager

/**
 * Convert [Boolean] to [View] visibility constants [View.VISIBLE] and
 * [View.GONE] or [View.INVISIBLE] depending on the value given in [whenFalse].
 */
fun Boolean.toVisibility(whenFalse: Int = View.INVISIBLE) = if (this) View.VISIBLE else whenFalse

/**
 * visible(false) uses GONE, so the view also gives up its layout space, unlike
 * visibleOrInvisible(false).
 */
fun View.visible(visible: Boolean) = if (visible) show() else gone()
fun View.visibleOrInvisible(visible: Boolean) {
    if (visible) show() else visibility = View.INVISIBLE
}
fun View.gone() {
    visibility = View.GONE
}
fun View.show() {
    visibility = View.VISIBLE
}

fun View.fadeUsingInvisibility(visible: Boolean, duration: Long = 300) {
    fade(if (visible) View.VISIBLE else View.INVISIBLE, duration)
}

fun View.fadeUsingGone(visible: Boolean, duration: Long = 300) {
    fade(if (visible) View.VISIBLE else View.GONE, duration)
}

/**
 * Fades the view in or out with an [AlphaAnimation] and applies [targetVisibility].
 */
fun View.fade(targetVisibility: Int, duration: Long = 300) {
    // Any other value throws IllegalArgumentException.
    require(listOf(View.VISIBLE, View.INVISIBLE, View.GONE).contains(targetVisibility))

    (animation as? AlphaAnimation)?.cancel()

    val willShow = targetVisibility == View.VISIBLE
    val willHide = !willShow

    val originalViewAlpha = alpha

    // A view that is not VISIBLE starts the animation at 0, so fading in a GONE view goes from
    // transparent to opaque instead of jumping.
    val fromAlpha = if (visibility == View.VISIBLE) alpha else 0f
    val toAlpha = if (willShow) 1f else 0f

    val animation = AlphaAnimation(fromAlpha, toAlpha)
    animation.duration = duration
    // With fillAfter false the animation's alpha is dropped when it ends, and the view's own alpha
    // and visibility decide what is drawn.
    animation.fillAfter = false
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation) = Unit

        override fun onAnimationStart(animation: Animation) {
            // Showing sets VISIBLE at the start so the fade-in is drawn; hiding keeps the view
            // visible until the end so the fade-out can be seen.
            if (willShow) {
                this@fade.visibility = targetVisibility
            }
        }

        override fun onAnimationEnd(animation: Animation) {
            this@fade.visibility = targetVisibility

            if (willHide) {
                // reset the alpha for future use
                this@fade.alpha = originalViewAlpha
            }
        }
    })

    startAnimation(animation)
}

fun View.fadeIn() = animateToAlpha(alpha = 1f, startAction = { show() })

/**
 * The view stays VISIBLE at alpha 0, so it still takes part in layout.
 */
fun View.fadeOut() = animateToAlpha(alpha = 0f)

fun View.fadeOutThenGone() = animateToAlpha(alpha = 0f) { gone() }

fun View.animateToAlpha(
    alpha: Float,
    startAction: (() -> Unit)? = null,
    endAction: (() -> Unit)? = null
) {
    // The property animator changes the alpha property itself, so the final value stays after the
    // animation, unlike fade().
    animate()
        .alpha(alpha)
        .withStartAction(startAction?.let { Runnable { it() } })
        .withEndAction(endAction?.let { Runnable { it() } })
        .start()
}

fun View.hideKeyboard() {
    // The keyboard is hidden for whichever window this view's token belongs to.
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(this.windowToken, 0)
}

/**
 * Requests focus and shows keyboard, works even if the view layout is not measured yet.
 */
fun View.requestFocusAndShowKeyboard(skipFirstLayout: Boolean = false) {
    // post runs focus and keyboard later on the UI thread instead of checking layout now.
    if (skipFirstLayout) {
        post {
            requestFocus()
            showKeyboard()
        }
    } else if (isLaidOut) {
        requestFocus()
        showKeyboard()
    } else {
        viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing the listener first makes focus and keyboard happen only on the
                    // first layout pass.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    requestFocus()
                    showKeyboard()
                }
            }
        )
    }
}

private fun View.showKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Converts dp to pixels with the screen density, e.g. 8f at density 2.0 gives 16f.
 */
fun Float.px(resources: Resources) =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, resources.displayMetrics)

/**
 * Performs an action as soon as the view layout is calculated or calls the action immediately if it is already laid out.
 */
fun View.afterFirstLayout(block: () -> Unit) = when {
    // Runs synchronously when already laid out, otherwise on the next global layout.
    isLaidOut -> block()
    else -> viewTreeObserver.addOnGlobalLayoutListener(
        object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                block()
            }
        }
    )
}
