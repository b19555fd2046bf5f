/*
 * Lets the user pick a teaching address on a Baidu map and save it to the server. A LocationClient
 * delivers fixes to MyLocationListenner, which fills the province, city and district of sendInfo,
 * records the device coordinate and asks the GeoCoder for a reverse lookup; only the first fix
 * also pans the map. Lifting a finger on the map reverse-geocodes whatever lies under the screen
 * center. Pressing search in the input geocodes the typed text within the located province. Both
 * results land in GeoListener, which sets mLantitude, mLongtitude and address. The done button
 * copies these into sendInfo and runs UpdateAddressTasks, and callBack closes the screen with a
 * success toast.
 */
package com.telvetra.yogaapp.ui.login;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.data.getinfo.AddressInfo;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.ui.login.tasks.UpdateAddressTasks;
import com.telvetra.yogaapp.utils.ShowToast;

/**
 * 百度地图定位类
 *
 */
public class BMapActivity extends BaseActivity implements
		View.OnClickListener {

	// 地图相关
	private MapView mMapView = null;
	private BaiduMap mBaiduMap;
	private LocationClient mLocClient;
	public MyLocationListenner myListener = new MyLocationListenner();
	/**
	 * Only the first fix moves the camera, so later fixes update the location dot and address
	 * without pulling the view away from where the user panned.
	 */
	boolean isFirstLoc = true;// 是否首次定位
	private MyLocationConfiguration.LocationMode mCurrentMode;
	private BitmapDescriptor mCurrentMarker;
	/**
	 * Holds the last coordinate set by a fix or a geocode result, and stays 0.0 if neither has
	 * happened before startTask sends it.
	 */
	private double mLantitude;
	private double mLongtitude;
	/**
	 * Starts as the map's initial center and is replaced by each fix; turnBack recenters on it.
	 */
	private LatLng mLoactionLatLng;
	private RelativeLayout ly_back;
	/**
	 * Empty until a geocode or reverse geocode succeeds, and sent as is by startTask.
	 */
	private String address = "";
	/**
	 * Empty until the first fix arrives, and the search action refuses to geocode while it is
	 * empty.
	 */
	private String user_province = "";
	private CheckBox always_setting;
	private TextView show_location;
	private TextView show_area;
	/**
	 * Comes from the launching intent; startTask sends it as the record id only when it is
	 * non-empty.
	 */
	private String changeId = "";
	private Button my_location;
	// 中心点的坐标,用于反地址编码
	private Point mCenterPoint = null;
	private EditText search_input;
	private ImageButton input_clear_btn;
	private Button done_btn;
	// 地址编码
	private GeoCoder mGeoCoder = null;
	//用于向服务器发送请求信息
	private AddressInfo sendInfo = new AddressInfo();
	
	// 百度地图监听类
	BaiduMap.OnMapTouchListener touchListener = new BaiduMap.OnMapTouchListener() {
		@Override
		public void onTouch(MotionEvent event) {
			// Reacting only to finger release makes one drag produce one lookup instead of one per
			// move event.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// Stays null until init_map reads the screen center, so touches before that are
				// ignored.
				if (mCenterPoint != null) {
					// The screen center never changes, so this turns it into whatever coordinate
					// the user has panned under it.
					LatLng ll = mBaiduMap.getProjection().fromScreenLocation(
							mCenterPoint);
					mGeoCoder
							.reverseGeoCode(new ReverseGeoCodeOption()
									.location(ll));
				}
			}
		}
	};
	// 用户地址变换后触发的监听
	OnGetGeoCoderResultListener GeoListener = new OnGetGeoCoderResultListener() {
		@Override
		public void onGetGeoCodeResult(GeoCodeResult result) {
			// On failure the previous coordinate and address are kept, so the done button would
			// still send the last good place.
			if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR){
				ShowToast.showShort(BMapActivity.this, R.string.address_search_failed);
		        return;
			}
			else{
				mLantitude = result.getLocation().latitude;
				mLongtitude = result.getLocation().longitude;
				// A text search moves the map to its result, while a reverse result leaves the map
				// alone because the point came from the map itself.
				mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result
						.getLocation()));
				address = result.getAddress();
				show_location.setText("教学地点在[" + result.getAddress() + "]附近");
				show_area.setText(address);
			}
		}

		@Override
		public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
			// Failed reverse lookups are dropped silently, leaving the labels unchanged.
			if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
				mLantitude = result.getLocation().latitude;
				mLongtitude = result.getLocation().longitude;
				address = result.getAddress();
				show_location.setText("教学地点在[" + result.getAddress() + "]附近");
				show_area.setText(address);
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The Baidu SDK must be initialized before setContentView inflates the layout containing
		// the MapView.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.baidu_map);
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		init_views();
		init_map();
	}

	private void init_views() {
		ly_back = (RelativeLayout) findViewById(R.id.btn_back);
		ly_back.setOnClickListener(this);
		done_btn = (Button)findViewById(R.id.done_btn);
		done_btn.setOnClickListener(this);
		// 输入框清空按钮
		input_clear_btn = (ImageButton) findViewById(R.id.input_clear_btn);
		input_clear_btn.setOnClickListener(this);
		always_setting = (CheckBox) findViewById(R.id.check_always_setting);
		show_location = (TextView) findViewById(R.id.middle_location);
		my_location = (Button) findViewById(R.id.btn_myLoaction);
		my_location.setOnClickListener(this);
		show_area = (TextView) findViewById(R.id.ads_area_detail);
		search_input = (EditText) findViewById(R.id.address_input);
		// 用户设置地址后函数
		search_input.setOnEditorActionListener(new TextView.OnEditorActionListener(){

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean flag = false;
				if(actionId == EditorInfo.IME_ACTION_SEARCH){
					changeSoftInput();
					// The search is scoped to the province from the device fix, so it cannot run
					// until a fix has arrived.
					if(user_province.equals(""))
						ShowToast.showShort(BMapActivity.this, R.string.locate_failed);
					else
						mGeoCoder.geocode(new GeoCodeOption().city(user_province).address(search_input.getText().toString()));
					flag = true;
				}
				return flag;
			}
			
		});
		Intent intent = getIntent();
		if (intent.getExtras() != null) {
			changeId = intent.getStringExtra("changeId");
		}
		sendInfo.setToken(mSpUtil.getToken());
		sendInfo.setCountryId("中国");
	}

	private void init_map() {
		// 定位初始化
		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
		mCurrentMarker = null;
		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				mCurrentMode, true, mCurrentMarker));
		// Fixes the starting zoom at level 15 before the center point is read.
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0f);
		mBaiduMap.setMapStatus(msu);
		//设置监听事件
		mBaiduMap.setOnMapTouchListener(touchListener);
		// Read once here and never updated; the touch listener keeps projecting this same screen
		// point.
		mCenterPoint = mBaiduMap.getMapStatus().targetScreen;
		mLoactionLatLng = mBaiduMap.getMapStatus().target;
		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
		// 定位初始化
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		// bd09ll gives coordinates in Baidu's own system, so fixes line up with the map without
		// conversion.
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Without this, BDLocation would not carry the province, city and district the listener
		// copies into sendInfo.
		option.setIsNeedAddress(true);
		mLocClient.setLocOption(option);
		mLocClient.start();
		//创建反地址编码回调
		mGeoCoder = GeoCoder.newInstance(); 
		mGeoCoder.setOnGetGeoCodeResultListener(GeoListener); 
	}
	
	/**
	 * Pans back to the last device position, clears overlays, and reverse-geocodes that spot so
	 * the labels and saved address reset to it.
	 */
	public void turnBack(){
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(mLoactionLatLng);
		mBaiduMap.animateMapStatus(u);
		mBaiduMap.clear();
		mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption()
				.location(mLoactionLatLng));
	}
	
	/**
	 * 定位SDK监听函数 百度地图 指定在地图中心
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mMapView == null)
				return;
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					.latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			user_province = location.getProvince();
			//地址设置
			sendInfo.setProvince(user_province);
			sendInfo.setCityId(location.getCity());
			sendInfo.setDistrict(location.getDistrict());
			// Every fix overwrites the search box with "province city district", replacing
			// anything the user typed.
			search_input.setText(user_province + " "
					+ location.getCity() + " "
					+ location.getDistrict());
			mLantitude = location.getLatitude();
			mLongtitude = location.getLongitude();
			mLoactionLatLng = new LatLng(mLantitude,mLongtitude);
			// Every fix triggers a reverse lookup of the device position, and its result replaces
			// any address picked by dragging or searching.
			mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption()
					.location(mLoactionLatLng));
			if (isFirstLoc) {
				isFirstLoc = false;
				LatLng ll = new LatLng(location.getLatitude(),
						location.getLongitude());
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
				mBaiduMap.animateMapStatus(u);
			}
		}
	}

	public void startTask(int isoften) {
		// Coordinates are sent as decimal strings, for example 30.25 becomes "30.25".
		sendInfo.setLant(mLantitude + "");
		sendInfo.setLong(mLongtitude + "");
		sendInfo.setAddress(address);
		sendInfo.setIs_often(isoften);
		if(!changeId.equals(""))
			sendInfo.setId(changeId);
		// When offline nothing is sent and the screen stays open, so the user can retry.
		if (NetWorkUtils.isNetworkAvailable(this)) {
			UpdateAddressTasks mTask = new UpdateAddressTasks(this);
			mTask.execute(sendInfo);
		} else {
			ShowToast.showShort(this, R.string.net_break);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.done_btn:
			// The "always" checkbox maps to is_often 1 when checked and 0 otherwise.
			if (always_setting.isChecked()) {
				startTask(1);
			} else {
				startTask(0);
			}
			break;
		case R.id.input_clear_btn:
			search_input.setText("");
			break;
		case R.id.btn_myLoaction:
			// Falls through into default, which only breaks.
			show_area.setText(R.string.locating);
			turnBack();
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Location updates stop before the map is destroyed, and nulling mMapView makes any late
		// callback return early.
		mLocClient.stop();
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		mMapView = null;
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	// 数据返回成功后处理
	public void callBack() {
		// Confirms the save and closes the map screen, returning to whatever launched it.
		ShowToast.showShort(BMapActivity.this, R.string.address_save_success);
		finish();
	}

	
}
