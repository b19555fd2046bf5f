/*
 * Shows the text of the bundled "protocol.txt" asset in a TextView, and closes the screen when its
 * back area is tapped.
 */
package com.telvetra.yogaapp.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.utils.InfoUtil;

public class LookProtocolActivity extends BaseActivity implements
		View.OnClickListener {

	private RelativeLayout btn_protocol_back;
	private TextView show_protocol;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.look_protocal);
		btn_protocol_back = (RelativeLayout) findViewById(R.id.btn_protocol_back);
		btn_protocol_back.setOnClickListener(this);
		show_protocol = (TextView) findViewById(R.id.show_protocol);
		String text = InfoUtil.readAssetFile(this, "protocol.txt");
		show_protocol.setText(text);
	}

	@Override
	public void onClick(View v) {
		// Only the back area is registered with this listener, so any other id falls through
		// without action.
		switch (v.getId()) {
		case R.id.btn_protocol_back:
			finish();
			break;

		default:
			break;
		}
	}

}
