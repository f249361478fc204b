/*
 * Supplies a DeviceInfoViewModel when first needed: invoke builds a ViewModelProvider over target,
 * which must be a ViewModelStoreOwner, and asks it for that class.
 */
package providers;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import viewmodel.DeviceInfoViewModel;

/**
 * The lazy view-model getter of the device-info screens: kind 11 for ActivityDeviceInfo, kind 12
 * for SystemActivity. Both get the activity's DeviceInfoViewModel.
 */
public final class ViewModelInitializer implements Function0<DeviceInfoViewModel> {
    public final Object target;
    public final int kind;

    public ViewModelInitializer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final DeviceInfoViewModel invoke() {
        // The provider returns the instance already kept in the owner's store when there is one,
        // so repeated calls share a single view model.
        return new ViewModelProvider((ViewModelStoreOwner) target).get(DeviceInfoViewModel.class);
    }
}
