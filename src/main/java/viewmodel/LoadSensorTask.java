/*
 * Counts every sensor the device lists, of all types, stores the count in the shared DeviceInfo
 * and posts that object again.
 */
package viewmodel;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import kotlin.coroutines.Continuation;

public final class LoadSensorTask extends LoadTask {
    public LoadSensorTask(DeviceInfoViewModel viewModel, Continuation<?> continuation) {
        super(viewModel);
    }

    @Override
    final void load(Context context) {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        viewModel.info.sensorCount = manager.getSensorList(Sensor.TYPE_ALL).size();
        viewModel.postDeviceInfo();
    }
}
