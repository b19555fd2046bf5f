/*
 * Shows one order's details and the actions on it: calling or chatting with the student, viewing
 * the address on a map, filing an appeal and leaving a credit. onCreate builds the views with four
 * action buttons disabled and starts OrderDetailTasks for the "orderid" extra behind a progress
 * dialog. showOrderdetail fills the screen from the result and enables those buttons, while
 * callFaileBack keeps them disabled and shows the message; both dismiss the dialog. onClick then
 * acts on the orderInfo that showOrderdetail stored.
 */
package com.telvetra.yogaapp.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.adapter.OrderYuekeInfoAdapter;
import com.telvetra.yogaapp.application.MangeOrderApplication;
import com.telvetra.yogaapp.chat.data.ChatRoomInfo;
import com.telvetra.yogaapp.data.getinfo.OrderDetailInfo;
import com.telvetra.yogaapp.data.getinfo.OrderForYuekeInfo;
import com.telvetra.yogaapp.http.LoadImageUtils;
import com.telvetra.yogaapp.order.tasks.OrderDetailTasks;
import com.telvetra.yogaapp.ui.activity.ChattingActivity;
import com.telvetra.yogaapp.ui.activity.ShensuActivity;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.utils.InfoUtil;
import com.telvetra.yogaapp.utils.ShowToast;
import com.telvetra.yogaapp.widget.CircularImage;
import com.telvetra.yogaapp.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情页
 *
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout ly_back;
    private ImageButton phone_btn;
    private TextView order_number, order_time, teach_way, subject_name, price, total_time, total_price;
    private TextView order_status, iwant_shensu, change_btn, shifu_money, pay_money;
    private TextView title_name;
    private CircularImage stu_head;
    private TextView stu_name;
    private ImageButton lianxiTa_btn;
    private TextView address;
    private RelativeLayout address_ly;
    private Button check_map;
    private MyListView yueke_list;
    private OrderYuekeInfoAdapter mAdapter;

    /**
     * Starts as an empty record so the field is non-null before showOrderdetail replaces it.
     */
    private OrderDetailInfo orderInfo = new OrderDetailInfo();

    private List<OrderForYuekeInfo> yukelistData = new ArrayList<OrderForYuekeInfo>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_detail_version_two);
        init_views();
        LoadingData();
    }


    /**
     * 初始化控件
     */
    private void init_views() {

        MangeOrderApplication.getInstance().addActivity(this);

        ly_back = (RelativeLayout) findViewById(R.id.btn_back);
        ly_back.setOnClickListener(this);

        phone_btn = (ImageButton) findViewById(R.id.phone_btn);
        phone_btn.setOnClickListener(this);

        title_name = (TextView) findViewById(R.id.order_status_name);
        order_status = (TextView) findViewById(R.id.order_detail_status);
        pay_money = (TextView) findViewById(R.id.order_money);

        stu_head = (CircularImage) findViewById(R.id.order_detail_head_icon);
        stu_name = (TextView) findViewById(R.id.student_phone);

        lianxiTa_btn = (ImageButton) findViewById(R.id.lianxita_btn);
        lianxiTa_btn.setOnClickListener(this);

        address_ly = (RelativeLayout) findViewById(R.id.pre_address_ly);
        address = (TextView) findViewById(R.id.order_address);
        check_map = (Button) findViewById(R.id.check_map);
        check_map.setOnClickListener(this);

        order_number = (TextView) findViewById(R.id.order_number);
        order_time = (TextView) findViewById(R.id.order_time);
        teach_way = (TextView) findViewById(R.id.teach_way);

        subject_name = (TextView) findViewById(R.id.subject_name);
        price = (TextView) findViewById(R.id.order_price);
        total_time = (TextView) findViewById(R.id.order_total_time);
        total_price = (TextView) findViewById(R.id.order_total_price);
        shifu_money = (TextView) findViewById(R.id.shifukuan_money);

        yueke_list = (MyListView) findViewById(R.id.yuke_info_list);

        iwant_shensu = (TextView) findViewById(R.id.iwant_shenshu);
        iwant_shensu.setOnClickListener(this);
        change_btn = (TextView) findViewById(R.id.change_btn_tv);
        change_btn.setOnClickListener(this);

        // These four buttons act on orderInfo, so they stay off until showOrderdetail enables
        // them; check_map and back are not disabled here.
        lianxiTa_btn.setEnabled(false);
        phone_btn.setEnabled(false);
        iwant_shensu.setEnabled(false);
        change_btn.setEnabled(false);
    }

    /**
     * With no extras the progress dialog is never shown and only a toast appears; otherwise the
     * dialog stays up until showOrderdetail or callFaileBack dismisses it.
     */
    private void LoadingData() {

        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            showProgressDialog(getString(R.string.loadingstr), false);
            String orderId = intent.getStringExtra("orderid");
            OrderDetailTasks getTask = new OrderDetailTasks(this);
            getTask.execute(new String[]{orderId, mSpUtil.getToken()});
        } else {
            ShowToast.showShort(this, R.string.get_orderinfo_exception);
        }
    }

    public void showOrderdetail(OrderDetailInfo Info) {

        // 2:进行中 3:可评分 4:已完成5:已取消
        orderInfo = Info;
        // May be null; the list adapter below is only created when it is not.
        yukelistData = orderInfo.getListInfo();

        // In state 2 the change button reports the refund: status 1 is in progress, 2 is complete,
        // and any other value hides the button.
        if (orderInfo.getOrderState() == 2) {
            title_name.setText(R.string.ongoing_order);
            order_status.setText(R.string.ongoing);
            if (orderInfo.getTuikStatus() == 1) {
                change_btn.setText(R.string.stu_refounding);
            } else if (orderInfo.getTuikStatus() == 2) {
                change_btn.setText("退款完成");
            } else {
                change_btn.setVisibility(View.GONE);
            }

        } else if (orderInfo.getOrderState() == 3) {
            title_name.setText(R.string.pre_credit_order);
            order_status.setText(R.string.pre_credit);

            // For example stuCredit 0 with teacherCredit 1 shows that the student still has to
            // comment, stuCredit 0 with teacherCredit 0 offers the credit action, and stuCredit 1
            // leaves the button's layout text.
            if (orderInfo.getStuCredit() == 0 && orderInfo.getTeacherCredit() == 1) {
                change_btn.setText(R.string.pre_stu_comment);
            } else if (orderInfo.getStuCredit() == 0) {
                change_btn.setText(R.string.credit);
            }

        } else if (orderInfo.getOrderState() == 4) {
            title_name.setText(R.string.complete_order);
            order_status.setText(R.string.completed);

            change_btn.setVisibility(View.GONE);

        } else if (orderInfo.getOrderState() == 5) {
            title_name.setText(R.string.cancel_order);
            order_status.setText(R.string.canceled);

            change_btn.setVisibility(View.GONE);
        }

        order_number.setText(orderInfo.getOrderNo());
        order_time.setText(orderInfo.getCreatTime());

        // Appeal status 0 keeps the layout text, and only then does onClick open ShensuActivity.
        if (orderInfo.getShsuStatus() == 1) {
            iwant_shensu.setText("申诉处理中");
        } else if (orderInfo.getShsuStatus() == 2) {
            iwant_shensu.setText("申诉完成");
        }

        // An empty head URL skips loading and leaves the image view as laid out.
        if (!orderInfo.getStuHead().equals("")) {
            LoadImageUtils.getInstance(this).show(stu_head, orderInfo.getStuHead());
        }
        // pay_money and shifu_money both show the same getMoney() value.
        pay_money.setText("￥" + orderInfo.getMoney());
        shifu_money.setText("￥" + orderInfo.getMoney());
        stu_name.setText(orderInfo.getStudentName());

        subject_name.setText(orderInfo.getSubjectName());
        price.setText("￥" + orderInfo.getPrice() + "/小时");
        total_time.setText(orderInfo.getClassHour() + "小时");
        total_price.setText("￥" + orderInfo.getTotalPrice());

        teach_way.setText(InfoUtil.checkTeachway(this, orderInfo.getTeachWay()));

        // Only the "tm_1" teaching way reveals the address row; other ways leave it as the layout
        // set it.
        if (orderInfo.getTeachWay().equals("tm_1")) {
            address_ly.setVisibility(View.VISIBLE);
            address.setText(orderInfo.getAddress());
        }

        if (yukelistData != null) {
            mAdapter = new OrderYuekeInfoAdapter(this, yukelistData);
            yueke_list.setAdapter(mAdapter);
        }

        // Enabled only on success; callFaileBack turns the same four off again.
        lianxiTa_btn.setEnabled(true);
        phone_btn.setEnabled(true);
        iwant_shensu.setEnabled(true);
        change_btn.setEnabled(true);

        dismissProgressDialog();

    }

    /**
     * Called when loading fails; result is the message shown in the toast.
     */
    public void callFaileBack(String result) {

        lianxiTa_btn.setEnabled(false);
        phone_btn.setEnabled(false);
        iwant_shensu.setEnabled(false);
        change_btn.setEnabled(false);

        ShowToast.showShort(this, result);
        dismissProgressDialog();

    }

    @Override
    public void onClick(View v) {
        // One Intent is shared by the map, appeal and credit cases; each case sets its own extras
        // and target class.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.phone_btn:
                // ACTION_CALL places the call directly rather than opening the dialer, so the app
                // needs the CALL_PHONE permission.
                if (!orderInfo.getStuMobile().equals("")) {
                    Intent telintent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + orderInfo.getStuMobile()));
                    startActivity(telintent);
                } else {
                    ShowToast.showShort(this, R.string.not_get_phonenumber);
                }
                break;

            case R.id.lianxita_btn:

                // The room id is built from the student id and the user id stored in mSpUtil; an
                // empty id means no chat can be opened, and the same id is computed again below
                // for the room.
                if (InfoUtil.getChatRoomId(orderInfo.getStudentId(), mSpUtil.getUserId()).equals("")) {

                    ShowToast.showShort(this, R.string.getinfo_exception);

                } else {

                    ChatRoomInfo roominfo = new ChatRoomInfo();

                    roominfo.setRoom(InfoUtil.getChatRoomId(orderInfo.getStudentId(), mSpUtil.getUserId()));
                    roominfo.setFriendName(orderInfo.getStudentName());
                    roominfo.setSendId(orderInfo.getStudentId());
                    roominfo.setFriendHead(orderInfo.getStuHead());

                    Intent chattent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("roomInfo", roominfo);
                    chattent.putExtras(bundle);
                    chattent.setClass(this, ChattingActivity.class);
                    startActivity(chattent);
                }
                break;

            case R.id.check_map:

                // Both coordinates must be non-null and non-empty strings; after parsing, either
                // being exactly 0.0 counts as no location, so a lat of "0" shows the not-found
                // toast.
                if (orderInfo.getLat() != null && !orderInfo.getLat().equals("") && orderInfo.getLng() != null && !orderInfo.getLng().equals("")) {

                    double lat = Double.parseDouble(orderInfo.getLat());
                    double lng = Double.parseDouble(orderInfo.getLng());

                    if (lat == 0.0 || lng == 0.0) {
                        ShowToast.showShort(this, R.string.not_get_address);
                    } else {


                        // The map screen gets the original coordinate strings, not the parsed
                        // doubles.
                        intent.putExtra("lat", orderInfo.getLat());
                        intent.putExtra("lng", orderInfo.getLng());
                        intent.putExtra("address", orderInfo.getAddress());
                        intent.setClass(this, ShowMapActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ShowToast.showShort(this, R.string.get_addressinfo_exception);
                }

                break;

            case R.id.iwant_shenshu:
                // Opens the appeal form only when no appeal exists yet; statuses 1 and 2 do
                // nothing on click.
                if (orderInfo.getShsuStatus() == 0) {
                    intent.putExtra("OrderId", orderInfo.getOrderId());
                    intent.setClass(this, ShensuActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.change_btn_tv:
                // 2:进行中 3:可评分 4:已完成5:已取消

                if (orderInfo.getOrderState() == 3) {
                    if (orderInfo.getTeacherCredit() == 0) {
                        intent.putExtra("OrderId", orderInfo.getOrderId());
                        intent.putExtra("Stu_Id", orderInfo.getStudentId());
                        intent.putExtra("SubName", orderInfo.getSubjectName());
                        intent.putExtra("SubjectType", "order");
                        intent.setClass(this, WriteCreditActivity.class);
                        startActivity(intent);
                    }
                }

                break;
        }
    }
}
