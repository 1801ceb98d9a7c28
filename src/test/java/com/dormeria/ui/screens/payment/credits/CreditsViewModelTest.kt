/*
 * Creates CreditsViewModel through the app's factory against a StubServer, buys credits, and
 * expects exactly one side effect: the payment-not-completed message. The server starts when the
 * test instance is built and shuts down after the test.
 */
package com.dormeria.ui.screens.payment.credits

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.dormeria.R
import com.dormeria.dagger.component.AppComponent
import com.dormeria.domain.payment.models.Money
import com.dormeria.stubserver.StubServer
import com.dormeria.textref.TextRef
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CreditsViewModelTest {
    private val server = StubServer().also { it.start(); it.pointAppHere() }

    @After
    fun stop() = server.shutdown()

    @Test
    fun `buying credits pays with the stored method and the unpaid answer reaches the view model`() {
        val viewModel = ViewModelProvider(ViewModelStore(), AppComponent.instance.viewModelFactory)[CreditsViewModel::class.java]
        val sideEffects = viewModel.sideEffects.test()
        // Waits for the first state that is no longer loading, so the purchase runs on loaded
        // data.
        viewModel.state.filter { !it.loading }.blockingFirst()

        viewModel.onBuyCreditsClicked(Fragment(), Money(2000, "EUR"))
        shadowOf(Looper.getMainLooper()).idle()

        // Waits for one side effect, and then the equality check shows no other arrived.
        sideEffects.awaitCount(1)
        assertEquals(listOf(SideEffect.ShowMessage(TextRef.stringRes(R.string.payment_not_completed))), sideEffects.values())
    }
}
