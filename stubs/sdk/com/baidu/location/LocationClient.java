// Stand-in for the Baidu location SDK's LocationClient: start() reports the stand-in device's
// position (StandInPlace, set by system properties) once to the registered listeners, on the
// main thread after the caller returns, as the real client does when its fix arrives.
// stop() drops a fix that has not been delivered yet.
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();

	private final Runnable deliver = new Runnable() {
		@Override
		public void run() {
			BDLocation location = new BDLocation(StandInPlace.latitude(),
					StandInPlace.longitude(), StandInPlace.radius());
			if (option.isNeedAddress()) {
				String[] area = StandInPlace.area();
				location.setAddress(area[0], area[1], area[2]);
			}
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
		}
	};

	/**
	 * The context is ignored in this stub; the real client needs it to reach its location service.
	 */
	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		handler.post(deliver);
	}

	public void stop() {
		handler.removeCallbacks(deliver);
	}
}
