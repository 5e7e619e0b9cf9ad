/*
 * Checks the inputs for a new course, asks CreateCourseModel to add it, and reports the result
 * through ICourse.CreateCourseCallback. The two shorter createCourse overloads fill in defaults
 * (isLive 3, then is_pay 1) and end in the six-argument version, which does all the checks.
 * destroy calls cancalAll and nulls the model, so no call may follow it.
 */
package com.zalrerex.cloudlivepublish.presenter;

import android.text.TextUtils;

import com.zalrerex.cloudlivepublish.interfaces.ICourse;
import com.zalrerex.cloudlivepublish.model.CreateCourseModel;
import com.zalrerex.cloudlivepublish.model.DataRepository;
import com.zalrerex.cloudlivepublish.model.bean.UserBean;

public class CreateCoursePresenterImpl implements ICourse.CreateCoursePresenter {
    private CreateCourseModel createCourseModel;

    public CreateCoursePresenterImpl() {
        createCourseModel = new CreateCourseModel();
    }

    @Override
    public void cancel() {
        createCourseModel.cancel();
    }

    @Override
    public void destroy() {
        createCourseModel.cancalAll();
        createCourseModel = null;
    }

    @Override
    public void createCourse(String name, String startTime, String endTime, ICourse.CreateCourseCallback createCourseCallback) {
        createCourse(name, startTime, endTime, 3, createCourseCallback);
    }

    @Override
    public void createCourse(String name, String startTime, String endTime, int isLive, ICourse.CreateCourseCallback createCourseCallback) {
        createCourse(name, startTime, endTime, isLive, 1, createCourseCallback);
    }

    @Override
    public void createCourse(String name, String startTime, String endTime, int isLive, int is_pay, ICourse.CreateCourseCallback createCourseCallback) {
        UserBean user = DataRepository.getUser();
        // A missing user or token fails with -10001 before any field is checked.
        if (user == null || TextUtils.isEmpty(user.authtoken)) {
            createCourseCallback.onCreateFail(-10001, "创建课程失败");
            return;
        }
        boolean canContinue = true;
        // Fields are checked in the order name, startTime, endTime, and only the first empty one
        // is reported, each with -10001. Start and end share one message. Only emptiness is
        // checked, not the format or order of the times.
        if (TextUtils.isEmpty(name)) {
            canContinue = false;
            if (createCourseCallback != null) {
                createCourseCallback.onCreateFail(-10001, "课程标题不能为空");
            }
        } else if (TextUtils.isEmpty(startTime)) {
            canContinue = false;
            if (createCourseCallback != null) {
                createCourseCallback.onCreateFail(-10001, "直播时间不能为空");
            }
        } else if (TextUtils.isEmpty(endTime)) {
            canContinue = false;
            if (createCourseCallback != null) {
                createCourseCallback.onCreateFail(-10001, "直播时间不能为空");
            }
        }
        if (!canContinue) return;
        // isLive and is_pay are passed to the model unchanged, and the server's code and message
        // reach the caller as given.
        createCourseModel.addCourse(name, startTime, endTime, isLive, is_pay, new CreateCourseModel.addCourseCallback() {
            @Override
            public void createSuccess() {
                if (createCourseCallback == null) return;
                createCourseCallback.onCreateSuccess();
            }

            @Override
            public void createFailure(int code, String msg) {
                if (createCourseCallback == null) return;
                createCourseCallback.onCreateFail(code, msg);
            }
        });
    }
}
