/*
 * Adds a new delivery address or edits one passed in the intent under "AddressBean", whose fields
 * prefill the form and whose id is sent with the save. The chosen province, city and district live
 * in three string fields. Both the prefill in onCreate and the picker callback in onAreaClick
 * write them, and save() sends them. save() checks the form, calls Api.saveAddress, and on success
 * returns an AddressBean built from the form as RESULT_OK before finishing.
 */
package com.melsalin.wholesale.ui.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melsalin.wholesale.api.Api;
import com.melsalin.wholesale.api.ResultCallback;
import com.melsalin.wholesale.bean.AddressBean;
import com.melsalin.wholesale.databinding.ActivityAddAddressBinding;
import com.melsalin.wholesale.utils.MUtils;
import com.melsalin.wholesale.views.swipebackview.app.SwipeBackActivity;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityConfig;
import com.lljjcoder.style.cityjd.JDCityPicker;

public class AddAddressActivity extends SwipeBackActivity {

    /**
     * Null when adding a new address, and then save() sends an empty id.
     */
    private AddressBean addressBean;
    /**
     * These three region fields stay null until an address is prefilled or the picker reports a
     * selection, and they are sent to the server exactly as held.
     */
    private String provinceString;
    private String cityString;
    private String areaString;
    private ActivityAddAddressBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddAddressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        addressBean = (AddressBean) getIntent().getSerializableExtra("AddressBean");
        // The title bar's right-hand text is the save button.
        binding.titleBar.getRightTextView().setOnClickListener(v -> save());
        if (addressBean != null) {
            provinceString = addressBean.getProvider();
            cityString = addressBean.getCity();
            areaString = addressBean.getArea();

            binding.etName.setText(addressBean.getLinkMan());
            binding.etPhone.setText(addressBean.getLinkTel());
            binding.etAddress.setText(addressBean.getAddress());
            binding.etPostCode.setText(addressBean.getPostCode());
            binding.swDefault.setChecked(addressBean.isIsDefault());
            // The parts are joined with no separator, and filling the label here is what lets
            // save()'s area check pass for a prefilled address.
            binding.tvArea.setText(String.format("%s%s%s", provinceString, cityString, areaString));
        }
    }

    /**
     * The checks run in order and the first failure shows a toast and returns without a request.
     * The name must be at least 2 characters after trimming, the phone at least 3 raw characters,
     * and the area label and detail address must not be empty. The post code is not checked.
     */
    private void save() {
        if (binding.etName.getText().toString().trim().length() < 2) {
            Toast.makeText(this, "请输入正确的联系人姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (binding.etPhone.getText().length() < 3) {
            Toast.makeText(this, "请输入正确的联系人手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        // This checks the label, not the region fields, because the label is only filled by a
        // prefill or a picker selection.
        if (binding.tvArea.getText().length() == 0) {
            Toast.makeText(this, "请选择省市区", Toast.LENGTH_SHORT).show();
            return;
        }
        if (binding.etAddress.getText().length() == 0) {
            Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
            return;
        }

        // The default flag goes to the server as the string "true" or "false", not as a boolean.
        Api.saveAddress(addressBean == null ? "" : addressBean.getId(),
                binding.etName.getText().toString().trim(),
                binding.etPhone.getText().toString(),
                provinceString,
                cityString,
                areaString,
                binding.etAddress.getText().toString(),
                binding.etPostCode.getText().toString(),
                binding.swDefault.isChecked() ? "true" : "false",
                new ResultCallback(this) {
                    @Override
                    public void onResponseString(String s) {
                        super.onResponseString(s);
                    }

                    @Override
                    public void onSuccess() {
                        super.onSuccess();
                        // The returned bean is rebuilt from the form rather than read from the
                        // response, so it carries no id.
                        AddressBean savedAddress = new AddressBean();
                        savedAddress.setAddress(binding.etAddress.getText().toString());
                        savedAddress.setCity(cityString);
                        savedAddress.setProvider(provinceString);
                        savedAddress.setArea(areaString);
                        savedAddress.setLinkMan(binding.etName.getText().toString());
                        savedAddress.setLinkTel(binding.etPhone.getText().toString());
                        savedAddress.setPostCode(binding.etPostCode.getText().toString());
                        savedAddress.setIsDefault(binding.swDefault.isChecked());
                        Intent intent = new Intent();
                        intent.putExtra("AddressBean", savedAddress);
                        // The same "AddressBean" key is used for input and output, and
                        // AddressListActivity reloads its list when it gets RESULT_OK for request
                        // code 0.
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });
    }


    public void onAreaClick(View v) {
        // The keyboard is hidden first so it does not cover the picker.
        MUtils.hideKeyboardFromWindow(this);
        JDCityPicker cityPicker = new JDCityPicker();
        JDCityConfig jdConfig = new JDCityConfig.Builder().build();
        // The picker asks for all three levels: province, city and district.
        jdConfig.setShowType(JDCityConfig.ShowType.PRO_CITY_DIS);
        cityPicker.init(this);
        cityPicker.setConfig(jdConfig);
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // A level that comes back null adds nothing to the label and leaves its field with
                // its earlier value.
                String areas = "";
                if (province != null) {
                    areas += province.getName();
                    provinceString = province.getName();
                }
                if (city != null) {
                    areas += city.getName();
                    cityString = city.getName();
                }
                if (district != null) {
                    areas += district.getName();
                    areaString = district.getName();
                }
                ((TextView) v).setText(areas);
            }
        });
        cityPicker.showCityPicker();
    }

}
