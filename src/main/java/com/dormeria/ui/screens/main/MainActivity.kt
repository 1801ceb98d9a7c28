/*
 * Hosts the drawer and a content area, and swaps fragments in that area for each `Destination`.
 * The navigation view model decides the start workflow; its destinations are taken only between
 * `onStart` and `onStop`. Drawer and notification streams are bound in `onCreate` and kept until
 * `onDestroy`. Drawer clicks either navigate directly or go through the drawer view model, whose
 * signals come back here as dialogs, toasts and URLs.
 */
package com.dormeria.ui.screens.main

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dormeria.R
import com.dormeria.dagger.component.AppComponent
import com.dormeria.feature.failedpayment.primer.FailedPaymentsPrimerFragment
import com.dormeria.feature.messagecenter.MessageCenterFragment
import com.dormeria.feature.ride.creation.fragment.RideCreationFragment
import com.dormeria.feature.user.missing.email.MissingEmailFragment
import com.dormeria.lib.environment.attachEnvironmentSwitch
import com.dormeria.lib.location.LocationComponent
import com.dormeria.lib.navigation.drawer.DrawerRepository
import com.dormeria.lib.navigator.Navigator
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.lib.product.picker.primer.ProductPickerPrimerFragment
import com.dormeria.marketing.primer.MarketingPrimerFragment
import com.dormeria.plugins.notification.Notification
import com.dormeria.ui.screens.payment.cards.CreditCardListFragment
import com.dormeria.ui.navigation.NavigationViewModel
import com.dormeria.ui.navigation.dagger.DaggerNavigationComponent
import com.dormeria.ui.screens.onboarding.OnboardingFragment
import com.dormeria.ui.screens.permissions.PermissionRationaleFragment
import com.dormeria.ui.screens.ride.status.RideStatusFragment
import com.dormeria.utils.extensions.visible
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * `and` binds tighter than `==`, so the night bits of `uiMode` are masked first. Night mode "yes"
 * gives true; "no" or "undefined" give false.
 */
internal fun Context.isDarkThemeOn(): Boolean =
    resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

/**
 * Holds the navigation drawer and shows the screen the start-up workflow, a link or the user
 * asks for.
 */
class MainActivity : AppCompatActivity(), Navigator {

    @Inject
    lateinit var drawerRepository: DrawerRepository

    /**
     * The view model is created lazily on first use. `ViewModelProvider` returns the same instance
     * after a configuration change, so the drawer state survives recreation.
     */
    private val drawerViewModel by lazy {
        ViewModelProvider(this, AppComponent.instance.viewModelFactory)[NavigationDrawerViewModel::class.java]
    }

    private val globalNotificationsViewModel by lazy {
        ViewModelProvider(this, AppComponent.instance.viewModelFactory)[GlobalNotificationsViewModel::class.java]
    }

    /**
     * The navigation view model's factory comes from its own Dagger component, and the app
     * component supplies every dependency it declares.
     */
    private val navigationViewModel by lazy {
        val factory = DaggerNavigationComponent.builder()
            .baseComponent(AppComponent.instance)
            .trackingComponent(AppComponent.instance)
            .onboardingComponent(AppComponent.instance)
            .sessionActionsComponent(AppComponent.instance)
            .environmentComponent(AppComponent.instance)
            .marketingComponent(AppComponent.instance)
            .marketingPrimerComponent(AppComponent.instance)
            .locationComponent(AppComponent.instance)
            .build()
            .navigationViewModelFactory()
        ViewModelProvider(this, factory)[NavigationViewModel::class.java]
    }

    /**
     * `disposables` holds bindings from `onCreate` to `onDestroy`. `startedDisposables` holds the
     * destination subscription only between `onStart` and `onStop`.
     */
    private val disposables = CompositeDisposable()

    private val startedDisposables = CompositeDisposable()

