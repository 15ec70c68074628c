package com.melsalin.wholesale.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.melsalin.wholesale.MApplication;
import com.melsalin.wholesale.bean.UserBean;
import com.melsalin.wholesale.utils.JSONUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SavedUserTest {

    @Test
    public void userSavedAtLoginIsReadBackAtStart() {
        assertEquals(MApplication.getInstance(), RuntimeEnvironment.getApplication());
        // Nothing saved: the start reads "" and finds no user.
        assertNull(JSONUtils.fromJson(SharedPreference.getUserInfo(), UserBean.class));

        UserBean user = JSONUtils.fromJson("{\"Ticket\":\"t-1\",\"UserName\":\"张三\"}", UserBean.class);
        user.setMobile("13800000000");
        SharedPreference.setUserInfo(new Gson().toJson(user));

        UserBean read = JSONUtils.fromJson(SharedPreference.getUserInfo(), UserBean.class);
        assertEquals("t-1", read.getTicket());
        assertEquals("张三", read.getUserName());
        assertEquals("13800000000", read.getMobile());
        assertNull(JSONUtils.fromJson("{not json", UserBean.class));
    }
}
