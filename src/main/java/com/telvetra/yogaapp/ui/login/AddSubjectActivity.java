/*
 * Lets a teacher pick a subject from a three-level category popup, enter prices for up to five
 * lesson methods and an optional remark, and submit them together as one OtoSubjectInfo. onCreate
 * wires the views, seeds sendInfo from an OTOListInfo extra when one is passed (otherwise all
 * prices start blank), and builds the popup once. Tapping the subject row opens the popup and
 * starts GetSubjectTasks. The price and remark dialogs write into sendInfo as each is confirmed,
 * with MsgStyle naming the price field the shared input dialog targets. The done button requires a
 * subject and at least one price, then runs AddSubjectTasks. showSubjectList, showCallBack and
 * callFailback are the public methods that take the task results.
 */
package com.telvetra.yogaapp.ui.login;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.adapter.FirstSubAdapter;
import com.telvetra.yogaapp.adapter.SecondSubAdapter;
import com.telvetra.yogaapp.adapter.ThirdSubAdapter;
import com.telvetra.yogaapp.data.getinfo.FirstSubjectInfo;
import com.telvetra.yogaapp.data.getinfo.OTOListInfo;
import com.telvetra.yogaapp.data.getinfo.SecondSubjectInfo;
import com.telvetra.yogaapp.data.getinfo.ThirdSubjectInfo;
import com.telvetra.yogaapp.data.sendinfo.OtoSubjectInfo;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.tasks.GetSubjectTasks;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.ui.login.tasks.AddSubjectTasks;
import com.telvetra.yogaapp.utils.ScreenUtils;
import com.telvetra.yogaapp.utils.ShowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Silences the lint hint to use SparseArray for the Integer-keyed selection maps below.
 */
@SuppressLint("UseSparseArrays")
public class AddSubjectActivity extends BaseActivity implements View.OnClickListener{

	private RelativeLayout ly_back;
	private RelativeLayout select_ly;
	private Button btn_done;
	
	private ListView firstview;
	private ListView secondview;
	private ListView thirdview;
	
	private PopupWindow popupWindow;
	private TextView show_subject;		//选择后的科目文本
	private TextView beizhu;			//选择科目后显示的备注内容
	
	private CheckBox teacher_come;
	private CheckBox student_come;
	private CheckBox negotation;
	private CheckBox online;
	private CheckBox video;		//上课方式的五个多选项
	
	private TextView teacher_money;
	private TextView student_money;
	private TextView nego_money;
	private TextView online_money;
	private TextView video_price;		//各种上课方式上课价格文本
	
	private FirstSubAdapter firstAdapter;
	private SecondSubAdapter secondAdapter;
	private ThirdSubAdapter thirdAdapter;
	
	/**
	 * Replaced wholesale by showSubjectList each time the subject list arrives.
	 */
	private List<FirstSubjectInfo> firstList = new ArrayList<FirstSubjectInfo>();
	
	/**
	 * The three selection maps are passed by reference to the adapters and hold at most one entry
	 * each, position mapped to "yes". Picking a level clears that level and every deeper one, so a
	 * stale deeper pick never survives a new parent choice.
	 */
	private HashMap<Integer,String> firstselectMap = new HashMap<Integer,String>();
	private HashMap<Integer,String> secondselectMap = new HashMap<Integer,String>();
	private HashMap<Integer,String> thirdselectMap = new HashMap<Integer,String>();
	
	private EditText inputMsg;
	private Dialog mDialog;
	
	/**
	 * An empty string means no subject has been chosen yet, and the done button refuses to submit
	 * in that state.
	 */
	private String subject_ID = "";		//科目ID
	
	/**
	 * Values 1 to 5 map to teacher_money, student_money, nego_money, online_money and video_price,
	 * and to Tm1 to Tm5. The value is set in onClick just before showInputDialog and is read back
	 * in showTextView.
	 */
	private int MsgStyle;		//弹出输入框时的标志，用于确定是哪个价格文本选择
	
	/**
	 * Collects everything that is submitted: change id, prices, token, remark and subject id.
	 */
	private OtoSubjectInfo sendInfo = new OtoSubjectInfo();
	