    /**
     * The layout is looked up on each access, not cached.
     */
    private val drawerLayout get() = findViewById<DrawerLayout>(R.id.drawer_layout)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so `drawerRepository` is set before it is read on the lines below.
        AppComponent.instance.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        bindDrawer()
        bind(globalNotificationsViewModel.notifications) { showGlobalNotifications(it) }
        bind(drawerRepository.openDrawerRequests) { drawerLayout.openDrawer(GravityCompat.START) }
        // Runs only on a fresh start, possibly with a null link. After recreation the fragment
        // manager restores the shown fragment, so the workflow is not repeated.
        if (savedInstanceState == null) {
            navigationViewModel.detectWorkflow(intent.data)
        }
    }

    override fun onStart() {
        super.onStart()
        // Fragments change only while the activity is started; the view model keeps what comes
        // meanwhile.
        startedDisposables.add(
            navigationViewModel.destinations.observeOn(AndroidSchedulers.mainThread()).subscribe(::navigate)
        )
    }

    override fun onResume() {
        super.onResume()
        // `refreshLocationPermissionAction()` returns a function, and the second call runs it, so
        // the permission state is rechecked on each resume.
        LocationComponent.instance.refreshLocationPermissionAction()()
    }

    override fun onStop() {
        // `clear()` disposes the subscription but leaves the composite usable for the next
        // `onStart`. `dispose()` would make it reject later additions.
        startedDisposables.clear()
        super.onStop()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun navigate(destination: Destination) {
        // Every destination closes the drawer first, including those reached from drawer clicks.
        drawerLayout.closeDrawers()
        when (destination) {
            // Reruns workflow detection without a link.
            Destination.Start -> navigationViewModel.detectWorkflow()
            is Destination.Url -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(destination.url)))
            // Message center and payment methods go on the back stack, so Back returns to the
            // screen beneath. Most other fragments replace the content without a back-stack entry.
            Destination.MessageCenter -> show(MessageCenterFragment(), addToBackStack = true)
            Destination.PaymentMethods -> show(CreditCardListFragment(), addToBackStack = true)
            is Destination.RideCreation -> showMainScreen(RideCreationFragment.newInstance(destination.startData))
            is Destination.RideStatus -> showMainScreen(RideStatusFragment.newInstance(destination.rideId))
            Destination.PermissionRationale -> show(PermissionRationaleFragment())
            Destination.ProductPickerPrimer -> show(ProductPickerPrimerFragment())
            Destination.MarketingPrimer -> show(MarketingPrimerFragment())
            // Ride creation sends the user here when unpaid rides block a new one; back from it they go on there.
            Destination.Generic.FailedPaymentPrimer -> show(
                FailedPaymentsPrimerFragment(),
                addToBackStack = supportFragmentManager.findFragmentById(R.id.main_content) is RideCreationFragment,
            )
            Destination.MissingEmail -> show(MissingEmailFragment())
            Destination.Onboarding -> show(OnboardingFragment())
        }
    }

    /**
     * The drawer belongs to the ride screens; it loads its data each time one of them opens.
     */
    private fun showMainScreen(fragment: Fragment) {
        show(fragment)
        drawerViewModel.onStart()
    }

    /**
     * The fragment replaces whatever is in `main_content`. Only with `addToBackStack` can Back
     * restore the previous one.
     */
    private fun show(fragment: Fragment, addToBackStack: Boolean = false) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.main_content, fragment)
            .apply { if (addToBackStack) addToBackStack(null) }
            .commit()
    }

    private fun bindDrawer() {
        findViewById<View>(R.id.drawer_header).attachEnvironmentSwitch()
        findViewById<View>(R.id.drawer_product_picker).setOnClickListener { drawerViewModel.onProductPickerClicked() }
        findViewById<View>(R.id.drawer_message_center).setOnClickListener { navigate(Destination.MessageCenter) }
        findViewById<View>(R.id.drawer_payments).setOnClickListener { navigate(Destination.PaymentMethods) }
        findViewById<View>(R.id.drawer_imprint).setOnClickListener { drawerViewModel.onImprintClicked() }
        findViewById<View>(R.id.drawer_logout).setOnClickListener { drawerViewModel.logOut() }
        findViewById<TextView>(R.id.drawer_environment).apply {
            // An empty `Optional` gives a null value, so the label is blank and hidden.
            text = drawerViewModel.environmentText.value
            visible(drawerViewModel.environmentText.value != null)
        }

        // The pair is read as first name, then last name, in that order.
        bind(drawerViewModel.usersName) { (firstName, lastName) ->
            findViewById<TextView>(R.id.drawer_users_name).text = getString(R.string.drawer_users_name, firstName, lastName)
        }
        bind(drawerViewModel.selectedProductName) { findViewById<TextView>(R.id.drawer_selected_product).text = it }
        // Hidden unless there are at least two products.
        bind(drawerViewModel.productPickerVisible) { findViewById<View>(R.id.drawer_product_picker).visible(it) }
        // Only `MessageCenterState.Visible` shows the entry; any other state hides it.
        bind(drawerViewModel.messageCenter) {
            findViewById<View>(R.id.drawer_message_center).visible(it == MessageCenterState.Visible)
        }
        bind(drawerViewModel.paymentsOptionEnabled) { findViewById<View>(R.id.drawer_payments).visible(it) }
        bind(drawerViewModel.promoCodesEnabled) { findViewById<View>(R.id.drawer_promo_codes).visible(it) }
        bind(drawerViewModel.referralsEnabled) { findViewById<View>(R.id.drawer_referrals).visible(it) }
        bind(drawerViewModel.productLogo) { logo ->
            findViewById<ImageView>(R.id.drawer_product_logo).apply {
                // The URL of the theme's variant; the placeholder stands in for the picture.
                tag = logo.value?.let { if (isDarkThemeOn()) it.darkModeUrl else it.lightModeUrl }
                // Without a logo the tag is null and the image is hidden.
                visible(logo.value != null)
            }
        }
        bind(drawerViewModel.actionShowUrl) { navigate(Destination.Url(it)) }
        // The checked row is the index of the selected product in the list. If it is not found,
        // `indexOf` gives -1 and no row is checked. The picked product is passed to the handler,
        // which sends `Change.ProductSelected` into the knot.
        bind(drawerViewModel.actionShowProductPickerDialog) { data ->
            AlertDialog.Builder(this)
                .setTitle(R.string.product_picker_title)
                .setSingleChoiceItems(data.products.map { it.name }.toTypedArray(), data.products.indexOf(data.selectedProduct)) { dialog, which ->
                    data.optionSelectionHandler(data.products[which])
                    // Picking a single-choice item does not close the dialog by itself.
                    dialog.dismiss()
                }
                .show()
        }
        // The `TextRef` is resolved against this activity's resources, filling in the product
        // name.
        bind(drawerViewModel.actionProductChanged) { Toast.makeText(this, it.resolve(this), Toast.LENGTH_SHORT).show() }
    }

    private fun showGlobalNotifications(notifications: List<Notification>) {
        val container = findViewById<LinearLayout>(R.id.global_notifications)
        // The banner list is rebuilt from scratch on each emission, so an empty list removes all
        // banners.
        container.removeAllViews()
        notifications.forEach { notification ->
            container.addView(
                TextView(this).apply {
                    text = getString(R.string.global_notification, notification.title, notification.text)
                    // Only dismissible notifications react to a tap. Others stay until a later
                    // list leaves them out.
                    if (notification.isDismissible) setOnClickListener { globalNotificationsViewModel.onDismiss(notification) }
                }
            )
        }
    }

    /**
     * Every binding is delivered on the main thread, since consumers touch views, and is kept
     * until `onDestroy`.
     */
    private fun <T : Any> bind(source: Observable<T>, consumer: (T) -> Unit) {
        disposables.add(source.observeOn(AndroidSchedulers.mainThread()).subscribe(consumer))
    }
}
