/*
 * Shows a teacher's course bookings in four tabbed lists (types 1 to 4) inside a pull-to-refresh
 * list, or a login panel when no token is stored. After the view is built, one GetYuekeListTasks
 * fetch per type is started with this fragment; showYuekeList takes the list for one type, stores
 * it, recounts every tab label and rebuilds the adapter for the selected tab only. The static
 * status field holds the selected tab, and every later refresh (pull, push message, resume flag,
 * confirm callback) refetches only that tab. The fragment joins MyPushMessageReceiver's static
 * listener list in onCreate and must leave it in onDestroy.
 */
package com.telvetra.yogaapp.ui.menu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.adapter.YuekeAdapter;
import com.telvetra.yogaapp.adapter.YuekeListAdapter;
import com.telvetra.yogaapp.constants.Constants;
import com.telvetra.yogaapp.data.getinfo.YuekeInfo;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.order.OrderDetailActivity;
import com.telvetra.yogaapp.services.MyPushMessageReceiver;
import com.telvetra.yogaapp.tasks.ConfirmYuekeTasks;
import com.telvetra.yogaapp.tasks.GetYuekeListTasks;
import com.telvetra.yogaapp.ui.activity.YuekeDetailActivity;
import com.telvetra.yogaapp.ui.login.LoginActivity;
import com.telvetra.yogaapp.utils.SharePreferenceUtil;
import com.telvetra.yogaapp.utils.ShowToast;
import com.telvetra.yogaapp.utils.TimeUtil;
import com.telvetra.yogaapp.widget.PullDownView;

import java.util.ArrayList;
import java.util.List;