	private String allMsg = "";
	/**
	 * Kept so the remark dialog reopens showing the last confirmed remark.
	 */
	private String beizhu_text = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oto_subject_add);
		// Order matters: init_data writes into price TextViews that init_views must look up first,
		// and initPopup creates the ListViews that showSubjectList fills later.
		init_views();
		init_data();
		initPopup();
	}

	private void init_views(){
		ly_back = (RelativeLayout) findViewById(R.id.btn_back);
		ly_back.setOnClickListener(this);
		
		select_ly = (RelativeLayout) findViewById(R.id.select_subject);
		select_ly.setOnClickListener(this);
		
		btn_done = (Button) findViewById(R.id.done_btn);
		btn_done.setOnClickListener(this);
		
		show_subject = (TextView) findViewById(R.id.show_subject);
		beizhu = (TextView) findViewById(R.id.beizhutext);
		beizhu.setOnClickListener(this);
		
		teacher_come = (CheckBox) findViewById(R.id.teacher_checkbox);
		student_come = (CheckBox) findViewById(R.id.student_checkbox);
		negotation = (CheckBox) findViewById(R.id.nego_checkbox);
		online = (CheckBox) findViewById(R.id.online_checkbox);
		video = (CheckBox) findViewById(R.id.video_checkbox);
		
		teacher_money = (TextView) findViewById(R.id.teach_price);
		teacher_money.setOnClickListener(this);
		student_money = (TextView) findViewById(R.id.student_price);
		student_money.setOnClickListener(this);
		nego_money = (TextView) findViewById(R.id.nego_price);
		nego_money.setOnClickListener(this);
		online_money = (TextView) findViewById(R.id.online_price);
		online_money.setOnClickListener(this);
		video_price = (TextView) findViewById(R.id.video_price);
		video_price.setOnClickListener(this);
	}
	
	//初始化已有的数据
	private void init_data(){
		Intent intent = getIntent();
		// With extras, the OTOListInfo stored under "subjectInfo" supplies the change id and the
		// existing prices. Without extras, all five prices start empty, so checkLessonWay treats
		// every method as unset.
		if(intent.getExtras()!=null){
			OTOListInfo subjectInfo = (OTOListInfo) intent.getSerializableExtra("subjectInfo");
			sendInfo.setChangeId(subjectInfo.getChangeId());
			// "-1" marks an unset price. Every set price is copied; unset Tm fields are left as
			// they were.
			if(!subjectInfo.getTm1().equals("-1")){
				// The display text gets the money_unit prefix but sendInfo keeps the bare value;
				// for example, a Tm1 of "120" is shown with the unit and stored as "120".
				teacher_money.setText(getString(R.string.money_unit)+ subjectInfo.getTm1());
				sendInfo.setTm1(subjectInfo.getTm1());
			}
			if(!subjectInfo.getTm2().equals("-1")){
				student_money.setText(getString(R.string.money_unit)+ subjectInfo.getTm2());
				sendInfo.setTm2(subjectInfo.getTm2());
			}
			if(!subjectInfo.getTm3().equals("-1")){
				nego_money.setText(getString(R.string.money_unit)+subjectInfo.getTm3());
				sendInfo.setTm3(subjectInfo.getTm3());
			}
			if(!subjectInfo.getTm4().equals("-1")){
				online_money.setText(getString(R.string.money_unit)+ subjectInfo.getTm4());
				sendInfo.setTm4(subjectInfo.getTm4());
			}
			if(!subjectInfo.getTm5().equals("-1")){
				video_price.setText(getString(R.string.money_unit)+ subjectInfo.getTm5());
				sendInfo.setTm5(subjectInfo.getTm5());
			}
		}else{
			sendInfo.setTm1("");
			sendInfo.setTm2("");
			sendInfo.setTm3("");
			sendInfo.setTm4("");
			sendInfo.setTm5("");
		}
		
		// The remark always starts empty when the screen opens, even when existing prices were
		// loaded.
		sendInfo.setToken(mSpUtil.getToken());
		sendInfo.setBeizhu("");
	}
	
	//获取科目
	private void getSubjectList(){
		// Offline, only a toast appears and the popup keeps whatever lists it showed before.
		if(NetWorkUtils.isNetworkAvailable(this)){
			GetSubjectTasks getTask = new GetSubjectTasks(this);
			getTask.execute(mSpUtil.getToken());
		}else{
			ShowToast.showShort(this, R.string.net_break);
		}
	}
	
	//显示科目列表
	public void showSubjectList(List<FirstSubjectInfo> mlistData){
		firstList = mlistData;
		
		// The adapter shares firstselectMap, so putting a position in the map and calling
		// notifyDataSetChanged is how the highlighted row changes.
		firstAdapter = new FirstSubAdapter(this, firstList, firstselectMap);
		firstview.setAdapter(firstAdapter);
		firstview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int firstposition,
					long id) {
				// A new first-level pick resets all three levels, so an earlier second- or
				// third-level choice cannot be read as belonging to the new parent.
				firstselectMap.clear();
				secondselectMap.clear();
				thirdselectMap.clear();
				
				firstselectMap.put(firstposition, "yes");
				firstAdapter.notifyDataSetChanged();
				// Refreshes the third column so its old highlight disappears now that
				// thirdselectMap is empty.
				if(thirdAdapter!=null)
					thirdAdapter.notifyDataSetChanged();
				
				List<SecondSubjectInfo> _infoList2 = new ArrayList<SecondSubjectInfo>();
				_infoList2 = firstList.get(firstposition).getSecondList();
				// A category without children is itself the subject: its name and id are taken and
				// the popup closes, so the next levels are never built.
				if(_infoList2.size()>0){//防止有的分类下面没有二级分类
					// Captured as final so the inner listener indexes the list that was current
					// when it was attached.
					final List<SecondSubjectInfo> second = _infoList2;
					secondAdapter = new SecondSubAdapter(AddSubjectActivity.this, 
							_infoList2, secondselectMap);
					secondview.setAdapter(secondAdapter);
					secondview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								final int secondposition, long id) {
							// Clears only this level and the one below; the first-level pick
							// stays.
							secondselectMap.clear();
							thirdselectMap.clear();
							
							secondselectMap.put(secondposition, "yes");
							secondAdapter.notifyDataSetChanged();
							
							List<ThirdSubjectInfo> _infoList3 = new ArrayList<ThirdSubjectInfo>();
							_infoList3 = second.get(secondposition).getThirdList();
							// As at the first level, an empty third list makes the second-level
							// item the chosen subject.
							if(_infoList3.size()>0){
								final List<ThirdSubjectInfo> third = _infoList3;
								thirdAdapter = new ThirdSubAdapter(AddSubjectActivity.this, 
										_infoList3,thirdselectMap);
								thirdview.setAdapter(thirdAdapter);
								thirdview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

									@Override
									public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
										thirdselectMap.clear();
										thirdselectMap.put(position, "yes");
										thirdAdapter.notifyDataSetChanged();
										ThirdSubjectInfo showinfo = third.get(position);
										show_subject.setText(showinfo.getName());
										beizhu.setVisibility(View.VISIBLE);
										// subject_ID always comes from the deepest level the user
										// reached.
										subject_ID = showinfo.getId();
										popupWindow.dismiss();
									}
								});
							}else{
								show_subject.setText(second.get(secondposition).getName());
								beizhu.setVisibility(View.VISIBLE);
								subject_ID = second.get(secondposition).getId();
								popupWindow.dismiss();
							}
						}
					});
				}else{
					show_subject.setText(firstList.get(firstposition).getName());
					beizhu.setVisibility(View.VISIBLE);
					subject_ID = firstList.get(firstposition).getId();
					popupWindow.dismiss();
				}
			}
		});
	}
	
	//初始化选择科目框
	public void initPopup(){
		// Built once and reused; each tap on the subject row only shows or hides it.
		popupWindow = new PopupWindow(this);
		View view = LayoutInflater.from(this).inflate(R.layout.subject_list_item, null);
		firstview = (ListView) view.findViewById(R.id.subject_first_item);
		secondview = (ListView) view.findViewById(R.id.subject_second_item);
		thirdview = (ListView) view.findViewById(R.id.subject_third_item);
		popupWindow.setContentView(view);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.general_light_gray_color));
		
		// The popup takes two thirds of the screen height at full width; for example, a 1920-pixel
		// screen gives a 1280-pixel popup.
		popupWindow.setHeight((ScreenUtils.getScreenH(this))*2/3);
        popupWindow.setWidth(ScreenUtils.getScreenW(this));
        
		// Focusable together with outside touches lets a tap outside the popup close it.
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
	}
	
	//输入价格弹出框
	public void showInputDialog(String title) {
		// A new Dialog is made on each call, and it overwrites mDialog and inputMsg, which the
		// remark dialog also uses.
		View diaView = View.inflate(mContext, R.layout.input_dialog, null);
		mDialog = new Dialog(mContext, R.style.dialog_default);
		mDialog.setContentView(diaView);
		
		TextView mtitle = (TextView) diaView.findViewById(R.id.input_title);
		mtitle.setText(title);
		
		inputMsg = (EditText) diaView.findViewById(R.id.input);
		// Digits only, up to five characters, so a price can range from 0 to 99999.
		inputMsg.setInputType(InputType.TYPE_CLASS_NUMBER);
		inputMsg.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});		//设置最大长度
		
		LinearLayout mconfirm = (LinearLayout) diaView.findViewById(R.id.btn_ok);
		mconfirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An empty confirmation is passed on unchanged, and showTextView then clears that
				// price.
				allMsg = inputMsg.getText().toString();
				showTextView(allMsg);
				changeSoftInput();
				mDialog.dismiss();
			}
		});
		
		mDialog.show();
	}
	
	@Override
	public void onClick(View v) {
		// Repeated taps in quick succession are ignored for every button handled here.
		if (!NetWorkUtils.isFastDoubleClick()) {
			switch (v.getId()) {
			case R.id.btn_back:
				finish();
				break;
			case R.id.done_btn:		//点击完成按钮时进行提交数据，提交前进行一系列的检测
				// The subject is checked first, so a missing subject is reported even when no
				// price is set.
				if(subject_ID.equals("")){
					ShowToast.showShort(this, R.string.choose_subject);
					return;
				}
				if(checkLessonWay()){
					sendInfo.setSubjectId(subject_ID);
					addDataTask();
				}
				break;
			case R.id.select_subject:		//点击后获取科目列表并在popwindow中展示
				// The same row toggles the popup open and closed.
				if (popupWindow.isShowing()) {//再次点击时进行关闭
		        	popupWindow.dismiss();
		        } else {
		        	popupWindow.showAsDropDown(v);
		        }
		        // Runs on every tap, including a closing one, so the subject list is fetched again
		        // each time.
		        getSubjectList();
				break;
			case R.id.beizhutext:		//输入备注内容
				showBeizhuInputDialog(getString(R.string.input_remark));
				break;
			case R.id.teach_price:		//点击规定价格弹出输入框并记录点击的哪个价格的TextView
				// MsgStyle must be set before the dialog opens, because its confirm handler reads
				// it later.
				MsgStyle = 1;
				showInputDialog(getString(R.string.teacher_to_price_input));
				break;
			case R.id.student_price:		//点击规定价格弹出输入框并记录点击的哪个价格的TextView
				MsgStyle = 2;
				showInputDialog(getString(R.string.student_to_price_input));
				break;
			case R.id.nego_price:		//点击规定价格弹出输入框并记录点击的哪个价格的TextView
				MsgStyle = 3;
				showInputDialog(getString(R.string.negotiate_price_input));
				break;
			case R.id.online_price:		//点击规定价格弹出输入框并记录点击的哪个价格的TextView
				MsgStyle = 4;
				showInputDialog(getString(R.string.online_price_input));
				break;
			case R.id.video_price:		//点击规定价格弹出输入框并记录点击的哪个价格的TextView
				MsgStyle = 5;
				showInputDialog(getString(R.string.vedio_price_input));
				break;
			
			default:
				break;
			}
		}
		
	}
	
	//输入备注弹出框
	public void showBeizhuInputDialog(String title) {
		View diaView = View.inflate(mContext, R.layout.input_dialog, null);
		mDialog = new Dialog(mContext, R.style.dialog_default);
		mDialog.setContentView(diaView);
		
		TextView mtitle = (TextView) diaView.findViewById(R.id.input_title);
		mtitle.setText(title);
		
		inputMsg = (EditText) diaView.findViewById(R.id.input);
		// Prefills the remark and puts the cursor at the end so the user can keep typing.
		inputMsg.setText(beizhu_text);
		inputMsg.setSelection(beizhu_text.length());
		// The remark is limited to 10 characters and, unlike prices, has no input-type
		// restriction.
		inputMsg.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});		//设置最大长度
		
		LinearLayout mconfirm = (LinearLayout) diaView.findViewById(R.id.btn_ok);
		mconfirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				beizhu_text = inputMsg.getText().toString();
				// A non-empty remark is shown in parentheses, for example "morning" becomes
				// "(morning)"; an empty one clears the label and is stored as "".
				if(!beizhu_text.equals(""))
					beizhu.setText("("+beizhu_text+")");
				else
					beizhu.setText("");
				sendInfo.setBeizhu(beizhu_text);
				changeSoftInput();
				mDialog.dismiss();
			}
		});
		
		mDialog.show();
	}
	
	/**
	 * Passes when at least one of Tm1 to Tm5 is non-empty. The checkboxes are not consulted; only
	 * the stored prices decide.
	 */
	private boolean checkLessonWay(){
		boolean ok = true;
		if(sendInfo.getTm1().equals("") && 
				sendInfo.getTm2().equals("") && 
				sendInfo.getTm3().equals("") && 
				sendInfo.getTm4().equals("") && 
				sendInfo.getTm5().equals("")){
			ShowToast.showShort(this, R.string.set_subject_alert);
			ok = false;
			return ok;
		}
		return ok;
	}
	
	private void addDataTask(){
		if(NetWorkUtils.isNetworkAvailable(this)){
			// The progress dialog opened here is closed in showCallBack or in callFailback.
			showProgressDialog(getString(R.string.loadingstr), false);
			AddSubjectTasks addTask = new AddSubjectTasks(this);
			addTask.execute(sendInfo);
		}else{
			ShowToast.showShort(this, R.string.no_network);
		}
	}
	
	/*在相应的CheckBox后显示输入的价格，当哪项价格为空时，则将对应的CheckBox勾选去掉
	 * @param inputMessage 输入的价格
	 */
	public void showTextView(String inputMessage){
		// Each checkbox follows its price: a non-empty entry checks it and stores the value, an
		// empty one unchecks it.
		switch (MsgStyle) {
		case 1:
			teacher_money.setText(inputMessage);
			// An empty entry unchecks the method and clears its value in sendInfo.
			if(inputMessage.equals("")){
				teacher_come.setChecked(false);
				sendInfo.setTm1("");
			}else{
				teacher_come.setChecked(true);
				sendInfo.setTm1(inputMessage);
			}
			break;
		case 2:
			student_money.setText(inputMessage);
			if(inputMessage.equals("")){
				student_come.setChecked(false);
				sendInfo.setTm2("");
			}else{
				student_come.setChecked(true);
				sendInfo.setTm2(inputMessage);
			}
			break;
		case 3:
			nego_money.setText(inputMessage);
			if(inputMessage.equals("")){
				negotation.setChecked(false);
				sendInfo.setTm3("");
			}else{
				negotation.setChecked(true);
				sendInfo.setTm3(inputMessage);
			}
			break;
		case 4:
			online_money.setText(inputMessage);
			if(inputMessage.equals("")){
				online.setChecked(false);
				sendInfo.setTm4("");
			}else{
				online.setChecked(true);
				sendInfo.setTm4(inputMessage);
			}
			break;
		case 5:
			video_price.setText(inputMessage);
			if(inputMessage.equals("")){
				video.setChecked(false);
				sendInfo.setTm5("");
			}else{
				video.setChecked(true);
				sendInfo.setTm5(inputMessage);
			}
			break;

		default:
			break;
		}
	}
	/**
	 * On success the screen closes.
	 */
	public void showCallBack() {
		dismissProgressDialog();
		ShowToast.showShort(this, R.string.add_success);
		finish();
	}
	/**
	 * On failure the screen stays open with all inputs kept, so the user can submit again.
	 */
	public void callFailback(String result) {
		dismissProgressDialog();
		ShowToast.showShort(this, result);
	}
	
	
	
	
}
