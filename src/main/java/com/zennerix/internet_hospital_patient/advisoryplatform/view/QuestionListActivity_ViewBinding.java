/*
 * Binds QuestionListActivity's views. The constructor finds each required view by id and stores it
 * in the activity's package-private fields. It attaches debouncing click listeners that forward to
 * the activity's single onClick, which switches on the view id. unbind reverses this: it nulls the
 * activity fields and detaches every listener, and it can run only once.
 */
package com.zennerix.internet_hospital_patient.advisoryplatform.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class QuestionListActivity_ViewBinding implements Unbinder {
	private QuestionListActivity target;
	private View edtEndTimeView;
	private View edtBeginTimeView;
	private View btnQueryView;
	private View ivBackView;

	public QuestionListActivity_ViewBinding(QuestionListActivity target) {
		// The window's decor view serves as the root for every id lookup.
		this(target, target.getWindow().getDecorView());
	}

	public QuestionListActivity_ViewBinding(final QuestionListActivity target, View source) {
		this.target = target;

		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'",
				RecyclerView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.edt_end_time, "field 'edtEndTime' and method 'onClick'");
		target.edtEndTime = Utils.castView(view, R.id.edt_end_time, "field 'edtEndTime'", EditText.class);
		edtEndTimeView = view;
		// DebouncingOnClickListener drops rapid repeated clicks before forwarding to
		// target.onClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.edt_begin_time, "field 'edtBeginTime' and method 'onClick'");
		target.edtBeginTime = Utils.castView(view, R.id.edt_begin_time, "field 'edtBeginTime'", EditText.class);
		edtBeginTimeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ViewGroup.class);
		view = Utils.findRequiredView(source, R.id.btn_query, "field 'btnQuery' and method 'onClick'");
		target.btnQuery = Utils.castView(view, R.id.btn_query, "field 'btnQuery'", Button.class);
		btnQueryView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// The back icon has no field in the activity. Only its view is kept, so unbind can remove
		// its listener.
		view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
		ivBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		QuestionListActivity target = this.target;
		// A null target marks bindings already cleared, so a second unbind throws instead of
		// nulling fields twice.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerView = null;
		target.edtEndTime = null;
		target.edtBeginTime = null;
		target.rootView = null;
		target.btnQuery = null;

		// Detaching listeners stops the views from holding the activity through the anonymous
		// listeners.
		edtEndTimeView.setOnClickListener(null);
		edtEndTimeView = null;
		edtBeginTimeView.setOnClickListener(null);
		edtBeginTimeView = null;
		btnQueryView.setOnClickListener(null);
		btnQueryView = null;
		ivBackView.setOnClickListener(null);
		ivBackView = null;
	}
}
