/*
 * Drives a Google MapView from the view lifecycle and keeps the drawn map objects in step with the
 * view model. bindView forwards lifecycle events to the MapView, asks for the GoogleMap, wires the
 * camera listeners and stores the map in the lazy holder. bindViewModel routes each stream's
 * drawing through that holder. The markers, service-area polygons and user marker are kept in
 * fields, so each new emission removes the previous objects before adding its own.
 */
package com.dormeria.feature.ride.creation.fragment

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dormeria.domain.map.models.Point
import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.domain.MapViewport
import com.dormeria.feature.ride.creation.viewmodel.MapViewModel
import com.dormeria.feature.ride.creation.viewmodel.delegates.CenterPin
import com.dormeria.utils.binding.bind
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon

/**
 * Pixels kept between the fitted bounding box and each map edge when the map fits origin and
 * destination.
 */
private const val BOUNDING_BOX_PADDING_PX = 100

/**
 * The map: follows the viewport of the state, draws markers, the service area and the user, and
 * hands the camera's rest position back to the view model. Drawing waits until the map is ready.
 */
internal class MapFragmentHelper(
    private val fragment: RideCreationFragment,
    private val viewModel: MapViewModel,
) : FragmentHelper {

    /**
     * Holds the GoogleMap once getMapAsync delivers it. All drawing reaches the map only through
     * its update.
     */
    private val map = LazyItem<GoogleMap>()
    private val markers = mutableListOf<Marker>()
    private val serviceArea = mutableListOf<Polygon>()
    private var userMarker: Marker? = null

    override fun bindView() {
        val mapView = fragment.requireView().findViewById<MapView>(R.id.mapView)
        // Passes null saved state, so the MapView restores nothing from a bundle.
        mapView.onCreate(null)
        fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) = mapView.onStart()
            override fun onResume(owner: LifecycleOwner) = mapView.onResume()
            override fun onPause(owner: LifecycleOwner) = mapView.onPause()
            override fun onStop(owner: LifecycleOwner) = mapView.onStop()
            override fun onDestroy(owner: LifecycleOwner) = mapView.onDestroy()
        })
        // Only gesture-driven moves reach onCameraMoveStarted, so camera animations started by the
        // viewport stream are not reported as starts. Every rest position, however it was caused,
        // goes to onCameraIdle as a domain Point.
        mapView.getMapAsync { googleMap ->
            googleMap.setOnCameraMoveStartedListener { reason ->
                if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) viewModel.onCameraMoveStarted()
            }
            googleMap.setOnCameraIdleListener { viewModel.onCameraIdle(googleMap.cameraPosition.target.toPoint()) }
            map.init(googleMap)
        }
    }

    override fun bindViewModel() {
        fragment.bind(viewModel.mapViewport) { viewport -> map.update { it.animateCamera(viewport.toCameraUpdate()) } }
        fragment.bind(viewModel.markers) { mapMarkers ->
            map.update { googleMap ->
                markers.forEach(Marker::remove)
                markers.clear()
                // A null origin or destination gets no marker, and a null result from addMarker
                // adds nothing to the list.
                listOfNotNull(mapMarkers.origin, mapMarkers.destination).forEach { point ->
                    googleMap.addMarker(MarkerOptions().position(point.toLatLng()))?.let(markers::add)
                }
            }
        }
        fragment.bind(viewModel.serviceArea) { polygons ->
            map.update { googleMap ->
                serviceArea.forEach(Polygon::remove)
                serviceArea.clear()
                polygons.forEach { serviceArea.add(googleMap.addPolygon(it)) }
            }
        }
        fragment.bind(viewModel.userLocation) { location ->
            map.update { googleMap ->
                userMarker?.remove()
                // A null location clears the user marker. Otherwise the marker is redrawn in azure
                // at the new point.
                userMarker = location.value?.let { point ->
                    googleMap.addMarker(
                        MarkerOptions()
                            .position(point.toLatLng())
                            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))
                    )
                }
            }
        }
        fragment.bind(viewModel.centerPin) { pin ->
            val pinView = fragment.requireView().findViewById<View>(R.id.centerPin)
            // Hidden hides the pin and any other value shows it. Only OutsideArea sets the
            // activated state.
            pinView.visibility = if (pin == CenterPin.Hidden) View.GONE else View.VISIBLE
            pinView.isActivated = pin == CenterPin.OutsideArea
        }
    }

    /**
     * CenterOnPoint keeps its own zoom. FitBoundingBox lets the map pick the zoom that fits the
     * box within the padding.
     */
    private fun MapViewport.toCameraUpdate(): CameraUpdate = when (this) {
        is MapViewport.CenterOnPoint -> CameraUpdateFactory.newLatLngZoom(point.toLatLng(), zoom)
        is MapViewport.FitBoundingBox -> CameraUpdateFactory.newLatLngBounds(
            LatLngBounds(boundingBox.southWest.toLatLng(), boundingBox.northEast.toLatLng()),
            BOUNDING_BOX_PADDING_PX,
        )
    }

    private fun Point.toLatLng() = LatLng(latitude, longitude)

    private fun LatLng.toPoint() = Point(latitude, longitude)
}
