/*
 * Header for a paged list, with the same logic as the footer view but inflated from
 * list_header_view, which uses its own tip and progress bar ids. It holds a tip TextView, a
 * ProgressBar and an integer status. showLoading shows the bar and can replace the tip, while
 * hidenLoading hides the bar and picks the tip text from status. The setFooterViewTip methods set
 * this header's own tip.
 */
package com.telvetra.yogaapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;

public class PullListViewHeaderView extends LinearLayout{
    /**
     * 还有更多界面
     */
    public static final int STATUS_HASMORE = 0;
    /**
     * 正在获取数据界面
     */
    public static final int STATUS_GETTING = 1;
    /**
     * 没有更多界面
     */
    public static final int STATUS_NOMORE = 2;

    /**
     * Initial status is STATUS_HASMORE, so the first hidenLoading shows str_more.
     */
    private int status = STATUS_HASMORE;
    private TextView tip;
    private ProgressBar bar;

    public PullListViewHeaderView(Context context) {
        super(context);
        // attachToRoot true puts the layout's views inside this view, so findViewById on this
        // finds them.
        LayoutInflater.from(context).inflate(R.layout.list_header_view, this, true);
        this.tip = (TextView) findViewById(R.id.getmore_tip);
        this.bar = (ProgressBar) findViewById(R.id.getmoreProgressBar);
    }

    public PullListViewHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.list_header_view, this, true);
        this.tip = (TextView) findViewById(R.id.getmore_tip);
        this.bar = (ProgressBar) findViewById(R.id.getmoreProgressBar);
    }

    /**
     * 返回获取下一页更多数据的状态
     * 
     * @return
     */
    public int getStatus() {
        return status;
    }

    /**
     * 设置获取下一页更多数据的状态
     * 
     * @param status
     */
    public void setStatus(int status) {
        // Only stores the value; the tip text changes at the next hidenLoading call.
        this.status = status;
    }

    /**
     * 设置脚页的提示信息
     * 
     * @param text
     */
    public void setFooterViewTip(String text) {
        this.tip.setText(text);
    }

    /**
     * 设置脚页的提示文本信息
     * 
     * @param resId
     */
    public void setFooterViewTip(int resId) {
        // resId is a string resource id.
        this.tip.setText(resId);
    }

    /**
     * 使脚页显示获取数据进度条
     */
    public void showLoading() {
        this.bar.setVisibility(View.VISIBLE);
    }

    /**
     * 使脚页显示获取数据进度条,并显示文本信息
     * 
     * @param label
     */

    public void showLoading(String label) {
        this.bar.setVisibility(View.VISIBLE);
        // A null or empty label leaves the current tip text in place.
        if (null != label && !"".equals(label)) {
            this.setFooterViewTip(label);
        }
    }

    /**
     * 取消脚页显示获取数据进度条
     */
    public void hidenLoading() {
        this.bar.setVisibility(View.GONE);
        // Example: status STATUS_NOMORE (2) shows str_nomore, and STATUS_HASMORE (0) or
        // STATUS_GETTING (1) both show str_more.
        if (STATUS_NOMORE == status) {
            this.tip.setText(getResources().getString(R.string.str_nomore));
        } else {
            this.tip.setText(getResources().getString(R.string.str_more));
        }
    }
}
