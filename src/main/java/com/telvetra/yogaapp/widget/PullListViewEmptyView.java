/*
 * Compound view shown when a list has no data, holding a subject line and a content line. Both
 * constructors inflate list_empty_view into this LinearLayout and cache the two TextViews. The
 * setters then change either line from a string or a resource id.
 */
package com.telvetra.yogaapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;

/**
 * PullListView显示无数据界面
 */
public class PullListViewEmptyView extends LinearLayout {

    private Context context;
    private TextView subject, content;

    public PullListViewEmptyView(Context context) {
        super(context);
        this.context = context;
        initLayout();
    }

    public PullListViewEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayout();
    }

    private void initLayout() {
        // attachToRoot true makes the inflated views children of this layout, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.list_empty_view, this, true);
        this.subject = (TextView) findViewById(R.id.empty_subject);
        this.content = (TextView) findViewById(R.id.empty_content);
    }

    /**
     * 设置提示主题数据
     * 
     * @param resid
     */
    public void setSubject(int resid) {
        // The int overload treats the value as a string resource id, not as a number to display.
        this.subject.setText(resid);
    }

    /**
     * 设置提示主题数据
     * 
     * @param strData
     */
    public void setSubject(String strData) {
        this.subject.setText(strData);
    }

    /**
     * 设置提示内容数据
     * 
     * @param resid
     */
    public void setContent(int resid) {
        this.content.setText(resid);
    }

    /**
     * 设置提示内容数据
     * 
     * @param strData
     */
    public void setContent(String strData) {
        this.content.setText(strData);
    }
}
