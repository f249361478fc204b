/*
 * Takes the latest DeviceInfo emitted to SystemActivity and copies its fields into the screen's
 * text views. It returns Unit so it can serve as a Kotlin function.
 */
package callbacks;

import com.fennolor.infotech.internetspeedmeter.deviceinfo.SystemActivity;

import java.text.DateFormat;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import viewmodel.DeviceInfoViewModel;

/**
 * SystemActivity's device-info observer (kind 2): fills the OS and build fields.
 */
public final class SystemObserver implements Function1<Object, Unit> {
    public final SystemActivity target;
    public final int kind;

    public SystemObserver(SystemActivity target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Object value) {
        // The value must be a DeviceInfo or the cast throws. The method sets views, so it must be
        // called on the main thread.
        DeviceInfoViewModel.DeviceInfo info = (DeviceInfoViewModel.DeviceInfo) value;
        SystemActivity activity = target;
        // For release 14 and sdk 34 this reads "Android 14 (API 34)".
        activity.osVersionText.setText("Android " + info.release + " (API " + info.sdk + ")");
        activity.modelText.setText(info.model);
        activity.brandText.setText(info.brand);
        activity.manufacturerText.setText(info.manufacturer);
        activity.kernelText.setText(info.kernel);
        activity.buildIdText.setText(info.buildId);
        activity.fingerprintText.setText(info.fingerprint);
        activity.hardwareText.setText(info.hardware);
        activity.securityText.setText(info.securityPatch);
        // bootTime is treated as epoch milliseconds and formatted in the device's default locale
        // and time zone.
        activity.bootTimeText.setText(DateFormat.getDateTimeInstance().format(new Date(info.bootTime)));
        return Unit.INSTANCE;
    }
}
