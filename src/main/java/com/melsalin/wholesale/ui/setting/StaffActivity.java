/*
 * Adds, edits or deletes a staff member. A StaffBean in the intent puts the screen in edit mode,
 * with its fields filled and a delete action in the title bar; without one, the add button creates
 * a new member. doApi copies the form into the bean, attaches the current customer ID and calls
 * Api.editStaff with the action. On success it posts EVENT_MODIFY_STAFF, shows a toast and closes.
 */
package com.melsalin.wholesale.ui.setting;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.Toast;

import com.melsalin.wholesale.api.Api;
import com.melsalin.wholesale.api.ResultCallback;
import com.melsalin.wholesale.base.BaseActivity;
import com.melsalin.wholesale.bean.EventCode;
import com.melsalin.wholesale.bean.MessageEvent;
import com.melsalin.wholesale.bean.StaffBean;
import com.melsalin.wholesale.data.AppInfo;
import com.melsalin.wholesale.databinding.ActivityStaffBinding;

import org.greenrobot.eventbus.EventBus;

public class StaffActivity extends BaseActivity {
	private ActivityStaffBinding binding;
	private StaffBean staffBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityStaffBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		staffBean = (StaffBean) getIntent().getSerializableExtra("StaffBean");
		if (staffBean != null) {
			binding.phoneNum.setText(staffBean.getMobile());
			binding.etUserName.setText(staffBean.getUserName());
			// The admin switch is on only when the stored flag is exactly "1".
			binding.swManage.setChecked(staffBean.getIsAdmin().equals("1"));
			binding.titleBar.getRightTextView().setText("删除");
			binding.titleBar.getRightTextView().setOnClickListener(v -> {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("提示");
				builder.setMessage("确定删除此员工吗？");
				builder.setPositiveButton("确定", (di, i) -> doApi(staffBean, "del"));
				builder.setNegativeButton("再想想", null);
				builder.show();
			});
		}
		// Passes "upd", which doApi turns into "add" when no bean was supplied.
		binding.btnAdd.setOnClickListener(v -> doApi(staffBean, "upd"));
	}

	private void doApi(StaffBean staffBean, String action) {
		// With no bean a fresh one is built and the action is forced to "add", whatever was passed
		// in.
		if (staffBean == null) {
			staffBean = new StaffBean();
			action = "add";
		}
		// Form values are written back into the bean even for a deletion, so a delete also sends
		// the edited fields.
		staffBean.setUserName(binding.etUserName.getText().toString());
		staffBean.setMobile(binding.phoneNum.getText().toString());
		staffBean.setIsAdmin(binding.swManage.isChecked() ? "1" : "0");
		staffBean.setCustomerID(AppInfo.userInfo.getCustomer().getID());
		Api.editStaff(action, staffBean.getUserID(), staffBean.getCustomerID(), staffBean.getUserName(), staffBean.getMobile(), staffBean.getIsAdmin(), new ResultCallback<Object>(this) {
			@Override
			public void onResponseString(String result) {
				super.onResponseString(result);
			}

			@Override
			public void onSuccess() {
				super.onSuccess();
				EventBus.getDefault().post(new MessageEvent(EventCode.EVENT_MODIFY_STAFF, ""));
				Toast.makeText(mContext, "操作成功", Toast.LENGTH_SHORT).show();
				finish();
			}
		});
	}
}
