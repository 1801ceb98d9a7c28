/*
 * Runs NavigationDrawerViewModel against a StubServer through the app component. It checks the
 * drawer's user, product and provider entries, the imprint link, switching the product, and
 * logging out. setUp stores "product-city" as the selected product before the view model is first
 * touched.
 */
package com.dormeria.ui.screens.main

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dormeria.R
import com.dormeria.dagger.component.AppComponent
import com.dormeria.lib.bootstrap.BootstrapComponent
import com.dormeria.lib.product.picker.dagger.ProductPickerComponent
import com.dormeria.stubserver.StubServer
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.main.actions.Avatar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.gustavkarlsson.koptional.Present

@RunWith(RobolectricTestRunner::class)
class NavigationDrawerViewModelTest {
    private val server = StubServer()

    @Before
    fun setUp() {
        server.start()
        server.pointAppHere()
        ProductPickerComponent.instance.saveSelectedProductAction()("product-city")
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Lazy, so the view model is created at first use inside a test, after setUp has started the
     * server and stored the product. A plain property would be created when the test instance is
     * built, before setUp.
     */
    private val viewModel by lazy { AppComponent.instance.viewModelFactory.create(NavigationDrawerViewModel::class.java) }

    @Test
    fun `shows the user, the selected product and the provider's entries, and switches the product`() {
        // These observers subscribe before onStart, so they catch what onStart triggers.
        val name = viewModel.selectedProductName.test()
        val logo = viewModel.productLogo.test()
        val features = viewModel.messageCenter.test()
        viewModel.onStart()

        assertEquals("Mia" to "Schulz", viewModel.usersName.test().awaitCount(1).values().single())
        name.awaitCount(1).assertValue("City Shuttle")
        // The logo waits for two values, and only the last must be the product's avatar pair.
        assertEquals(Present(Avatar("https://example.com/avatars/city-small.png", "https://example.com/avatars/city-dark-small.png")), logo.awaitCount(2).values().last())
        features.assertValue(MessageCenterState.Visible)
        viewModel.productPickerVisible.test().assertValue(true)
        listOf(viewModel.paymentsOptionEnabled, viewModel.promoCodesEnabled, viewModel.referralsEnabled).forEach { it.test().assertValue(true) }

        val url = viewModel.actionShowUrl.test()
        viewModel.onImprintClicked()
        url.assertValue("https://example.com/imprint")

        val picker = viewModel.actionShowProductPickerDialog.test()
        val changed = viewModel.actionProductChanged.test()
        viewModel.onProductPickerClicked()
        val dialog = picker.values().single()
        assertEquals("product-city", dialog.selectedProduct.id)
        // Picks the airport product through the dialog's own handler. Three checks follow: the
        // name stream emits the new name, the change message names it, and it becomes the stored
        // selection.
        dialog.optionSelectionHandler(dialog.products.single { it.id == "product-airport" })

        name.assertValues("City Shuttle", "Airport Express")
        changed.assertValue(TextRef.stringRes(R.string.product_picker_product_changed, "Airport Express"))
        assertEquals("product-airport", ProductPickerComponent.instance.getSelectedProductAction()())
    }

    @Test
    fun `log out ends the session and starts the app again`() {
        // Starts a session first, so logout has one to end.
        AppComponent.instance.startSessionAction()().blockingAwait()

        viewModel.logOut()

        assertNull(BootstrapComponent.instance)
        // The shadow application records started activities, and logout must have started
        // MainActivity again.
        val restart = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component?.className)
    }
}