public class TableForOto extends Fragment implements PullDownView.IXListViewListener,
        View.OnTouchListener, View.OnClickListener, MyPushMessageReceiver.onNewSystemListener {
    /**
     * Selected tab, 1 to 4, also sent as the fetch type; being static, it is shared by every
     * instance and kept when the fragment is recreated.
     */
    private static int status = 1;
    private YuekeAdapter otherAdpater;
    private PullDownView oderlistView;
    private RelativeLayout btn_preyuke, btn_preclass, btn_preprice, btn_credit;
    private TextView preyueke_count, going_count, premoney_count, precredit_count;
    private YuekeListAdapter preAdapter;
    private ImageView preyueke_line, going_line, premoney_line, credit_line, login_btn;
    /**
     * All four lists start empty, so tab switches and label counts work before any fetch has
     * returned.
     */
    private List<YuekeInfo> preYueke_list = new ArrayList<YuekeInfo>();
    private List<YuekeInfo> going_list = new ArrayList<YuekeInfo>();
    private List<YuekeInfo> preMoney_list = new ArrayList<YuekeInfo>();
    private List<YuekeInfo> precredit_listData = new ArrayList<YuekeInfo>();
    private View viewlayout;
    private SharePreferenceUtil cSpUtil;
    private RelativeLayout yueke_tip, not_login_ly;
    /**
     * Number of items in precredit_listData whose teacher-credit flag is not 1, rebuilt from zero
     * on each result.
     */
    private int pcredit_count = 0;
    private ImageView daicredit_line;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the removal in onDestroy; otherwise the static list keeps this fragment
        // reachable after it is destroyed.
        MyPushMessageReceiver.systemListeners.add(this);
        cSpUtil = new SharePreferenceUtil(getActivity(), "userLogin");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        viewlayout = inflater.inflate(R.layout.home_yueke, container, false);
        init_view();
        setViews();
        return viewlayout;
    }

    private void init_view() {
        btn_preyuke = (RelativeLayout) viewlayout.findViewById(R.id.btn_preyueke);
        btn_preyuke.setOnTouchListener(this);
        btn_preclass = (RelativeLayout) viewlayout.findViewById(R.id.btn_preclass);
        btn_preclass.setOnTouchListener(this);
        btn_preprice = (RelativeLayout) viewlayout.findViewById(R.id.btn_prepingjia);
        btn_preprice.setOnTouchListener(this);
        btn_credit = (RelativeLayout) viewlayout.findViewById(R.id.btn_credit);
        btn_credit.setOnTouchListener(this);
        yueke_tip = (RelativeLayout) viewlayout.findViewById(R.id.yueke_tip);
        preyueke_count = (TextView) viewlayout.findViewById(R.id.yueke_preyueke);
        going_count = (TextView) viewlayout.findViewById(R.id.yueke_going);
        premoney_count = (TextView) viewlayout.findViewById(R.id.yueke_premoney);
        precredit_count = (TextView) viewlayout.findViewById(R.id.yueke_credit);
        preyueke_line = (ImageView) viewlayout.findViewById(R.id.line_preyueke);
        going_line = (ImageView) viewlayout.findViewById(R.id.line_going);
        premoney_line = (ImageView) viewlayout.findViewById(R.id.line_premoney);
        daicredit_line = (ImageView) viewlayout.findViewById(R.id.credit_line);
        not_login_ly = (RelativeLayout) viewlayout.findViewById(R.id.not_login_ly);
        login_btn = (ImageView) viewlayout.findViewById(R.id.tab_login_btn);
        login_btn.setOnClickListener(this);
        oderlistView = (PullDownView) viewlayout.findViewById(R.id.yueke_list);
    }

    private void setViews() {
        // An empty token means no logged-in user: the list is hidden and no fetch is started.
        if (cSpUtil.getToken().equals("")) {
            oderlistView.setVisibility(View.GONE);
            not_login_ly.setVisibility(View.VISIBLE);
        } else {
            oderlistView.setVisibility(View.VISIBLE);
            not_login_ly.setVisibility(View.GONE);
            // Runs for types 1, 2, 3 and 4; results may come back in any order, and each one
            // redraws the labels and the selected tab.
            for (int i = 1; i < 5; i++) {
                startgetTask(i);
            }
        }
    }

    @Override
    public void onResume() {
        // The flag is cleared by showYuekeList whenever any result arrives, so a resume refetches
        // once per setting of the flag.
        if (Constants.Is_Need_Refresh_YueKe) {
            startgetTask(status);
        }
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tab_login_btn:
                // 请先登录后再操作
                intent.putExtra("inType", "1");
                intent.setClass(getActivity(), LoginActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // An ACTION_UP is consumed and ignored, so the tab switches on the other actions, such as
        // ACTION_DOWN.
        if (event.getAction() == MotionEvent.ACTION_UP)
            return true;
        switch (v.getId()) {
            case R.id.btn_preyueke:
                status = 1;
                setbackground(status);
                // Tab 1 alone goes through updatePreView, whose adapter is given this fragment
                // rather than the activity.
                updatePreView(preYueke_list);
                break;
            case R.id.btn_preclass:
                status = 2;
                setbackground(status);
                updateView(going_list);
                break;
            case R.id.btn_prepingjia:
                status = 3;
                setbackground(status);
                updateView(preMoney_list);
                break;
            case R.id.btn_credit:
                status = 4;
                setbackground(status);
                updateView(precredit_listData);
                break;
            default:
                break;
        }
        return false;
    }

    // 获取预约信息列表
    public void startgetTask(int yuekeType) {
        // With no network a toast is shown and nothing is fetched, so the stored lists keep their
        // previous data.
        if (NetWorkUtils.isNetworkAvailable(getActivity())) {
            GetYuekeListTasks mTask = new GetYuekeListTasks(this);
            // The type is sent as a string, e.g. 3 becomes "3", followed by the login token.
            mTask.execute(yuekeType + "", cSpUtil.getToken());
        } else {
            ShowToast.showShort(getActivity(), R.string.net_break);
        }
    }

    // 返回预约信息列表
    public void showYuekeList(int type, List<YuekeInfo> listData) {
        Constants.Is_Need_Refresh_YueKe = false;
        // Reset before the recount below; the count is rebuilt from the stored fourth list even
        // when the result is for another type.
        pcredit_count = 0;
        if (type == 1) {
            preYueke_list = listData;
        } else if (type == 2) {
            going_list = listData;
        } else if (type == 3) {
            preMoney_list = listData;
        } else if (type == 4) {
            precredit_listData = listData;
        }
        // Example: items with teacher-credit flags 1, 0 and 2 give a count of 2.
        for (YuekeInfo item : precredit_listData) {
            if (item.getIsTeacherCredit() != 1) { // 待评价
                pcredit_count++;
            }
        }
        setbackground(status);
        preyueke_count.setText("待约课" + preYueke_list.size());
        going_count.setText("待上课" + going_list.size());
        premoney_count.setText("待确认课酬" + preMoney_list.size());
        // Unlike the other three labels, this one shows the filtered count, not the list size.
        precredit_count.setText("待评价" + pcredit_count);
        // Only the selected tab is redrawn, even when the result belongs to another type; that
        // list waits until its tab is touched.
        if (status == 1) {
            updatePreView(preYueke_list);
        } else if (status == 2) {
            updateView(going_list);
        } else if (status == 3) {
            updateView(preMoney_list);
        } else if (status == 4) {
            updateView(precredit_listData);
        }
    }

    // 更新显示预约列表样式
    private void updatePreView(List<YuekeInfo> updateList) {
        // The click listener keeps this exact list, so clicks map to the list that was bound at
        // this moment.
        final List<YuekeInfo> intentList = updateList;
        preAdapter = new YuekeListAdapter(this, updateList);
        oderlistView.setAdapter(preAdapter);
        oderlistView.setXListViewListener(this);
        oderlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are offset by one: position 1 selects the first item, so row 0 is not
                // a data row.
                YuekeInfo info = intentList.get(position - 1);
                LookUpDetail(info);
            }
        });
    }

    // 更新显示列表样式
    private void updateView(List<YuekeInfo> going_list) {
        final List<YuekeInfo> intentList = going_list;
        otherAdpater = new YuekeAdapter(getActivity(), going_list);
        oderlistView.setAdapter(otherAdpater);
        oderlistView.setXListViewListener(this);
        oderlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                YuekeInfo info = intentList.get(position - 1);
                LookUpDetail(info);
            }
        });
    }

    private void LookUpDetail(YuekeInfo intentinfo) {
        Intent intent = new Intent();
        // A status of 1 with an empty confirm field opens the order screen with only the order id;
        // any other item is passed whole, as a Serializable, to the booking detail screen.
        if (intentinfo.getStatus() == 1 && intentinfo.getIs_cofirm().equals("")) {
            intent.putExtra("orderid", intentinfo.getOrderId());
            intent.setClass(getActivity(), OrderDetailActivity.class);
            startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("yuekeInfo", intentinfo);
            intent.putExtras(bundle);
            intent.setClass(getActivity(), YuekeDetailActivity.class);
            startActivity(intent);
        }
    }

    // 确认约课和确认课酬
    public void confirmTask(String confirmId) {
        // The confirm id is passed to the task unchanged; this path toasts network_exception, not
        // the net_break message used for fetching.
        if (NetWorkUtils.isNetworkAvailable(getActivity())) {
            ConfirmYuekeTasks confirm = new ConfirmYuekeTasks(this);
            confirm.execute(confirmId);
        } else {
            ShowToast.showShort(getActivity(), R.string.network_exception);
        }
    }

    // 确认约课和课酬回调
    public void confirmBack() {
        // Only the selected tab is refetched, so counts of the other tabs stay as they were until
        // their next fetch.
        startgetTask(status);
    }

    // 根据点击显示不同背景
    private void setbackground(int intype) {
        // All markers are hidden first, then one is shown; the tip appears only for tab 1, and a
        // value outside 1 to 4 leaves everything hidden.
        preyueke_line.setVisibility(View.INVISIBLE);
        going_line.setVisibility(View.INVISIBLE);
        premoney_line.setVisibility(View.INVISIBLE);
        daicredit_line.setVisibility(View.INVISIBLE);
        yueke_tip.setVisibility(View.GONE);
        switch (intype) {
            case 1:
                preyueke_line.setVisibility(View.VISIBLE);
                yueke_tip.setVisibility(View.VISIBLE);
                break;
            case 2:
                going_line.setVisibility(View.VISIBLE);
                yueke_tip.setVisibility(View.GONE);
                break;
            case 3:
                premoney_line.setVisibility(View.VISIBLE);
                yueke_tip.setVisibility(View.GONE);
                break;
            case 4:
                daicredit_line.setVisibility(View.VISIBLE);
                yueke_tip.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    @Override
    public void onNewSystem(String messageType) {
        // The message type is ignored: any push refetches the selected tab.
        startgetTask(status);
    }

    @Override
    public void onRefresh() {
        startgetTask(status);
        // The refresh time is stamped when the request starts, not when its result arrives.
        oderlistView.setRefreshTime(TimeUtil.getNowDate() + " " + TimeUtil.getNowTime());
    }

    // 返回提示失败文字
    public void callFaileBack(String result) {
        // The text from the task is shown as is.
        ShowToast.showShort(getActivity(), result);
    }

    @Override
    public void onDestroy() {
        MyPushMessageReceiver.systemListeners.remove(this);
        super.onDestroy();
    }
}
