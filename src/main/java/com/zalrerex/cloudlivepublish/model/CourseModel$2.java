package com.zalrerex.cloudlivepublish.model;

import io.reactivex.functions.Consumer;

class CourseModel$2  implements Consumer<Throwable> {
    private CourseModel.LoadCourseCallback callback;

    CourseModel$2(CourseModel model, CourseModel.LoadCourseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // Any request or parse error maps to -10002 with a fixed message; the throwable is not
        // passed on.
        callback.onDataLoadFail(-10002, "加载失败");
    }
}
