/*
 * Shows the fixed activity_view_demo layout and adds no behavior of its own.
 */
package com.tb.translator;

import android.os.Bundle;
import android.support.v7.a.u;

public class ViewDemoActivity extends u {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置阴影为0
		f().a(0);
		setContentView(R.layout.activity_view_demo);
	}

}
