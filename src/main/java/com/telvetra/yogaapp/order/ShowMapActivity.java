/*
 * Shows a map with a marker at the coordinates from the "lat" and "lng" extras, an info window
 * with the "address" extra above it, and the device's own position. onCreate must run init_views
 * before init_map, because init_views parses the extras that init_map uses to place the marker.
 * The info window is shown only when a marker exists and the address is non-empty.
 * MyLocationListenner stores each fix in mLoactionLatLng, which the my-location button uses to
 * move the map back.
 */
package com.telvetra.yogaapp.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.utils.ShowToast;

public class ShowMapActivity extends BaseActivity implements OnClickListener {
	// 定位相关
	private MapView mymap = null;
	private LocationClient mLocClient;
	public MyLocationListenner myListener = new MyLocationListenner();
	private BaiduMap mBaiduMap;
	private LatLng mLoactionLatLng;
	private BitmapDescriptor mCurrentMarker;
	private MyLocationConfiguration.LocationMode mCurrentMode;
	private RelativeLayout ly_back;
	private Button my_location;
	/**
	 * lat and lng hold the order's coordinates; mLantitude and mLongtitude hold the last device
	 * fix. All stay 0.0 until set.
	 */
	private double lat, lng, mLantitude, mLongtitude;
	private BitmapDescriptor bitmap;
	private LatLng point;
	private View popView; // 覆盖物弹窗布局
	private InfoWindow mInfoWindow;
	private Marker marker;

	/**
	 * Set from the "address" extra; left empty, no info window is shown.
	 */
	private String address = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The map SDK must be initialized before setContentView inflates the layout holding the
		// MapView.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.showmap);
		init_views();
		init_map();
		if (marker != null && !address.equals("")) {
			showPopview(marker);
		}
	}

	private void showPopview(Marker marker) {
		popView = getLayoutInflater().inflate(R.layout.popview, null); // 加载布局
		TextView text = (TextView) popView.findViewById(R.id.map_bubbleText);
		
		text.setText(address); // 显示内容
		LatLng llInfo = marker.getPosition(); // 获取覆盖物的位置信息为此弹窗的位置
		// The -60 offset lifts the window above the marker icon along the y axis.
		mInfoWindow = new InfoWindow(popView, llInfo, -60); // 定义新的弹窗
		mBaiduMap.showInfoWindow(mInfoWindow); // 显示弹窗 
	}

	private void init_views() {
		ly_back = (RelativeLayout) findViewById(R.id.btn_back);
		ly_back.setOnClickListener(this);
		my_location = (Button) findViewById(R.id.btn_myLoaction);
		my_location.setOnClickListener(this);
		mymap = (MapView) findViewById(R.id.mymap);
		mBaiduMap = mymap.getMap();
		Intent intent = getIntent();
		// When extras are missing or a coordinate is empty, lat and lng stay 0.0 and init_map
		// still places the marker at 0,0, with only a toast as warning.
		if (intent.getExtras() != null) {
			if (intent.getStringExtra("lat").equals("")
					|| intent.getStringExtra("lng").equals("")) {
				ShowToast.showShort(this, R.string.get_addressinfo_exception);
			} else {
				lat = Double.parseDouble(intent.getStringExtra("lat"));
				lng = Double.parseDouble(intent.getStringExtra("lng"));
				// Zero counts as no location, as on the order detail screen, but the values are
				// still used for the marker.
				if (lat == 0 || lng == 0) {
					ShowToast.showShort(this, R.string.not_get_address);
				}
			}
			address = intent.getStringExtra("address");
		} else {
			ShowToast.showShort(this, R.string.get_addressinfo_exception);
		}
	}

	/**
	 * 初始化地图
	 */
	private void init_map() {
		// Zoom level 15; the long literal widens to the float that zoomTo takes.
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15l);
		mBaiduMap.setMapStatus(msu);

		point = new LatLng(lat, lng);
		// 构建Marker图标
		bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_marki);
		// 构建MarkerOption，用于在地图上添加Marker
		OverlayOptions opt = new MarkerOptions().position(point).icon(bitmap);
		// 在地图上添加Marker，并显示
		mBaiduMap.addOverlay(opt);
		// The returned overlay is kept as marker, which onCreate passes to showPopview.
		marker = (Marker) mBaiduMap.addOverlay(opt);
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(point);
		mBaiduMap.animateMapStatus(u);

		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
		mCurrentMarker = null;

		// NORMAL mode with direction enabled and a null icon, so the SDK's default location icon
		// is drawn.
		mBaiduMap
				.setMyLocationConfigeration(new MyLocationConfiguration(
						mCurrentMode, true, mCurrentMarker));
		mBaiduMap.setMyLocationEnabled(true);
		// 定位初始化
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		// Requests bd09ll latitude/longitude, the coordinate system the map SDK draws in.
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setIsNeedAddress(true);
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_myLoaction:
			turnBack();
			break;
		}
	}

	/**
	 * 返回当前位置
	 * */
	public void turnBack() {
		// 把地图移回当前位置
		MapStatusUpdate u = MapStatusUpdateFactory
				.newLatLng(mLoactionLatLng);
		// Moves to the last fix stored by the listener.
		mBaiduMap.animateMapStatus(u);
	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Fixes that arrive after onDestroy has nulled mymap are ignored.
			if (location == null || mymap == null)
				return;
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					.latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			// Each fix also replaces mLoactionLatLng, the target of turnBack.
			mLantitude = location.getLatitude();
			mLongtitude = location.getLongitude();
			mLoactionLatLng = new LatLng(mLantitude, mLongtitude);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops location updates and releases the map view. mymap is nulled so the listener's
		// guard drops any late fixes.
		mLocClient.stop(); // 停止定位
		mBaiduMap.setMyLocationEnabled(false);
		mymap.onDestroy();
		mymap = null;
		bitmap = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The MapView is told of resume and pause so its rendering follows the activity.
		mymap.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mymap.onPause();
	}
}
