/*
 * Abstract fragment that inflates the layout given by getLayoutId. Once the host activity exists,
 * it calls initViews, initData and setListeners in that order. It keeps at most one ProgressDialog
 * shown and starts network calls by wrapping a RequestHandler in a NetworkTask.
 */
package com.norralio.accesscontrol.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.a.a.network.NetworkTask;
import com.a.a.network.RequestHandler;

public abstract class BaseFragment extends Fragment {

	ProgressDialog progressDialog;

	protected RequestHandler requestTask = null;
	protected NetworkTask loader = null;

	// 为控件绑定资源
	public abstract void initViews();
	
	// 在这里处理控件展现的数据
	public abstract void initData();
	
	// 在这里写控件的事件监听
	public abstract void setListeners();
	
	// 设置布局ID
	public abstract int getLayoutId();

	public void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating with a null parent means layout params on the layout's root element are not
		// applied against the container.
		return inflater.inflate(getLayoutId(), null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		initData();
		setListeners();
	}
	@Override
	public void onDetach() {
		super.onDetach();
	}
	
	public void startRequest(RequestHandler task) {
		// The handler supplies the URL, parameters and result object. A null task starts nothing
		// and keeps the previous requestTask.
		if (task != null) {
			requestTask = task;
			loader = new NetworkTask(getActivity(), requestTask);
			loader.execute(4, requestTask.getParamMap(), requestTask.getResultObject(),
					requestTask.getFileName(), requestTask.getResult());
		}
	}

	public void showProgress(String message) {
		// Dismissing first keeps a single dialog on screen before the reference is replaced.
		dismissProgress();
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage(message);
		progressDialog.show();
	}
	
	public Bundle arguments;
	
	public void storeArguments(Bundle bundle){
		arguments = bundle;
	}
}
