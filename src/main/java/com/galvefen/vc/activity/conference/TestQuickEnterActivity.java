package com.galvefen.vc.activity.conference;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galvefen.util.QuickEnterUtil;
import com.v2tech.R;

/** 
 * 快速进入的测试程序
 */ 
public class TestQuickEnterActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.activity_test_quick_conf);	
		
		// These fields are looked up, but the button builds its intent from fixed and random
		// values instead.
		EditText qeip    = (EditText) this.findViewById(R.id.qeip);
		EditText qeport  = (EditText) this.findViewById(R.id.qeport);
		EditText qenick  = (EditText) this.findViewById(R.id.qenick);
		EditText qeconf  = (EditText) this.findViewById(R.id.qeconf);
		EditText qeuserid  = (EditText) this.findViewById(R.id.qeuserid);
		

		Button btnenter = (Button) this.findViewById(R.id.qbutton1);  
		btnenter.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
            	// Each click gets a new random identity, e.g. random 0.5 gives nick "guest5000"
            	// and user id "1150000000". The id is at most 10 digits, below Integer.MAX_VALUE.
            	Intent intent = QuickEnterUtil.getQuickEnterIntent(TestQuickEnterActivity.this,"203.0.113.1","5123", "guest"+(int)(Math.random()*10000), "11"+(int)(Math.random()*100000000), "1514390204163",1,2);
                startActivity(intent); 
            }
           }); 
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.test_quick_conf, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
