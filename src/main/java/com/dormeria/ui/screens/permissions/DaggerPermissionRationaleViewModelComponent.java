/*
 * Assembles a PermissionRationaleViewModel from a BaseComponent and a LocationComponent, both
 * given through Builder. The location component supplies the permission request action and the
 * rationale-suppression action. The base component supplies the location request, the settings
 * client and the computation dispatcher. viewModel() combines them into a
 * DefaultPermissionRationaleViewModel. Nothing is cached, so every viewModel() call builds a fresh
 * view model and a fresh SettingsClientWrapperImpl.
 */
package com.dormeria.ui.screens.permissions;

import com.dormeria.BaseComponent;
import com.dormeria.lib.location.LocationComponent;

import dagger.internal.Preconditions;

public final class DaggerPermissionRationaleViewModelComponent implements PermissionRationaleViewModelComponent {
  private final BaseComponent baseComponent;

  private final LocationComponent locationComponent;

  private final DaggerPermissionRationaleViewModelComponent permissionRationaleViewModelComponent = this;

  private DaggerPermissionRationaleViewModelComponent(BaseComponent baseComponentParam,
      LocationComponent locationComponentParam) {
    this.locationComponent = locationComponentParam;
    this.baseComponent = baseComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private SettingsClientWrapperImpl settingsClientWrapperImpl() {
    // Each dependency is null-checked as it is read. A parent component that returns null
    // therefore fails with a NullPointerException here rather than inside the wrapper.
    return new SettingsClientWrapperImpl(Preconditions.checkNotNullFromComponent(baseComponent.locationRequest()), Preconditions.checkNotNullFromComponent(baseComponent.settingsClient()));
  }

  private DefaultPermissionRationaleViewModel defaultPermissionRationaleViewModel() {
    return new DefaultPermissionRationaleViewModel(Preconditions.checkNotNullFromComponent(locationComponent.requestLocationPermissionAction()), Preconditions.checkNotNullFromComponent(locationComponent.suppressPermissionRationaleAction()), settingsClientWrapperImpl(), Preconditions.checkNotNullFromComponent(baseComponent.computationDispatcher()));
  }

  @Override
  public PermissionRationaleViewModel viewModel() {
    return defaultPermissionRationaleViewModel();
  }

  public static final class Builder {
    private BaseComponent baseComponent;

    private LocationComponent locationComponent;

    private Builder() {
    }

    public Builder baseComponent(BaseComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }

    public Builder locationComponent(LocationComponent locationComponent) {
      this.locationComponent = Preconditions.checkNotNull(locationComponent);
      return this;
    }

    /**
     * Both components are required: build() throws IllegalStateException if either setter was
     * never called. The setters themselves reject null outright.
     */
    public PermissionRationaleViewModelComponent build() {
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      Preconditions.checkBuilderRequirement(locationComponent, LocationComponent.class);
      return new DaggerPermissionRationaleViewModelComponent(baseComponent, locationComponent);
    }
  }
}
